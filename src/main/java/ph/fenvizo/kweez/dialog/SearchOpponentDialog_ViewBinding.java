/*
 * Fills the dialog's image and text fields from the given view; each lookup throws if its id is
 * absent or the view has the wrong type, and names the field in the message.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class SearchOpponentDialog_ViewBinding implements Unbinder {
  public SearchOpponentDialog_ViewBinding(SearchOpponentDialog target, View source) {
    target.imageViewImage = Utils.findRequiredViewAsType(source, R.id.imageview_image, "field 'imageViewImage'", ImageView.class);
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textview_text, "field 'textViewText'", RobotoTextView.class);
  }


  @Override
  public void unbind() {
  }
}
