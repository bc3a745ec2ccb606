/*
 * Runnable that wires the side column's cell renderer, a text field filled from the side values,
 * that field's upper-casing list renderer, and an editor around the field, in that order.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.TextCellRenderer;

class SideColumnInit implements Runnable
{
	final AttachedOrderSideColumn column;
	
	SideColumnInit(AttachedOrderSideColumn columnx)
	{
		this.column = columnx;
	}
	
	public @Override void run()
	{
		AttachedOrderSideColumn.setSideRenderer(this.column,
				new AttachedOrderSideColumn.CellSideRenderer(null));
		
		AttachedOrderSideColumn.setSideField(this.column, new TextCellRenderer(
				AttachedOrderSideColumn.getSideValues()));
		
		AttachedOrderSideColumn.getSideField(this.column).setRenderer(
				new SideUpperCaseRenderer(null));
		
		// The editor reads the field back through getSideField, so this step has to come after
		// setSideField.
		AttachedOrderSideColumn.setSideEditor(this.column, new MiscCellEditor(
				AttachedOrderSideColumn.getSideField(
						this.column), false));
	}
}
