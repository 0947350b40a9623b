/*
 * Plain holder for an announcement's id, title and message text; the description accessors read
 * and write the message field, and toString prints title and description on labeled lines.
 */
package ph.fenvizo.kweez.model;

public class Announcement {

	private String mTitle;
	private String mMessage;
	private int _id;
	
	public String getDescription() {
		return mMessage;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public int get_id() {
		return _id;
	}
	
	public void setDescription(String message) {
		mMessage = message;
	}
	
	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void set_id(int _id) {
		this._id = _id;
	}
	
	public String toString() {
		return "Title : " + mTitle +
			   "\nDescription : " + mMessage + 
			   "\n";
	}
	
}
