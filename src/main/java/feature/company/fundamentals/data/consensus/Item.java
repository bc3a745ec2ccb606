/*
 * One estimate item. Its identifying strings are fixed at construction, its statistics table
 * starts empty and is filled in place, and its match is the only field set later.
 */
package feature.company.fundamentals.data.consensus;

/**
 * One estimate item of a period: its measure code, its type (A actual, Q quarter), its year,
 * month and quarter, its statistics, and the actual value it is matched with (or null).
 */
public class Item {

	private final String code;
	private final String type;
	private final String year;
	private final String month;
	private final String quarter;
	private final StatTable stats = new StatTable();
	/**
	 * Stays null until setMatch is called, so readers of getMatch must treat null as no matched
	 * value yet.
	 */
	private MatchedEstimate match;

	public Item(String code, String type, String year, String month, String quarter) {
		this.code = code;
		this.type = type;
		this.year = year;
		this.month = month;
		this.quarter = quarter;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getQuarter() {
		return quarter;
	}

	public StatTable getStats() {
		return stats;
	}

	public MatchedEstimate getMatch() {
		return match;
	}

	public void setMatch(MatchedEstimate match) {
		this.match = match;
	}
}
