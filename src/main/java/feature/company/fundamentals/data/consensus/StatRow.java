/*
 * One named statistic of an item, with a StatCells list that starts empty and is filled in place.
 */
package feature.company.fundamentals.data.consensus;

/** One statistic of an item (High, Low, Mean, Median, StdDev, NumOfEst): its cells by period key. */
public class StatRow {

	private final String name;
	private final StatCells cells = new StatCells();

	public StatRow(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public StatCells getCells() {
		return cells;
	}
}
