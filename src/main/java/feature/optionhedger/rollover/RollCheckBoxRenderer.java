/*
 * Renders table cells as one reused check box labelled with the localized Roll_To text. The
 * checked state comes only from the controller's roll-selection flag, not from the cell value, row
 * or column. Every cell this renderer draws therefore shows the same state.
 */
package feature.optionhedger.rollover;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import ji18n.Language;

class RollCheckBoxRenderer extends JCheckBox
	implements TableCellRenderer
{
    final RolloverController owner;

    private RollCheckBoxRenderer(RolloverController owner )
	{
		super();
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(
			JTable table, 
			Object value, 
			boolean isSelected, 
			boolean hasFocus, 
			int row, int column)
	{
		this.setText( Language.get( "Roll_To" ) );
		this.setSelected( RolloverController.isRollSelected( this.owner) );
		
		return this;
	}
}
