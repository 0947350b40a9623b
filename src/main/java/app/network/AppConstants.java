/*
 * Static configuration read across the app: the HTTP base URL both Retrofit clients build on, the
 * socket address, the header and token the socket handshake sends, and a length rule for mobile
 * numbers.
 */
package app.network;

/**
 * Points the app at its game server: this machine, on one fixed port, where the stand-in listens.
 */
public class AppConstants {

    public static final String baseUrl = "http://localhost:8089/";
    public static final String socketUrl = "ws://localhost:8089/socket";
    /**
     * The socket request carries bearerToken under this header.
     */
    public static final String websocketProtocolHeader = "Sec-WebSocket-Protocol";
    public static final String bearerToken = "kweez-player";
    /**
     * The length MsisdnFragment requires of a mobile number, 11 as in 09171234567.
     */
    public static final int mobileNumberLength = 11;
}
