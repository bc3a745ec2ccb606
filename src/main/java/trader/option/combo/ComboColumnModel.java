/*
 * Builds the combo table's column model by letting the base builder create it and then adjusting
 * each column. It clears the header renderer on columns that define none, blanks the header of
 * button-order columns, and sets a width for one column type.
 */
package trader.option.combo;

import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.ButtonOrderColumn;
import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.ColumnListener;
import jtable.layout.ColumnModelBuilder;

class ComboColumnModel extends ColumnModelBuilder 
{
	final PeriodPresets actionPanel;
	
	ComboColumnModel(PeriodPresets panel) {
		super();
		actionPanel=panel;
	}

	/* 
	 * Add button-order column customization
	 * 
	 */
	@Override
	public TableColumnModel createColumnModel( JComponent delegate, Layout layout, ColumnListener listener ) 
	{
		TableColumnModel colModel = super.createColumnModel( delegate, layout, listener );
		
		// Layout column i is paired with model column i, so the model returned by the base builder
		// must keep the layout's column order.
		for ( int i = 0; i < layout.getColumns().size(); i++ ) {
			Column column = layout.getColumns().get( i );
			TableColumn tableCol = colModel.getColumn( i );

			// no custom header renderer for this column
			if ( column.getHeaderRenderer() == null ) {
				// A TableColumn with a null header renderer falls back to the table header's
				// default renderer.
				tableCol.setHeaderRenderer( null );
			}
				
			boolean isButton = column instanceof ButtonOrderColumn;
			// button columns get an empty header
			if ( isButton ) {
				tableCol.setHeaderValue( "" );
			}
			
			int type = column.getType();
			// Type code 3220 gets width 79, the same width ComboColumns gives that type in the
			// default layout.
			if ( type == 3220 ) {
				tableCol.setWidth(79);
			}
		}
		
		return colModel;
	}
	
}
