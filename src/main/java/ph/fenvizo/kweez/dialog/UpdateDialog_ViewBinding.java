/*
 * Wires UpdateDialog's two view fields and routes clicks on button_neutral to onButtonClick; every
 * lookup throws if its id is missing from the inflated layout.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog_ViewBinding(final UpdateDialog dialog, View source) {
    dialog.layoutDialog = Utils.findRequiredView(source, R.id.layout_dialog, "field 'layoutDialog'");
    dialog.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
    Utils.findRequiredView(source, R.id.button_neutral, "method 'onButtonClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            dialog.onButtonClick();
          }
        });
  }


  @Override
  public void unbind() {
  }
}
