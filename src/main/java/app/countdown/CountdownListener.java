package app.countdown;

/**
 * ListenerCountdownTimer calls the Secondary methods instead of tick and finishPrimary when built with
 * rematch true.
 */
public interface CountdownListener {
    void tick(long millisUntilFinished);
    void finishPrimary();

    void tickSecondary(long millisUntilFinished);
    void finishSecondary();
}
