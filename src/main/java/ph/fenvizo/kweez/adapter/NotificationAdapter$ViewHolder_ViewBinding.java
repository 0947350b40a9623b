/*
 * Fills a notification holder's eight fields from its row: the message text, the accept and
 * decline images, the view-result and register buttons, and three layout containers. Each lookup
 * throws, naming the quoted field, if the id is missing, and the typed lookups also throw if the
 * view is of another class.
 */
package ph.fenvizo.kweez.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", RobotoTextView.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", ImageView.class);
    target.decline = Utils.findRequiredViewAsType(source, R.id.decline, "field 'decline'", ImageView.class);
    target.view_result = Utils.findRequiredViewAsType(source, R.id.view_result, "field 'view_result'", RobotoButton.class);
    // The layout containers are kept as plain View, so no cast is checked for them.
    target.layout_decline = Utils.findRequiredView(source, R.id.layout_decline, "field 'layout_decline'");
    target.layout_accept = Utils.findRequiredView(source, R.id.layout_accept, "field 'layout_accept'");
    target.layout_notification = Utils.findRequiredView(source, R.id.layout_notification, "field 'layout_notification'");
    target.button_register = Utils.findRequiredViewAsType(source, R.id.button_register, "field 'button_register'", RobotoButton.class);
  }

  @Override
  public void unbind() {
  }
}
