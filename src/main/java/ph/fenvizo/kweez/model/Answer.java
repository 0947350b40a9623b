/*
 * Holds one player's answer data: ids, points, correct and wrong counts, time, answer text,
 * nickname and three flags. It crosses Android component boundaries as a Parcelable. Because a
 * Parcel stores values without field names, writeToParcel and the Parcel constructor must list the
 * fields in the same order and with the same types. CREATOR calls that constructor to rebuild an
 * instance.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Answer implements Parcelable {

	private int playerId;
	private int points;
	private int correctAnswer;
	private int wrongAnswer;
	private double time;
	private String answer;
	private String nickname; //player nickname
	private int numberOfCorrect;
	private boolean hasAnswer;
	private boolean correct;
	private boolean winner; //true = winner false = loser
	
	public Answer() {
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Note that numberOfCorrect comes
	 * before correctAnswer, unlike the field declarations. Changing the order on only one side
	 * would put one count into the other without any error, since both are ints.
	 */
	public Answer(Parcel source) {
		playerId = source.readInt();
		points = source.readInt();
		numberOfCorrect = source.readInt();
		correctAnswer = source.readInt();
		wrongAnswer = source.readInt();
		time = source.readDouble();
		answer = source.readString();
		nickname = source.readString();
		// Each flag is a single byte, and any nonzero byte reads back as true. So the 1 written
		// for true gives true, and 0 gives false.
		hasAnswer = source.readByte() != 0;
		correct = source.readByte() != 0;
		winner = source.readByte() != 0;
	}
	
	/**
	 * No file descriptors are written, so no special content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAnswer() {
		return answer;
	}

	public int getCorrectAnswer() {
		return correctAnswer;
	}

	public String getNickname() {
		return nickname;
	}

	public int getNumberOfCorrect() {
		return numberOfCorrect;
	}

	public int getPlayerId() {
		return playerId;
	}

	public int getPoints() {
		return points;
	}

	public double getTime() {
		return time;
	}

	public int getWrongAnswer() {
		return wrongAnswer;
	}

	public boolean isCorrect() {
		return correct;
	}

	public boolean isHasAnswer() {
		return hasAnswer;
	}

	public boolean isWinner() {
		return winner;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public void setCorrectAnswer(int correctAnswer) {
		this.correctAnswer = correctAnswer;
	}

	public void setHasAnswer(boolean hasAnswer) {
		this.hasAnswer = hasAnswer;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNumberOfCorrect(int numberOfCorrect) {
		this.numberOfCorrect = numberOfCorrect;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public void setWinner(boolean winner) {
		this.winner = winner;
	}

	public void setWrongAnswer(int wrongAnswer) {
		this.wrongAnswer = wrongAnswer;
	}

	/**
	 * The flags argument is ignored. The write order here is the contract that the Parcel
	 * constructor depends on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(playerId);
		dest.writeInt(points);
		dest.writeInt(numberOfCorrect);
		dest.writeInt(correctAnswer);
		dest.writeInt(wrongAnswer);
		// time is written as a double, so the reader must call readDouble at this same position,
		// or every later value shifts.
		dest.writeDouble(time);
		dest.writeString(answer);
		dest.writeString(nickname);
		dest.writeByte((byte) (hasAnswer ? 1 : 0));
		dest.writeByte((byte) (correct ? 1 : 0));
		dest.writeByte((byte) (winner ? 1 : 0));	
	}
	
    /**
     * Android finds this static field by name to unparcel Answer objects. newArray creates typed
     * arrays for parcelled collections.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
