/*
 * Describes a scheduled event by id and status code, with date, prize, prize label and remaining
 * time held as strings. It also holds an array of Question objects set by callers. The Parcel form
 * carries the id, the status and the four strings, in a fixed order shared by the constructor and
 * writeToParcel.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventSchedule implements Parcelable {
	
	private int _id;
	private int status;
	private Question[] questions;
	private String eventDate;
	private String prize;
	private String prizeLabel;
	private String remainingTime;
	
	public EventSchedule() {

	}
	
	/**
	 * Must mirror writeToParcel: two ints, then eventDate, prize, prizeLabel and remainingTime. A
	 * null string written there reads back as null.
	 */
	public EventSchedule(Parcel source) {
		_id = source.readInt();
		status = source.readInt();
		eventDate = source.readString();
		prize = source.readString();
		prizeLabel = source.readString();
		remainingTime = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getEventDate() {
		return eventDate;
	}

	public String getPrize() {
		return prize;
	}

	public String getPrizeLabel() {
		return prizeLabel;
	}

	public Question[] getQuestions() {
		return questions;
	}

	public String getRemainingTime() {
		return remainingTime;
	}

	public int getStatus() {
		return status;
	}

	public int get_id() {
		return _id;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setPrizeLabel(String prizeLabel) {
		this.prizeLabel = prizeLabel;
	}

	/**
	 * Stores the caller's array reference itself, so later changes to that array show through
	 * getQuestions.
	 */
	public void setQuestions(Question[] questions) {
		this.questions = questions;
	}

	public void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(_id);
		dest.writeInt(status);
		dest.writeString(eventDate);
		dest.writeString(prize);
		dest.writeString(prizeLabel); 
		dest.writeString(remainingTime);
	}

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public EventSchedule createFromParcel(Parcel in) {
            return new EventSchedule(in);
        }

        public EventSchedule[] newArray(int size) {
            return new EventSchedule[size];
        }
    };

}
