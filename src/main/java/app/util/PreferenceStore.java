/*
 * Persists the player profile, the win, lose and draw tally, and a few flags and strings in the
 * app's default SharedPreferences. Each getter goes through a read helper that returns false, 0 or
 * an empty string for a missing key. Each setter goes through a write helper that commits at once.
 * Keys are string literals written in each method, so a getter and setter only pair up when they
 * use the same literal.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import ph.fenvizo.kweez.model.BattleCount;
import ph.fenvizo.kweez.model.Player;

public class PreferenceStore {

    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private Boolean readBoolean(String key) {
        // getBoolean and the other typed getters throw ClassCastException if the key was stored
        // with a different type.
        return preferences.getBoolean(key, false);
    }

    private Integer readInt(String key) {
        return preferences.getInt(key, 0);
    }

    private String readString(String key) {
        return preferences.getString(key, "");
    }

    private void writeBoolean(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread. Each call is a separate
        // commit, so multi-field setters such as setBattleCount and savePlayer write each field on
        // its own.
        preferences.edit().putBoolean(key, value).commit();
    }

    private void writeInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    private void writeString(String key, String value) {
        // Per the Editor contract, a null value removes the key, so the next read returns an empty
        // string.
        preferences.edit().putString(key, value).commit();
    }

    public String getAnnouncementTime() {
        return readString("announcementTime");
    }

    public BattleCount getBattleCount() {
        BattleCount battleCount = new BattleCount();
        battleCount.setWin(readInt("win"));
        battleCount.setLose(readInt("lose"));
        battleCount.setDraw(readInt("draw"));
        return battleCount;
    }

    public String getDeviceId() {
        return readString("deviceId");
    }

    public String getEventDate() {
        // An unset or empty eventDate comes back as "0", so the result is never empty.
        return TextUtils.isEmpty(readString("eventDate")) ? KeyNames.KEY_ZERO : readString("eventDate");
    }

    public int getNumberOfRaffleEntry() {
        return readInt("numberOfRaffleEntry");
    }

    public Player getPlayer() {
        Player player = new Player();
        player.set_id(readInt("_id"));
        // savePlayer does not write deviceId. It comes from setDeviceId and reads as empty if that
        // was never called.
        player.setDeviceId(readString("deviceId"));
        player.setMobileNumber(readString("mobileNumber"));
        player.setNickname(readString("nickname"));
        player.setCoins(readInt("coins"));
        player.setReferralCode(readString("referralCode"));
        // Reads "hasReferral", which savePlayer writes. isHasReferral and setHasReferral use the
        // separate key "isHasReferral", so the two values can differ.
        player.setHasReferral(readBoolean("hasReferral"));
        player.setSubscribed(readBoolean("isSubscribed"));
        player.setBilled(readBoolean("isBilled"));
        player.setRegistered(readBoolean("isRegistered"));
        return player;
    }

    public String getUuid() {
        return readString("uuid");
    }

    public boolean isHasReferral() {
        return readBoolean("isHasReferral");
    }

    public boolean isRedeem() { return readBoolean("isRedeem"); }

    public boolean isTutorial() {
        return readBoolean("isTutorial");
    }

    public void setAnnouncementTime(String announcementTime) {
        writeString("announcementTime", announcementTime);
    }

    public void setBattleCount(BattleCount battleCount) {
        writeInt("win", battleCount.getWin());
        writeInt("lose", battleCount.getLose());
        writeInt("draw", battleCount.getDraw());
    }

    public void setDeviceId(String deviceId) {
        writeString("deviceId", deviceId);
    }

    public void setEventDate(String eventDate) {
        writeString("eventDate", eventDate);
    }

    public void setHasReferral(boolean hasReferral) {
        writeBoolean("isHasReferral", hasReferral);
    }

    public void setPromo(boolean isPromo) {
        writeBoolean("isPromo", isPromo);
    }

    public void setNumberOfRaffleEntry(int numberOfRaffleEntry) {
        writeInt("numberOfRaffleEntry", numberOfRaffleEntry);
    }

    public void savePlayer(Player player) {
        writeInt("_id", player.get_id());
        writeString("mobileNumber", player.getMobileNumber());
        writeString("nickname", player.getNickname());
        writeInt("coins", player.getCoins());
        writeString("referralCode", player.getReferralCode());
        writeBoolean("hasReferral", player.isHasReferral());
        writeBoolean("isSubscribed", player.isSubscribed());
        writeBoolean("isBilled", player.isBilled());
        writeBoolean("isRegistered", player.isRegistered());
    }

    public void setTutorial(boolean isTutorial) {
        writeBoolean("isTutorial", isTutorial);
    }

    public void setUuid(String uuid) {
        writeString("uuid", uuid);
    }
}
