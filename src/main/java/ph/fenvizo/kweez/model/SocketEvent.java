/*
 * Holds an event type and its payload with no getters, so it is only ever read reflectively, as
 * when it is serialised.
 */
package ph.fenvizo.kweez.model;

import app.socket.model.SocketEventType;

/**
 * The envelope of every outgoing socket message, under the same keys as incoming ones: event and
 * data.
 */
public class SocketEvent {

	private SocketEventType event;
	private Object data;

	public SocketEvent(SocketEventType event, Object data) {
		this.event = event;
		this.data = data;
	}
}
