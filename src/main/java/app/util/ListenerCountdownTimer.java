package app.util;

import android.content.Context;
import android.os.CountDownTimer;

import app.countdown.CountdownListener;

/**
 * Routes callbacks by the rematch flag: true sends tick and finishPrimary to the Secondary methods, so
 * one listener can tell two timers apart.
 */
public class ListenerCountdownTimer extends CountDownTimer {
    public CountdownListener listener;
    private boolean rematch;

    public ListenerCountdownTimer(Context context, long millisInFuture, long countDownInterval, boolean rematch) {
        super(millisInFuture, countDownInterval);
        // Context must implement CountdownListener, else ClassCastException here.
        listener = (CountdownListener) context;
        this.rematch = rematch;
    }

    /**
     * Leaves rematch false, so only tick and finishPrimary are called.
     */
    public ListenerCountdownTimer(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        listener = (CountdownListener) context;
    }

    @Override
    public void onFinish() {
        if (!rematch) {
            listener.finishPrimary();
        } else {
            listener.finishSecondary();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!rematch) {
            listener.tick(millisUntilFinished);
        } else {
            listener.tickSecondary(millisUntilFinished);
        }
    }
}
