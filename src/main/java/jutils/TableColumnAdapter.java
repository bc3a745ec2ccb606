/*
 * Empty implementations of all five TableColumnModelListener methods, so a subclass overrides only
 * the events it needs.
 */
package jutils;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * A column model listener that ignores every event; subclasses override those they handle.
 */
public abstract class TableColumnAdapter implements TableColumnModelListener
{
	@Override
	public void columnAdded( TableColumnModelEvent e) {
	}

	@Override
	public void columnRemoved( TableColumnModelEvent e) {
	}

	@Override
	public void columnMoved( TableColumnModelEvent e) {
	}

	/**
	 * Also fires whenever a column width changes, which can happen many times during a single
	 * drag.
	 */
	@Override
	public void columnMarginChanged( ChangeEvent e) {
	}

	@Override
	public void columnSelectionChanged( ListSelectionEvent e) {
	}
}
