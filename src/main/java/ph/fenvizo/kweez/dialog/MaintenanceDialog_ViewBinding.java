/*
 * Connects a MaintenanceDialog to its inflated content by storing the container and message text
 * views in its fields. It forwards debounced clicks on the neutral button to onButtonClick(),
 * which takes no view argument. A missing id or a view of the wrong type throws, naming the field
 * in the message.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class MaintenanceDialog_ViewBinding implements Unbinder {
  public MaintenanceDialog_ViewBinding(final MaintenanceDialog target, View source) {
    target.layoutDialog = Utils.findRequiredView(source, R.id.layout_dialog, "field 'layoutDialog'");
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_neutral, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    throw new UnsupportedOperationException();
  }
}
