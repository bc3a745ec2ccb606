/*
 * One estimate period of the report. Its year and month strings are fixed and its ItemList starts
 * empty; unlike data.Period it has no equals, so periods compare by identity.
 */
package feature.company.fundamentals.data.consensus;

/** An estimate period of a consensus report: its year, its month or unit mark, and its items. */
public class Period {

	private final String year;
	private final String month;
	private final ItemList items = new ItemList();

	public Period(String year, String month) {
		this.year = year;
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public ItemList getItems() {
		return items;
	}
}
