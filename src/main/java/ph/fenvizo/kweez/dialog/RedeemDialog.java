/*
 * Shows the outcome of a redeem. populate fills the title, message and button text, picks an icon
 * and title color from the title, and after 200 ms reveals the hidden container with a bounce.
 * onCreate binds the views and hides the container, so populate must follow showing the dialog.
 * The redeem button dismisses the dialog and then calls the RedeemListener; the close button
 * dismisses it and then checks cancelListener.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoButton;
import ph.fenvizo.kweez.view.RobotoTextView;

public class RedeemDialog extends Dialog {

  @BindView(R.id.textview_title)
  RobotoTextView textViewTitle;
  @BindView(R.id.textview_message)
  RobotoTextView textViewMessage;
  @BindView(R.id.button_redeem)
  RobotoButton buttonRedeem;
  @BindView(R.id.layout_dialog)
  View layoutDialog;
  @BindView(R.id.imageview_icon)
  ImageView imageViewIcon;

  /**
   * Kept so populate can read string and color resources.
   */
  private Context context;

  private RedeemListener redeemListener;
  private CancelListener cancelListener;

  public RedeemDialog(Context context) {
    super(context);
    this.context = context;
  }

  public void populate(String title, String message, String buttonText) {
    // title must be non-null, since it is lowercased for the icon check below.
    textViewTitle.setText(title);
    // Placeholders become HTML before parsing: {br} turns into two line breaks, and {htmlopen} and
    // {htmlclose} into bold tags. So "Hi{br}{htmlopen}50{htmlclose} pts" renders as Hi, a blank
    // line, then a bold 50 followed by pts. message must be non-null.
    textViewMessage.setText(Html.fromHtml(message.replace("{br}", "<br /><br />").replace("{htmlopen}", "<b>").replace("{htmlclose}", "</b>")));
    buttonRedeem.setText(buttonText);

    // A title containing the "sorry" text gets the not-redeemed icon and a red title
    if (title.toLowerCase().contains(context.getResources().getString(R.string.text_sorry).toLowerCase())) {
      imageViewIcon.setImageResource(R.drawable.ic_redeem_not);
      textViewTitle.setTextColor(context.getResources().getColor(R.color.red));
    }
    else {
      imageViewIcon.setImageResource(R.drawable.ic_redeem);
      textViewTitle.setTextColor(context.getResources().getColor(R.color.black));
    }

    // Posts to the calling thread's Looper, so populate must be called on a thread that has one.
    // The container reappears after 200 ms and bounces once for 300 ms.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        layoutDialog.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Bounce).duration(300).repeat(0).playOn(layoutDialog);
      }
    }, 200);
  }

  public void setRedeemListener(RedeemListener redeemListener) {
    this.redeemListener = redeemListener;
  }

  @OnClick({R.id.button_redeem, R.id.button_close})
  public void onButtonClick(View view) {
    switch (view.getId()) {
      // In both branches dismiss is called before the listener, so the listener runs after the
      // dialog has been asked to close.
      case R.id.button_close:
        dismiss();
        if (cancelListener != null) {
          cancelListener.onCancel(this);
        }
        break;
      case R.id.button_redeem:
        dismiss();
        if (redeemListener != null) {
          redeemListener.onRedeem(this);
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
    setContentView(R.layout.dialog_redeem);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ButterKnife.bind(this);

    final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.dimAmount = 0.5f;
    getWindow().setAttributes(layoutParams);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    setCancelable(true);
    // Hidden until populate's delayed reveal.
    layoutDialog.setVisibility(View.INVISIBLE);
  }

  public interface CancelListener {
    void onCancel(Dialog dialog);
  }

  public interface RedeemListener {
    void onRedeem(Dialog dialog);
  }
}
