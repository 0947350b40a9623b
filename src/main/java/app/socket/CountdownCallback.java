package app.socket;

/**
 * Same methods as CountdownListener, but GameCountdownTimer casts its Context to this type, not
 * that one.
 */
public interface CountdownCallback {
    void tick(long millisUntilFinished);
    void finish();

    void tickSecondary(long millisUntilFinished);
    void finishSecondary();
}
