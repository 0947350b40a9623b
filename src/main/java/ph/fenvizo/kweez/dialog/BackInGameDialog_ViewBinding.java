/*
 * Assigns BackInGameDialog's image view from the bound layout and throws if that id is missing;
 * unbind leaves the field set.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;

public class BackInGameDialog_ViewBinding implements Unbinder {
  public BackInGameDialog_ViewBinding(BackInGameDialog target, View source) {
    target.imageViewEliminated = Utils.findRequiredViewAsType(source, R.id.imageview_eliminated, "field 'imageViewEliminated'", ImageView.class);
  }

  public void unbind() {
  }
}
