/*
 * Bound to one CrossTypeColumn, each run makes a new CrossTypeEditor and gives that same instance
 * to the column twice: first as its editor component, then wrapped in a JTSCellEditor.
 */
package jcolumn.cross;

import veldaren.JTSCellEditor;

import trader.order.cross.CrossTypeEditor;

/**
 * Builds the cross type column's editor on the event thread: a cross type combo box as the
 * column's editor component, and the cell editor around it.
 */
class Account implements Runnable
{
	final CrossTypeColumn column;

	Account(CrossTypeColumn column)
	{
		this.column = column;
	}

	@Override
	public void run()
	{
		CrossTypeEditor editor = new CrossTypeEditor();
		CrossTypeColumn.assignEditorComponent(column, editor);
		CrossTypeColumn.assignEditor(column, new JTSCellEditor(editor));
	}
}
