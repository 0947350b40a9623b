/*
 * Carries one topic between screens as a Parcelable. writeToParcel writes _id, topic and thumbnail
 * in that order, and the Parcel constructor reads them back in the same order, so the two must
 * stay matched. The no-argument constructor with setters serves TopicTable and reflective filling.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quiz topic, filled by Gson from the keys _id, topic and thumbnail, and stored in TopicTable.
 */
public class Topic implements Parcelable {

	private int _id;
	private String topic;
	private String thumbnail;

	public Topic() {

	}

	public Topic(Parcel source) {
		_id = source.readInt();
		topic = source.readString();
		thumbnail = source.readString();
	}

	public int get_id() {
		return _id;
	}

	public String getTopic() {
		return topic;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	@Override
	public int describeContents() {
		// Holds no file descriptors, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(_id);
		dest.writeString(topic);
		dest.writeString(thumbnail);
	}

	public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
		public Topic createFromParcel(Parcel in) {
			return new Topic(in);
		}

		public Topic[] newArray(int size) {
			return new Topic[size];
		}
	};
}
