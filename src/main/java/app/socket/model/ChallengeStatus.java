/*
 * Three challenge states: invited, completed or declined.
 */
package app.socket.model;

public enum ChallengeStatus {
    INVITED,
    COMPLETED,
    DECLINED
}
