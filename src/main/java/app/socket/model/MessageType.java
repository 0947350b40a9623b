/*
 * Message content kinds, each tied to a fixed integer code from one to four, returned by getCode.
 */
package app.socket.model;

public enum MessageType {
    TYPE_TEXT(1),
    TYPE_AUDIO(2),
    TYPE_IMAGE(3),
    TYPE_TEXT_N_IMAGE(4);

    private int code;

    MessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
