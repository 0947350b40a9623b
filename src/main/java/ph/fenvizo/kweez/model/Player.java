/*
 * Holds a player's profile and status: id, coin and rank counts, mobile number, device id,
 * nickname, referral code and seven status flags. It travels between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel share one field order, which differs from
 * the declaration order. toString gives a labeled multi-line dump of the id, the four strings and
 * three of the flags.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Player implements Parcelable {

	private int _id;
	private int coins;
	private int rank;
	private String mobileNumber;
	private String deviceId;
	private String nickname;
	private String referralCode;
	private boolean hasReferral;
	private boolean playing;
	private boolean online;
	private boolean verified;
	private boolean isRegistered;
	private boolean subscribed;
	private boolean billed;
	
	public Player() {
		
	}
	
	/**
	 * Reads three ints, then four strings, then seven flag bytes in the order playing, online,
	 * verified, subscribed, hasReferral, billed, isRegistered. This is not the declaration order,
	 * so a new field must be added at the same position in both this constructor and
	 * writeToParcel.
	 */
	public Player(Parcel source) {
		_id = source.readInt();
		coins = source.readInt();
		rank = source.readInt();
		mobileNumber = source.readString();
		deviceId = source.readString();
		nickname = source.readString();
		referralCode = source.readString();
		// A flag byte reads as true when it is nonzero; writeToParcel only ever writes 1 or 0.
		playing = source.readByte() != 0;
		online = source.readByte() != 0;
		verified = source.readByte() != 0;
		subscribed = source.readByte() != 0;
		hasReferral = source.readByte() != 0;
		billed = source.readByte() != 0;
		isRegistered = source.readByte() != 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public int getCoins() {
		return coins;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRank() {
		return rank;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public int get_id() {
		return _id;
	}

	public boolean isBilled() {
		return billed;
	}

	public boolean isHasReferral() {
		return hasReferral;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isRegistered() {
		return isRegistered;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setBilled(boolean billed) {
		this.billed = billed;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setHasReferral(boolean hasReferral) {
		this.hasReferral = hasReferral;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
	
	/**
	 * Produces eight lines, each a label, a value and a newline. With nickname null the line reads
	 * "nickname : null", because string concatenation prints null.
	 */
	public String toString() {
		return "_id : " + _id +
			   "\nnickname : " + nickname +
			   "\nmobileNumber : " + mobileNumber + 
			   "\ndeviceId : " + deviceId + 
			   "\nreferralCode : " + referralCode +
			   "\nplaying : " + playing +
			   "\nonline : " + online + 
			   "\nverified : " + verified +
			   "\n";
	}

	/**
	 * The flags argument is unused. Each boolean takes one byte, written as 1 for true and 0 for
	 * false.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(_id);
		dest.writeInt(coins);
		dest.writeInt(rank);
		dest.writeString(mobileNumber);
		dest.writeString(deviceId);
		dest.writeString(nickname);
		dest.writeString(referralCode);
		dest.writeByte((byte) (playing? 1 : 0));
		dest.writeByte((byte) (online? 1 : 0));
		dest.writeByte((byte) (verified? 1 : 0));
		dest.writeByte((byte) (subscribed? 1 : 0));
		dest.writeByte((byte) (hasReferral? 1 : 0));
		dest.writeByte((byte) (billed? 1 : 0));
		dest.writeByte((byte) (isRegistered? 1 : 0));
	}
	
    /**
     * Android finds this exact name when a Player is read back from a Parcel, Bundle or Intent
     * extra.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        public Player[] newArray(int size) {
            return new Player[size];
        }
    };
}
