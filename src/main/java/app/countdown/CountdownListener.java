package app.countdown;

/**
 * ListenerCountdownTimer calls the Secondary methods instead of tick and finish when built with
 * rematch true.
 */
public interface CountdownListener {
    void tick(long millisUntilFinished);
    void finish();

    void tickSecondary(long millisUntilFinished);
    void finishSecondary();
}
