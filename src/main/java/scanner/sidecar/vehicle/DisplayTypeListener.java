package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import scanner.Column;
import scanner.Columns;
import scanner.DisplayType;

/** Custom actionListener for changes */
class DisplayTypeListener implements ActionListener {
	final SidecarComboBox displayBox;
	final TemplateHost host;
	final Column column;
	final ScannerColumnPanel owner;

	/** Custom constructor for display type change listener
	 * @param owner panel the listener belongs to
	 * @param box holding the selected display type
	 * @param host to reference back host and get template details
	 * @param column of the data column to change the display for
	 */
	DisplayTypeListener(ScannerColumnPanel owner, SidecarComboBox box, TemplateHost host, Column column) {
		this.owner = owner;
		this.displayBox = box;
		this.host = host;
		this.column = column;
	}

	/**
	 * Edits a copy of the columns and writes it back at the end; this column's new type is set
	 * last, after the other columns are adjusted.
	 */
	public void actionPerformed(ActionEvent e) {
		DisplayType type = (DisplayType) displayBox.getSelectedItem();
		Columns cols = host.getTemplate().getColumns();
		Columns newCols = cols.copy();
		Column fd;
		
		//check if existing is using a bar chart
		if (type.isEnableBarChart()) {
            // Only one bar chart is allowed: this column becomes the bar chart column and other
            // bar chart columns lose it.
            host.getTemplate().setBarChartColumn(column);
			for(Column temp : newCols) {
				if(temp.getId() == column.getId()) continue;
				if(temp.getDisplayType().isEnableBarChart())
					temp.setDisplayType(temp.getDisplayType().withoutInsideChart());
			}
            //clear the bar chart column if this column was using it
        } else if (newCols.getById(column.getId()).getDisplayType().isEnableBarChart()) {
            host.getTemplate().setBarChartColumn(null);
        }

        // With an inside chart, any column sorted BOTH is reduced to a single DESC sort.
        if (type.isEnableInsideChart()) {
            for (Column selected : newCols) {
                SortType sortType = ScannerColumnPanel.currentSortOf(owner, host, selected);
                if (SortType.BOTH == sortType) {
                    ScannerSortList list = new ScannerSortList();
                    list.add(ScannerColumnPanel.sortListOf(owner).findBySortType(SortType.DESC));
                    selected.setSortList(list);
                }
            }
        }

		 if(type.isEnableLineChart()){
            Columns charts =  host.getTemplate().getLineChartColumns();
            if (charts == null)
              charts = new Columns();
            // The list is copied before it is changed and then set back on the template.
            charts = charts.copy();
            //do nothing if already exists
            if(!charts.contains(ScannerColumnPanel.columnOf(owner))) charts.add(ScannerColumnPanel.columnOf(owner));
            //get rid of least recently added if too many charts active
            if (charts.size() > 3) {
                Column lost = charts.remove(0);
                fd = newCols.getById(lost.getId());
                fd.setDisplayType(lost.getDisplayType().withoutInsideChart());
            }
            host.getTemplate().setLineChartColumns(charts);
        } else {
          // Any non-line type removes this column from the line-chart list.
          Columns charts =  host.getTemplate().getLineChartColumns();
            if (charts != null) {
              charts = charts.copy();
              charts.remove(ScannerColumnPanel.columnOf(owner));
              host.getTemplate().setLineChartColumns(charts);
          }
        }
		// The column must exist in the copy under its id.
		fd = newCols.getById(column.getId());
		fd.setDisplayType(type);
		host.getTemplate().setColumns(newCols);
	}
}
