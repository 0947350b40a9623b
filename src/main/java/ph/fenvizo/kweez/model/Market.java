/*
 * Read-only category holder with no setters, so only reflective filling sets its fields.
 * insertMarkets iterates products directly, so products must be set.
 */
package ph.fenvizo.kweez.model;

import java.util.ArrayList;

/**
 * One marketplace category with its products; ProductTable.insertMarkets stores each product
 * under this category's _id and name.
 */
public class Market {

	private int _id;
	private String name;
	private ArrayList<Product> products;

	public int get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}
}
