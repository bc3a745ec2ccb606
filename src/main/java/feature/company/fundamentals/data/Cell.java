/*
 * Wraps the key under which a line's value for one column is stored.
 */
package feature.company.fundamentals.data;

/**
 * Where a statement line's value for one column is: the key of the value in the line's values.
 */
public class Cell {

	private final String key;

	public Cell(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}
}
