/*
 * Base table model for option rows that draws alternating row shading and adjusts backgrounds
 * through LayoutTableModel; subclasses decide what a row click does, and PencilColumn triggers it.
 */
package feature.optionhedger;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import jtable.basic.ColorAdjuster;
import jtable.basic.ModelConfig;
import jtable.basic.RowTableModel;
import jtable.expandable.MarkerCellRenderer;
import jtable.layout.LayoutTableModel;

@SuppressWarnings("serial")
public abstract class OptionRowColumn<R extends OptionRow> extends RowTableModel<R> implements ColorAdjuster {
	public OptionRowColumn( ModelConfig config) {
		super( config); 
	}

	@Override
	public void renderRow( JTable table, Component comp, int viewRow, int row, boolean isSelected, boolean cellHasFocus) {
		super.renderRow( table, comp, viewRow, row, isSelected, cellHasFocus);
		// Runs after the base rendering so the alternating shading is applied over it.
		MarkerCellRenderer.renderAlternatingRow( this, comp, viewRow, row, isSelected);
	}
	
	public abstract void onRowClick( R row);
	
	@Override
	public Color adjustColor( Color bg) {
		return LayoutTableModel.adjustBackground( bg);
	}
}
