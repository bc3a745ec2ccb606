/*
 * Layout table model for choosing an option contract; it sorts by its description column and reads
 * back one row's contract at a time.
 */
package feature.optionhedger;

import java.util.Comparator;

import jcolumn.ColumnSets;
import jcolumn.DescriptionColumn;
import jcolumn.sort.ColumnSorter;

import jtable.layout.LayoutMode;
import jtable.layout.LayoutTableModel;

@SuppressWarnings("serial")
class OptionTableModel extends LayoutTableModel {
	OptionTableModel() {
		super( ColumnSets.OPTION_SELECT.createLayout(), jtable.layout.ActiveOrdersMode.DEFAULT, true);
		
		setSorter( new ColumnSorter(
			new DescriptionColumn().attach( this) ) );
	}
	
	public void sortRows() {
		sortBy( (Comparator) getSorter() );
	}

	/** The contract of the row (null outside the rows or for a row without one). */
	public jclient.ContractEntry getRowEntry( int row) {
		// JTable reports -1 when nothing is selected, which this check turns into null.
		if ( row < 0 || row >= getRowCount())
			return null;
		jclient.RowItem item = getRow( row, 0);
		return item == null ? null : item.getContract();
	}
}
