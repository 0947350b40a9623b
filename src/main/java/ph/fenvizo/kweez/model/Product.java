/*
 * Describes a catalogue item: id, category id and name, points value, name, description, product
 * code, a long createdDate and a raffle flag. It copies itself through a Parcel in one fixed field
 * order shared by the constructor and writeToParcel. toString lists the fields from _id to
 * createdDate on labeled lines.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable{

	private int _id;
	private int categoryId;
	private int points;
	private String name;
	private String categoryName;
	private String description;
	private String productCode;
	private long createdDate;
	private boolean isRaffle;
	
	public Product() {
		
	}
	
	/**
	 * Reads three ints, four strings, one long and one byte, matching writeToParcel position by
	 * position. readLong must stay in the eighth slot, or every later value shifts.
	 */
	public Product(Parcel source) {
		_id = source.readInt();
		categoryId = source.readInt();
		points = source.readInt();
		name = source.readString();
		categoryName = source.readString();
		description = source.readString();
		productCode = source.readString();
		createdDate = source.readLong();
		// A nonzero byte means true; writeToParcel writes 1 for a raffle item and 0 otherwise.
		isRaffle = source.readByte() != 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public int getPoints() {
		return points;
	}

	public String getProductCode() {
		return productCode;
	}

	public int get_id() {
		return _id;
	}

	public boolean isRaffle() {
		return isRaffle;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setRaffle(boolean isRaffle) {
		this.isRaffle = isRaffle;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	/**
	 * Prints one labeled line per field from _id through createdDate. createdDate appears as the
	 * raw long number, for example "createdDate : 1500".
	 */
	public String toString() {
		return "_id : " + _id +
			   "\ncategoryId : " + categoryId + 
			   "\npoints : " + points + 
			   "\nname : " + name + 
			   "\ncategoryName : " + categoryName + 
			   "\ndescription : " + description + 
			   "\nproductCode : " + productCode + 
			   "\ncreatedDate : " + createdDate + 
			   "\n";
	}
	
	/**
	 * Write order is _id, categoryId, points, name, categoryName, description, productCode,
	 * createdDate, isRaffle. The Parcel constructor reads in that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(_id);
		dest.writeInt(categoryId);
		dest.writeInt(points);
		dest.writeString(name);
		dest.writeString(categoryName);
		dest.writeString(description);
		dest.writeString(productCode);
		dest.writeLong(createdDate);
		dest.writeByte((byte) (isRaffle? 1 : 0));
	}

	/**
	 * Static creator that Android resolves by name; createFromParcel hands the Parcel to the
	 * constructor above.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	    public Product createFromParcel(Parcel in) {
	        return new Product(in);
	    }
	
	    public Product[] newArray(int size) {
	        return new Product[size];
	    }
	};
}
