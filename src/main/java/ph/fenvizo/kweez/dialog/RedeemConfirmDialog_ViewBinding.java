/*
 * Connects a RedeemConfirmDialog to its inflated layout by storing the title text, mobile-number
 * text and dialog container in its fields. It then routes debounced close and OK clicks to
 * onButtonClick(View), which picks the action by view id. If any of these ids is missing from the
 * layout, or is bound to a view of another type, the constructor throws with the quoted field or
 * method name.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class RedeemConfirmDialog_ViewBinding implements Unbinder {
  public RedeemConfirmDialog_ViewBinding(final RedeemConfirmDialog target, View source) {
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", RobotoTextView.class);
    target.textViewMobileNumber = Utils.findRequiredViewAsType(source, R.id.textview_mobile_number, "field 'textViewMobileNumber'", RobotoTextView.class);
    target.layoutDialog = Utils.findRequiredView(source, R.id.layout_dialog, "field 'layoutDialog'");
    View view;
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    throw new UnsupportedOperationException();
  }
}
