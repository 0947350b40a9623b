/*
 * Read-only values for one choice: its share, how many players picked it and whether it was right.
 */
package ph.fenvizo.kweez.model;

/**
 * The tally of one choice in a live quiz.
 */
public class MultiPlayerAnswer {

	private double percentage;
	private int numberOfUsers;
	private boolean correct;

	public double getPercentage() {
		return percentage;
	}

	public int getNumberOfUsers() {
		return numberOfUsers;
	}

	public boolean isCorrect() {
		return correct;
	}
}
