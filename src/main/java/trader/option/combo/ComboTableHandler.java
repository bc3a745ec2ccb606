package trader.option.combo;

import javax.swing.JComponent;
import javax.swing.JTable;

import jtable.basic.TableHandler;

/**
 * Table handler that re-runs the combo filter, with both arguments null, after every selection
 * update.
 */
final class ComboTableHandler extends TableHandler
{
	ComboTableHandler( JComponent viewer ) {
		super( viewer );
	}

	@Override
	protected void updateSelection( JTable table, boolean isSelected, boolean selectionForRow ) 
	{
		super.updateSelection( table, isSelected, selectionForRow );
		
		// The delegate is expected to be a ComboTableFilter; the filter runs after the base
		// selection update.
		ComboTableFilter filter = (ComboTableFilter)delegate;
		filter.applyFilter( null, null );
	}
	
}
