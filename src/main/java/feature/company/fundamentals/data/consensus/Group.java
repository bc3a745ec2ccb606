/*
 * Fiscal-year bucket, keyed by a string, that holds an ItemList created empty and filled through
 * getItems().
 */
package feature.company.fundamentals.data.consensus;

/** The items of one fiscal year (the key) that the estimates are matched with. */
public class Group {

	private final String key;
	private final ItemList items = new ItemList();

	public Group(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public ItemList getItems() {
		return items;
	}
}
