/*
 * Shows a full-screen, dimmed, non-cancelable message pop-up with OK and close buttons, either of
 * which dismisses it and then notifies an optional DismissListener. onCreate inflates the layout
 * and binds textViewMessage. So setMessage works only after the dialog has been shown or created;
 * before that the field is null.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class PopUpDialog extends Dialog {

  @BindView(R.id.textview_message)
  RobotoTextView textViewMessage;

  private DismissListener dismissListener;

  public PopUpDialog(Context context) {
    super(context);
  }

  public void setMessage(String message) {
    textViewMessage.setText(message);
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @OnClick({R.id.button_ok, R.id.button_close})
  public void onButtonClick(View view) {
    switch (view.getId()) {
      case R.id.button_close:
      case R.id.button_ok:
        dismiss();
        if (dismissListener != null) {
          dismissListener.onDismiss(this);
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
    setContentView(R.layout.dialog_pop_up);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ButterKnife.bind(this);

    final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.dimAmount = 0.5f;
    getWindow().setAttributes(layoutParams);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    // Back press and outside taps are ignored, so the two buttons are the only way to close the
    // dialog.
    setCancelable(false);
  }

  public interface DismissListener {
    void onDismiss(Dialog dialog);
  }
}
