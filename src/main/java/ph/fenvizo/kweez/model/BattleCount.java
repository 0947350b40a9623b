/*
 * Holds a record id with win, lose and draw tallies. It can print them through toString and
 * travels between Android components as a Parcelable of four ints.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BattleCount implements Parcelable {

	private int _id;
	private int win;
	private int lose;
	private int draw;
	
	public BattleCount() {
		
	}
	
	/**
	 * Reads the four ints in write order: _id, win, lose, draw. Since all four are ints,
	 * reordering either side alone would swap tallies silently.
	 */
	public BattleCount(Parcel source) {
		_id = source.readInt();
		win = source.readInt();
		lose = source.readInt();
		draw = source.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public int getDraw() {
		return draw;
	}

	public int getLose() {
		return lose;
	}

	public int getWin() {
		return win;
	}

	public int get_id() {
		return _id;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	public void setLose(int lose) {
		this.lose = lose;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
	
	/**
	 * Builds one labeled line per field, each ending in a newline. For example, id 3 with 5 wins
	 * gives lines starting "_id : 3" and "win : 5".
	 */
	public String toString() {
		return "_id : " + _id +
			   "\nwin : " + win +
			   "\nlose : " + lose +
			   "\ndraw: " + draw +
			   "\n";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(_id);
		parcel.writeInt(win);
		parcel.writeInt(lose);
		parcel.writeInt(draw);
	}
	
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public BattleCount createFromParcel(Parcel in) {
            return new BattleCount(in);
        }

        public BattleCount[] newArray(int size) {
            return new BattleCount[size];
        }
    };
}
