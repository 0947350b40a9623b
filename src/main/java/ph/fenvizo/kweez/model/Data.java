/*
 * Exposes the one Player of a row; with no setters, only reflective filling sets it.
 */
package ph.fenvizo.kweez.model;

/**
 * One leaderboard row.
 */
public class Data {

	private Player player;

	public Player getPlayer() {
		return player;
	}
}
