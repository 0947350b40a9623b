/*
 * Asks the user to confirm a redeem by showing a title and a mobile number in a dimmed, cancelable
 * full-screen dialog. onCreate binds the views and hides the content container. showConfirmation
 * then fills the texts and, 200 ms later, reveals the container with a 300 ms bounce. So
 * showConfirmation must run after the dialog has been shown, and on a thread with a Looper,
 * because new Handler() posts to the calling thread's queue.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import ph.fenvizo.kweez.view.RobotoTextView;

public class RedeemConfirmDialog extends Dialog {

  @BindView(R.id.layout_dialog)
  View layoutDialog;
  @BindView(R.id.textview_title)
  RobotoTextView textViewTitle;
  @BindView(R.id.textview_mobile_number)
  RobotoTextView textViewMobileNumber;

  private ConfirmListener confirmListener;

  public RedeemConfirmDialog(Context context) {
    super(context);
  }

  public void showConfirmation(String title, String mobileNumber) {
    textViewTitle.setText(title);
    textViewMobileNumber.setText(mobileNumber);

    // The container stays invisible for 200 ms, then appears and bounces for 300 ms, settling
    // about 500 ms after the call; repeat(0) plays the bounce once.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        layoutDialog.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Bounce).duration(300).repeat(0).playOn(layoutDialog);
      }
    }, 200);
  }

  public void setConfirmListener(ConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  @OnClick({R.id.button_close, R.id.button_ok})
  public void onButtonClick(View view) {
    switch (view.getId()) {
      // Close only dismisses; no listener is told.
      case R.id.button_close:
        dismiss();
        break;
      case R.id.button_ok:
        // OK dismisses first and then passes this dialog to the confirm listener, if one is set.
        dismiss();
        if (confirmListener != null) {
          confirmListener.onConfirm(this);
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
    setContentView(R.layout.dialog_redeem_confirm);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ButterKnife.bind(this);

    final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.dimAmount = 0.5f;
    getWindow().setAttributes(layoutParams);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    setCancelable(true);
    // Starts hidden, so nothing shows until showConfirmation's delayed reveal; without that call
    // the window stays an empty dimmed screen.
    layoutDialog.setVisibility(View.INVISIBLE);
  }

  public interface ConfirmListener {
    void onConfirm(Dialog dialog);
  }
}
