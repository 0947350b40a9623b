/*
 * Collects a referral code in a heavily dimmed, non-cancelable full-screen dialog with the soft
 * keyboard forced up. onCreate inflates and binds the views, then setupInput focuses the code
 * field and forces upper-case input. The submit button passes a trimmed six-character code to the
 * SubmitListener, or shakes the field when the code is refused. The close button only calls the
 * CancelListener and leaves the dialog open.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoEditText;

public class ReferralDialog extends Dialog {

  @BindView(R.id.layout_dialog)
  View layoutDialog;
  @BindView(R.id.edittext_referral_code)
  RobotoEditText editTextReferralCode;

  private CancelListener cancelListener;
  private SubmitListener submitListener;

  public ReferralDialog(Context context) {
    super(context);
  }

  private void setupInput() {
    // Back press and outside taps are ignored, so only the two buttons act on the dialog.
    setCancelable(false);
    editTextReferralCode.requestFocus();
    // AllCaps upper-cases typed text, so abc123 arrives as ABC123; this array replaces any filters
    // set on the field before.
    editTextReferralCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
  }

  public void setCancelListener(CancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  public void setSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }

  @OnClick({R.id.button_neutral, R.id.button_close})
  public void onButtonClick(View view) {
    switch (view.getId()) {
      case R.id.button_close:
        if (cancelListener != null) {
          cancelListener.onCancel(this);
        }
        break;
      case R.id.button_neutral:
        // Trimming drops the spaces around the code, so " AB12CD " becomes AB12CD, six characters,
        // and is submitted. AB12C has only five characters, so it shakes the field.
        String code = editTextReferralCode.getText().toString().trim();
        // Only six-character codes are submitted; anything else shakes the input
        if (submitListener != null && !TextUtils.isEmpty(code) && code.length() == 6) {
          submitListener.onSubmit(this, code);
        }
        else {
          // The shake also plays for a valid code when no SubmitListener is set.
          YoYo.with(Techniques.Shake).duration(500).repeat(0).playOn(editTextReferralCode);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_referral);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ButterKnife.bind(this);

    final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.dimAmount = 0.9f;
    getWindow().setAttributes(layoutParams);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // Keeps the keyboard showing whenever this window takes focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    // Must follow ButterKnife.bind, since it uses the bound edit text.
    setupInput();
  }

  public interface CancelListener {
    void onCancel(Dialog dialog);
  }

  public interface SubmitListener {
    void onSubmit(Dialog dialog, String referralCode);
  }
}
