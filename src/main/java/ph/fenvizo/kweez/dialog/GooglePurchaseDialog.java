/*
 * Dimmed, cancelable dialog that shows a purchase message with a running total and calls an
 * optional listener when OK is pressed, while close and back only dismiss it. showTotalBling
 * writes to a view bound in onCreate, so it must be called after the dialog is shown.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.NumberFormatUtils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class GooglePurchaseDialog extends Dialog {

    @BindView(R.id.textview_message)
    RobotoTextView textViewMessage;
    private PurchaseDismissListener dismissListener;

    public GooglePurchaseDialog(Context context) {
        super(context);
    }

    public void showTotalBling(int bling) {
        // Only the total comes from the argument; the rest is fixed text, and Html.fromHtml
        // renders its b tags as bold.
        String message = "Thank you for your purchase of <b>15 bling</b>. You now have a total of <b>" + NumberFormatUtils.formatWithCommas(bling) + " bling</b>";
        textViewMessage.setText(Html.fromHtml(message));
    }

    @OnClick({R.id.button_ok, R.id.button_close})
    public void onButtonClick(View view) {
        // Only button_ok notifies, and it does so before dismiss runs; button_close skips the
        // switch body and just dismisses.
        switch (view.getId()) {
            case R.id.button_ok:
                if (dismissListener != null) {
                    dismissListener.onDismiss(this);
                }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_google_purchase);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The 0.5 dim is lighter than the other dialogs in this package.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The back key dismisses without calling the listener.
        setCancelable(true);
    }

    public interface PurchaseDismissListener {
        void onDismiss(Dialog dialog);
    }
}
