/*
 * Shows a full-screen, dimmed maintenance notice with one button, which the user cannot cancel
 * with back press or an outside tap. The layout is inflated and its views bound in onCreate, which
 * runs on the first show. A click on the neutral button is passed to the DismissListener set
 * beforehand.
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

public class MaintenanceDialog extends Dialog {

  @BindView(R.id.layout_dialog)
  View layoutDialog;
  @BindView(R.id.textview_message)
  RobotoTextView textViewMessage;

  private DismissListener dismissListener;

  public MaintenanceDialog(Context context) {
    super(context);
  }

  private void disableCancel() {
    setCancelable(false);
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @OnClick(R.id.button_neutral)
  public void onButtonClick() {
    if (dismissListener != null) {
      dismissListener.onDismiss(this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_maintenance);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Binding must follow setContentView so that the views exist to be found.
    ButterKnife.bind(this);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // Dims the activity behind by half; the dim amount takes effect only because FLAG_DIM_BEHIND
    // is added below.
    layoutParams.dimAmount = 0.5f;
    getWindow().setAttributes(layoutParams);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    disableCancel();
  }

  public interface DismissListener {
    void onDismiss(Dialog dialog);
  }
}
