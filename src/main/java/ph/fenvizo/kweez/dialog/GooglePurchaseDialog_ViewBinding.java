/*
 * Binds the purchase dialog's message view and routes both OK and close clicks to onButtonClick,
 * which tells them apart by view id. Missing ids make the lookups throw, and unbind releases
 * nothing.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class GooglePurchaseDialog_ViewBinding implements Unbinder {
  public GooglePurchaseDialog_ViewBinding(GooglePurchaseDialog target, View source) {
    // Throws if textview_message is absent or is not a RobotoTextView.
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'textViewMessage'", RobotoTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
    // Debouncing drops a repeat click until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  public void unbind() {
  }
}
