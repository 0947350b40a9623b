/*
 * Receives countdown ticks and finishes from GameCountdownTimer, through a primary and a secondary
 * pair of methods.
 */
package app.socket;

public interface CountdownCallback {
    void tick(long millisUntilFinished);
    void finishPrimary();

    void tickSecondary(long millisUntilFinished);
    void finishSecondary();
}
