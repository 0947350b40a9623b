/*
 * Holds a player's account values (earnings, balance, coins, mobile number, nickname) as a
 * Parcelable so they can travel inside Intents and Bundles. The Parcel constructor and
 * writeToParcel mirror each other field for field, and CREATOR rebuilds instances from a Parcel on
 * the receiving side.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
	private int earnings;
	private int balance;
	private int coins;
	private String mobileNumber;
	private String nickname;

	public User() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: three ints (earnings, balance, coins), then
	 * two strings (mobileNumber, nickname). Reordering either side without the other shifts every
	 * later field into the wrong slot.
	 */
	public User(Parcel in) {

		this.earnings = in.readInt();

		this.balance = in.readInt();
		this.coins = in.readInt();
		this.mobileNumber = in.readString();
		this.nickname = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(this.earnings);
		dest.writeInt(this.balance);
		dest.writeInt(this.coins);
		dest.writeString(this.mobileNumber);
		dest.writeString(this.nickname);
	}

	/**
	 * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
	 * static and named as it is.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};

	public int getBalance() {
		return this.balance;
	}

	public int getCoins() {
		return this.coins;
	}

	public int getEarnings() {
		return this.earnings;
	}

	public String getMobileNumber() {
		return this.mobileNumber;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setEarnings(int earnings) {
		this.earnings = earnings;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Prints earnings, balance, mobileNumber and coins in that order, one "label : value" line
	 * each; nickname is not included.
	 */
	@Override
	public String toString() {
		String str = "";
		StringBuilder builder = new StringBuilder();
		builder.append(str);
		builder.append("earnings : ");
		builder.append(this.earnings);
		builder.append("\n");
		str = builder.toString();
		builder = new StringBuilder();
		builder.append(str);
		builder.append("balance : ");
		builder.append(this.balance);
		builder.append("\n");
		str = builder.toString();
		str = str + "mobileNumber : " + this.mobileNumber + "\n";
		builder = new StringBuilder();
		builder.append(str);
		builder.append("coins : ");
		builder.append(this.coins);
		builder.append("\n");
		return builder.toString();
	}
}
