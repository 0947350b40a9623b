/*
 * Full-screen, dimmed, non-cancelable dialog that shows a lives count and a three-second countdown
 * on a donut progress view, and closes itself when the countdown ends if it is still showing. Yes
 * calls an optional listener without closing the dialog, so the listener decides whether to
 * dismiss; cancel just closes it. The countdown starts from onCreate after binding, because it
 * writes to bound views.
 */
package ph.fenvizo.kweez.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.util.NumberFormatUtils;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.view.RobotoTextView;

public class LivesDialog extends Dialog {

    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    @BindView(R.id.textview_timer)
    RobotoTextView textViewTimer;
    @BindView(R.id.textview_lives)
    RobotoTextView textViewLives;
    private LivesConfirmListener confirmListener;
    /**
     * Fixed at construction and displayed when the countdown starts.
     */
    private int lives;

    public LivesDialog(Context context, int lives) {
        super(context);
        this.lives = lives;
    }

    private void startCountdown() {
        textViewLives.setText(NumberFormatUtils.formatWithCommas(lives));
        donutProgress.setText("3");
        // Runs for 3000 ms, ticking roughly every 100 ms, whatever the dialog's state; this is why
        // onFinish checks isShowing.
        new CountDownTimer(3000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors to whole seconds, and progress is ten per second: 2500
                // ms left gives 2 and progress 20, while 900 ms left gives 0 and progress 0.
                donutProgress.setProgress((int) ((millisUntilFinished / 1000) * 10));
                donutProgress.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Cancel may have closed the dialog already, so dismiss only runs while it is
                // showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        }.start();
    }

    public void setConfirmListener(LivesConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @OnClick({R.id.button_yes, R.id.button_cancel})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_yes:
                if (confirmListener != null) {
                    // The dialog stays open here; the listener receives it and can dismiss it or
                    // keep it.
                    confirmListener.onConfirm(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lives);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        startCountdown();
    }

    public interface LivesConfirmListener {
        void onConfirm(Dialog dialog);
    }
}
