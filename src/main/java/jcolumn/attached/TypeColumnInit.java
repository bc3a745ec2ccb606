/*
 * Runnable that wires the hedging-type column: its cell renderer, a TextCellRenderer field with no
 * preset values, that field's upper-casing list renderer, and last an editor that reads the field
 * back, so it must follow setTypeField.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.TextCellRenderer;

class TypeColumnInit implements Runnable
{
	final AttachedOrderHedgingTypeColumn column;
	
	TypeColumnInit(AttachedOrderHedgingTypeColumn columnx)
	{
		this.column = columnx;
	}
	
	public @Override void run()
	{
		AttachedOrderHedgingTypeColumn.setTypeRenderer(this.column,
				new AttachedOrderHedgingTypeColumn.TypeCellRenderer(null));
		
		AttachedOrderHedgingTypeColumn.setTypeField(
				this.column, new TextCellRenderer());
		
		AttachedOrderHedgingTypeColumn.getTypeField(this.column).setRenderer(
				new TypeUpperCaseRenderer(null));
		
		AttachedOrderHedgingTypeColumn.setTypeEditor(this.column, new MiscCellEditor(
				AttachedOrderHedgingTypeColumn.getTypeField(
						this.column), false));
	}
}
