/*
 * Android CountDownTimer that forwards each tick and the finish to a CountdownCallback, choosing
 * the primary or secondary methods by the rematch flag.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;

import app.socket.CountdownCallback;

public class GameCountdownTimer extends CountDownTimer {
    public CountdownCallback listener;
    private boolean rematch;

    public GameCountdownTimer(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // The Context itself must implement CountdownCallback; otherwise this cast throws
        // ClassCastException during construction.
        listener = (CountdownCallback) context;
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
