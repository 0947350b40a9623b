/*
 * Bundles six independent yes/no flags and moves them through a Parcel as six ints. Nothing here
 * ties the flags together: subscribeOrBuyOnDemand is stored on its own and is not computed from
 * subscribe or buyOnDemand. The Parcel constructor and writeToParcel share one flag order, which
 * must stay identical on both sides.
 */
package ph.fenvizo.kweez.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallToAction implements Parcelable {
	
	private boolean referFriend;
	private boolean subscribe;
	private boolean buyOnDemand;
	private boolean subscribeOrBuyOnDemand;
	private boolean notAllowToPlay;
	private boolean registerPromo;
	
	public CallToAction() {
		
	}
	
	/**
	 * Reads six ints in write order. Only the value 1 yields true, so 0 or any other number
	 * becomes false.
	 */
	public CallToAction(Parcel source) {
		referFriend = (source.readInt() == 1)?true:false;
		subscribe = (source.readInt() == 1)?true:false;
		buyOnDemand = (source.readInt() == 1)?true:false;
		subscribeOrBuyOnDemand = (source.readInt() == 1)?true:false;
		notAllowToPlay = (source.readInt() == 1)?true:false;		
		registerPromo = (source.readInt() == 1)?true:false;		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isBuyOnDemand() {
		return buyOnDemand;
	}

	public boolean isNotAllowToPlay() {
		return notAllowToPlay;
	}

	public boolean isReferFriend() {
		return referFriend;
	}

	public boolean isRegisterPromo() {
		return registerPromo;
	}

	public boolean isSubscribe() {
		return subscribe;
	}

	public boolean isSubscribeOrBuyOnDemand() {
		return subscribeOrBuyOnDemand;
	}

	public void setBuyOnDemand(boolean buyOnDemand) {
		this.buyOnDemand = buyOnDemand;
	}

	public void setNotAllowToPlay(boolean notAllowToPlay) {
		this.notAllowToPlay = notAllowToPlay;
	}

	public void setReferFriend(boolean referFriend) {
		this.referFriend = referFriend;
	}

	public void setRegisterPromo(boolean registerPromo) {
		this.registerPromo = registerPromo;
	}

	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}

	public void setSubscribeOrBuyOnDemand(boolean subscribeOrBuyOnDemand) {
		this.subscribeOrBuyOnDemand = subscribeOrBuyOnDemand;
	}

	/**
	 * Encodes each flag as int 1 or 0, in the order the Parcel constructor reads them:
	 * referFriend, subscribe, buyOnDemand, subscribeOrBuyOnDemand, notAllowToPlay, registerPromo.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt((referFriend)?1:0);
		dest.writeInt((subscribe)?1:0);
		dest.writeInt((buyOnDemand)?1:0);
		dest.writeInt((subscribeOrBuyOnDemand)?1:0);
		dest.writeInt((notAllowToPlay)?1:0);
		dest.writeInt((registerPromo)?1:0);
	}
	
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CallToAction createFromParcel(Parcel in) {
            return new CallToAction(in);
        }

        public CallToAction[] newArray(int size) {
            return new CallToAction[size];
        }
    };
}
