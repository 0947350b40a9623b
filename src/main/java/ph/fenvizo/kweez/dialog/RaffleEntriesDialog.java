/*
 * Shows a raffle-entry count in a heavily dimmed, cancelable full-screen dialog with refer and
 * close buttons. Views are bound in onCreate, so setRaffleEntries must wait until the dialog has
 * been shown or created. A refer click calls the optional ReferListener and then, like a close
 * click, dismisses the dialog.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.NumberFormatUtils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class RaffleEntriesDialog extends Dialog {

  @BindView(R.id.imageview_raffle_entries)
  ImageView imageViewRaffleEntries;
  @BindView(R.id.textview_message)
  RobotoTextView textViewMessage;
  @BindView(R.id.textview_raffle_entries)
  RobotoTextView textViewRaffleEntries;

  private ReferListener referListener;

  public RaffleEntriesDialog(Context context) {
    super(context);
  }

  public void setReferListener(ReferListener referListener) {
    this.referListener = referListener;
  }

  public void setRaffleEntries(int raffleEntries) {
    // The count is turned into display text by NumberFormatUtils.formatWithCommas before it
    // reaches the text view.
    textViewRaffleEntries.setText(NumberFormatUtils.formatWithCommas(raffleEntries));
  }

  @OnClick({R.id.button_refer, R.id.button_close})
  public void onButtonClick(View view) {
    // Only refer has work of its own; close and any other id fall to default, and every path
    // reaches the dismiss below.
    switch (view.getId()) {
      case R.id.button_refer:
        if (referListener != null) {
          referListener.onRefer(this);
        }
        break;
      default:
        break;
    }
    // Here the listener runs before dismiss, while the dialog is still showing.
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_raffle_entries);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ButterKnife.bind(this);

    final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // A value of 0.9 darkens the screen behind much more than the 0.5 used by the other dialogs
    // here.
    layoutParams.dimAmount = 0.9f;
    getWindow().setAttributes(layoutParams);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    setCancelable(true);
  }

  public interface ReferListener {
    void onRefer(Dialog dialog);
  }
}
