/*
 * Two invitation states: still invited, or accepted.
 */
package app.socket.model;

public enum InvitationStatus {
    INVITED,
    ACCEPTED
}
