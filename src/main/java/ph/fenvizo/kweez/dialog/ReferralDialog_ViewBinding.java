/*
 * Connects a ReferralDialog to its inflated layout by storing the dialog container and the
 * referral-code edit text in its fields. It then forwards debounced neutral and close clicks to
 * onButtonClick(View). A lookup throws when a view id is missing or the view has the wrong type,
 * and the quoted string names the field or method in that error.
 */
package ph.fenvizo.kweez.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoEditText;

public class ReferralDialog_ViewBinding implements Unbinder {
  public ReferralDialog_ViewBinding(final ReferralDialog target, View source) {
    target.layoutDialog = Utils.findRequiredView(source, R.id.layout_dialog, "field 'layoutDialog'");
    target.editTextReferralCode = Utils.findRequiredViewAsType(source, R.id.edittext_referral_code, "field 'editTextReferralCode'", RobotoEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_neutral, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onButtonClick'");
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
