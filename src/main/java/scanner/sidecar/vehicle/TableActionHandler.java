package scanner.sidecar.vehicle;

import scanner.DisplayType;

/** Used by components on the host pane to notify of changes */
public interface TableActionHandler {

	/**
	 * @param row selected
	 */
	void onRowSelected(int row);
	
	/**
	 * @param row number of the cell
	 * @param col of the cell
	 * @param type of chart selected
	 */
	void onChartChange(int row, int col, DisplayType type);
	
	/**
	 * @param row of the cell
	 * @param col of the cell
	 */
	void onCellChange(int row, int col);
}
