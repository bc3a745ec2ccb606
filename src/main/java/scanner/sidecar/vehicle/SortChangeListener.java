package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.SelectionBox;

import scanner.Column;
import scanner.Columns;

/** Custom actionListener for changes */
class SortChangeListener implements ActionListener {
	final TemplateHost host;
	final SelectionBox sortBox;
	final Column column;
	final ScannerColumnPanel owner;

	/** Custom constructor for sort change listener
	 * @param owner panel the listener belongs to
	 * @param host to reference back host and get template details
	 * @param box holding the selected sort type
	 * @param column of the data column to show sorting for
	 */
	SortChangeListener(ScannerColumnPanel owner, TemplateHost host, SelectionBox box, Column column) {
		this.owner = owner;
		this.host = host;
		this.sortBox = box;
		this.column = column;
	}
	/**
	 * Works on a copy with every column's sorting reset, so afterwards only this column carries a
	 * sort list.
	 */
	public void actionPerformed(ActionEvent e) {
		Columns cols = host.getTemplate().getColumns();
		SortType type = (SortType) sortBox.getSelectedItem();
		Columns cloned = cols.copy();
		cloned.resetSorting();
		ScannerSortList sortList = new ScannerSortList();
		
		// BOTH takes the owner's whole sort list, another type takes one entry, and NO_SORT leaves
		// the list empty, which clears this column's sort.
		if(SortType.BOTH.equals(type)) 
			sortList.addAll(ScannerColumnPanel.sortListOf(owner));
		else if(!SortType.NO_SORT.equals(type))
			sortList.add(ScannerColumnPanel.sortListOf(owner).entryFor(type));
		
		// BOTH clears the template's bar chart column, and line-chart columns in the copy lose
		// their inside chart.
		if(SortType.BOTH == type) {
			//reset inside chart settings if needed
			Column found = host.getTemplate().getBarChartColumn();
			if(found != null) {
				this.host.getTemplate().setBarChartColumn(null);
				for(Column temp : cloned) {
					boolean enabled = temp.getDisplayType().isEnableInsideChart();
					//check if the column is already using inside chart
					if(enabled) {
						temp.setDisplayType(temp.getDisplayType().withoutInsideChart());
					}
				}
			}
			for(Column temp : cloned) {
				if(!temp.getDisplayType().isEnableLineChart()) continue;
				temp.setDisplayType(temp.getDisplayType().withoutInsideChart());
			}	
				
		}
		
		// The column must exist in the copy under its id, otherwise this throws a
		// NullPointerException.
		Column fd = cloned.getById(column.getId());
		fd.setSortList(sortList);
		host.getTemplate().setColumns(cloned);
		// Set only after the new columns are in place.
		host.getTemplate().setChanged(false);
	}
}
