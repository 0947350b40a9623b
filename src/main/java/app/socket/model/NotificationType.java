/*
 * Two notification kinds: promo and quiz result.
 */
package app.socket.model;

public enum NotificationType {
    PROMO,
    QUIZ_RESULT
}
