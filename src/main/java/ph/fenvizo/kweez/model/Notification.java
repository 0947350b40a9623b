/*
 * Plain mutable holder for a notification. It keeps numeric ids for the notification, the player,
 * an opponent and a quiz, several descriptive strings, read and registered flags, and an attached
 * Metadata object. It is not Parcelable and has no explicit constructor. New instances therefore
 * start with zero ids, null strings, false flags and null metadata until setters fill them.
 */
package ph.fenvizo.kweez.model;

public class Notification {

	private int _id; 
	private int playerId; 
	private int opponent;
	private int quizId;
	private String type;
	private String notificationType;
	private String quizType;
	private String message;
	private String title;
	private String user;
	/**
	 * The field keeps the "is" prefix, so its accessors are named isRegistered and setRegistered.
	 */
	private boolean isRegistered;
	private boolean read;
	private Metadata metadata;
	
	public String getMessage() {
		return message;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public int getOpponent() {
		return opponent;
	}

	public int getPlayerId() {
		return playerId;
	}

	public int getQuizId() {
		return quizId;
	}

	public String getQuizType() {
		return quizType;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUser() {
		return user;
	}

	public int get_id() {
		return _id;
	}

	public boolean isRead() {
		return read;
	}

	public boolean isRegistered() {
		return isRegistered;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Keeps the passed reference rather than a copy, and a null argument clears the metadata.
	 */
	public void setMetadata(Metadata mMetadata) {
		this.metadata = mMetadata;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public void setOpponent(int opponent) {
		this.opponent = opponent;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setQuizId(int quizId) {
		this.quizId = quizId;
	}

	public void setQuizType(String quizType) {
		this.quizType = quizType;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
