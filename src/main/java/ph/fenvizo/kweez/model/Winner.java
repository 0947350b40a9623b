/*
 * Prize record pairing an int prize with a mobile number and a nested User. It is Parcelable, so
 * the whole object, user included, can be passed between components and rebuilt through CREATOR.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Winner implements Parcelable {
    private int prize;
    private String mobileNumber;
    private User user;
    public Winner() {

    }

    /**
     * Field order must match writeToParcel: prize, mobileNumber, then the nested User. The User is
     * read with User's class loader so its CREATOR can be located.
     */
    public Winner(Parcel parcel) {
        prize = parcel.readInt();
        mobileNumber = parcel.readString();
        user = parcel.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(prize);
        dest.writeString(mobileNumber);
        // flags is passed through so the nested User is written under the same parcelling context
        // as this object.
        dest.writeParcelable(user, flags);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Winner createFromParcel(Parcel source) {
            return new Winner(source);
        }

        @Override
        public Winner[] newArray(int size) {
            return new Winner[size];
        }
    };

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getPrize() {
        return prize;
    }

    public User getUser() {
        return user;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Prints only prize and mobileNumber, one line each; the nested user is left out.
     */
    @Override
    public String toString() {
        String str = "";
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        builder.append("prize : ");
        builder.append(this.prize);
        builder.append("\n");
        str = builder.toString();
        return str + "mobileNumber : " + this.mobileNumber + "\n";
    }
}
