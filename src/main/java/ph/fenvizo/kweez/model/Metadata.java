/*
 * Read-only holder in which each Item pairs a text with its colour, kept as a plain string. With
 * no setters, only reflection fills it.
 */
package ph.fenvizo.kweez.model;

/**
 * The name and topic highlighted in a notification message, each with its colour.
 */
public class Metadata {

	private Item name;
	private Item topic;

	public Item getName() {
		return name;
	}

	public Item getTopic() {
		return topic;
	}

	public static class Item {

		private String text;
		private String color;

		public String getText() {
			return text;
		}

		public String getColor() {
			return color;
		}
	}
}
