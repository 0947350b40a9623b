/*
 * Runs the PIN entry step. The user types a six-character code and either submits it for
 * verification or asks for a resend, and a 30-second countdown controls when resend is allowed.
 * Results come in from the host MobilePinNameActivity through a VerificationCallback registered in
 * setupListeners. Requests go out to the host as a PincodeListener taken in onAttach. Resend
 * starts disabled and only a finished countdown enables it again, while a countdown only starts
 * when the host reports a received code.
 */
package ph.fenvizo.kweez.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.poovam.pinedittextfield.PinField;
import com.poovam.pinedittextfield.SquarePinField;

import ph.fenvizo.kweez.R;
import ph.fenvizo.kweez.activity.MobilePinNameActivity;
import ph.fenvizo.kweez.view.RobotoTextView;

import app.util.AppIntegrityChecker;

public class PincodeFragment extends Fragment {

    private View rootView;
    private PincodeListener listener;
    /**
     * Holds the most recently started countdown. It stays null until the first code arrives, which
     * is why cancelCountdown checks for null.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.textfield_pincode)
    SquarePinField textFieldPincode;
    @BindView(R.id.textview_countdown)
    RobotoTextView textViewCountdown;
    @BindView(R.id.button_resend)
    ImageView buttonResend;

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * The host must be a MobilePinNameActivity, or the cast throws. The registered callbacks use
     * the bound views, so this must run after bindViews.
     */
    private void setupListeners() {
        ((MobilePinNameActivity) getActivity()).setVerificationCallback(new MobilePinNameActivity.VerificationCallback() {
            @Override
            public void onPinVerified() {
                YoYo.with(Techniques.SlideOutLeft)
                        .duration(500).repeat(0).playOn(layoutBottom);
            }

            @Override
            public void onPinFailed() {
                textFieldPincode.setText("");
                YoYo.with(Techniques.Shake).duration(500).
                        repeat(0).playOn(textFieldPincode);
            }

            @Override
            public void onPinCodeReceived(String code) {
                // The received code is copied into the field only when
                // AppIntegrityChecker.isDebuggable returns true for the host and the code is
                // non-empty. In every other case the user has to type it.
                if (AppIntegrityChecker.isDebuggable(getActivity())
                        && !TextUtils.isEmpty(code)) {
                    textFieldPincode.setText(code);
                }
                // A countdown starts for every received code, even an empty one, and its finish is
                // what enables resend again.
                startCountdown();
            }
        });

        textFieldPincode.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String content) {
                TextUtils.isEmpty(content);
                return true;
            }
        });
    }

    /**
     * Disables resend and hides the bottom layout, then after 200 ms shows it and slides it in
     * from the left. INVISIBLE rather than GONE keeps its space reserved, so the rest of the
     * screen does not shift when it appears.
     */
    private void showLayoutAfterDelay() {
        buttonResend.setEnabled(false);
        layoutBottom.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutBottom.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft)
                        .duration(500).repeat(0).playOn(layoutBottom);
            }
        }, 200);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PincodeListener) {
            listener = (PincodeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pincode, container, false);
        bindViews();
        // bindViews must run before these two calls, because both the delayed reveal and the
        // callbacks use the bound views.
        showLayoutAfterDelay();
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops later onTick and onFinish calls from reaching
        // the views.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Cancels only the timer currently held in the field.
     */
    void cancelCountdown() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @OnClick({R.id.button_resend, R.id.button_verify})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button_resend:
                // Disabling resend right away and showing the counter block repeat requests until
                // a new code arrives and its countdown finishes.
                buttonResend.setEnabled(false);
                textViewCountdown.setVisibility(View.VISIBLE);
                if (listener != null) listener.onResendRequested();
                break;
            case R.id.button_verify:
                String pincode = textFieldPincode.getText().toString().trim();
                // The trimmed code must be exactly six characters long, e.g. "12345" or "1234567"
                // shakes the field. With no listener attached, even a valid code only shakes.
                if (!TextUtils.isEmpty(pincode) && pincode.length() == 6 && listener != null) {
                    listener.onPincodeVerified(pincode);
                } else {
                    YoYo.with(Techniques.Shake).duration(500).
                            repeat(0).playOn(textFieldPincode);
                }
                break;
        }

    }

    void startCountdown() {
        // Counts down 30000 ms in 1000 ms steps, and a new timer object is created on each
        // received code.
        countDownTimer = new CountDownTimer(30000L
                , 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, truncated, e.g. 29600 ms shows 29.
                textViewCountdown.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // On finishing, the counter shows zero and is hidden, and resend is enabled again,
                // which ends the wait started by the resend click.
                textViewCountdown.setText(getResources().getString(R.string.number_zero));
                textViewCountdown.setVisibility(View.GONE);
                buttonResend.setEnabled(true);
                cancel();
            }
        }.start();
    }

    public interface PincodeListener {

        void onPincodeVerified(String pincode);

        void onResendRequested();

    }

}
