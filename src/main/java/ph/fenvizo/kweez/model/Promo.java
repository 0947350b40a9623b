/*
 * Holds a promotion's id, title, description, mechanics text, from, to and raffle date strings, a
 * raffle link, a list of banner links and an active flag. It serializes all of these through a
 * Parcel. The constructor and writeToParcel share one order: the eight scalar values first, then
 * the banner list, then the active flag as an int. toString reports how many banner links there
 * are rather than what they contain.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Promo implements Parcelable {

	private int _id;
	private String title;
	private String description;
	private String mechanics;
	private String fromDate;
	private String toDate;
	private String raffleDate;
	private String raffleLink;
	private ArrayList<String> bannerLink;
	private boolean active;
	
	public Promo() {
	
	}
	
	public Promo(Parcel source) {
		_id = source.readInt();
		title = source.readString();
		description = source.readString();
		mechanics = source.readString();
		fromDate = source.readString();
		toDate = source.readString();
		raffleDate = source.readString();
		raffleLink = source.readString();
		// readArrayList rebuilds the list written by writeList, using the String class loader. A
		// null list written on the other side comes back as null, not as an empty list.
		bannerLink = source.readArrayList(String.class.getClassLoader());
		// Only the int 1 counts as active; writeToParcel writes either 1 or 0.
		active = (source.readInt() == 1)?true:false;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList<String> getBannerLink() {
		return bannerLink;
	}

	public String getDescription() {
		return description;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getMechanics() {
		return mechanics;
	}

	public String getRaffleDate() {
		return raffleDate;
	}

	public String getRaffleLink() {
		return raffleLink;
	}

	public String getTitle() {
		return title;
	}

	public String getToDate() {
		return toDate;
	}

	public int get_id() {
		return _id;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Keeps the caller's list reference, so adding to that list later also changes this promo's
	 * banners.
	 */
	public void setBannerLink(ArrayList<String> bannerLink) {
		this.bannerLink = bannerLink;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setMechanics(String mechanics) {
		this.mechanics = mechanics;
	}

	public void setRaffleDate(String raffleDate) {
		this.raffleDate = raffleDate;
	}

	public void setRaffleLink(String raffleLink) {
		this.raffleLink = raffleLink;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String toString() {
		return "_id : " + _id +
				"\ntitle : " + title +
				"\ndescription : " + description + 
				"\nmechanics : " + mechanics + 
				"\nfromDate : " + fromDate + 
				"\ntoDate : " + toDate + 
				"\nraffleDate : " + raffleDate + 
				"\nactive : " + active +
				"\nbannerLink : " + (bannerLink == null ? 0 : bannerLink.size()) +
				"\n";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(_id);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(mechanics);
		dest.writeString(fromDate);
		dest.writeString(toDate);
		dest.writeString(raffleDate);
		dest.writeString(raffleLink);
		// writeList stores the element count and then each element. The list must therefore stay
		// after the seven strings and before the active int, so that it lines up with the
		// constructor.
		dest.writeList(bannerLink);
		dest.writeInt((active)?1:0);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	    public Promo createFromParcel(Parcel in) {
	        return new Promo(in);
	    }
	
	    public Promo[] newArray(int size) {
	        return new Promo[size];
	    }
	};

}
