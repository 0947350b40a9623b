/*
 * Fills an announcement ViewHolder's title and description fields from its row, throwing if either
 * id is missing or holds another view type.
 */
package ph.fenvizo.kweez.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class AnnouncementAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AnnouncementAdapter$ViewHolder_ViewBinding(AnnouncementAdapter.ViewHolder target,
      View source) {
    // The quoted name only labels the error that a failed lookup raises.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RobotoTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", RobotoTextView.class);
  }

  @Override
  public void unbind() {
  }
}
