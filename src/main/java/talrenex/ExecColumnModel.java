/*
 * Adapts an ExecTableColumnCollection to the column chooser's list model. Each edit changes the
 * collection in place, then fires a contents change over just the rows it touched, so the
 * chooser's list redraws them. Because the collection is also the selection, the chooser gets back
 * the edited columns themselves.
 */
package talrenex;

import java.awt.Component;

import javax.swing.AbstractListModel;

import jcolumn.ColumnChooserModel;

/**
 * The column chooser's model over the trade log's columns: shows, hides and moves them in the
 * collection it edits, which is the selection the chooser hands back.
 */
public class ExecColumnModel extends AbstractListModel<Object> implements ColumnChooserModel {
	private final ExecTableColumnCollection columns;
	private final Component owner;

	public ExecColumnModel( ExecTableColumnCollection columns, Component owner) {
		this.columns = columns;
		this.owner = owner;
	}

	public Component getOwner() { return owner; }

	@Override public int getSize() { return columns.size(); }

	@Override public Object getElementAt( int index) { return columns.getColumn( index); }

	@Override public void toggleColumn( int index) {
		ColumnInfo c = columns.getColumn( index);
		// An index that the collection does not resolve to a column is ignored.
		if (c == null) return;
		c.setVisible( !c.isVisible());
		fireContentsChanged( this, index, index);
	}

	@Override public boolean moveColumnUp( int index) {
		// Index 0 can't move up, and an index out of range is refused; false tells the chooser
		// nothing moved. Moving index 3 up swaps it with 2 and fires rows 2 to 3.
		if (index <= 0 || index >= columns.size()) return false;
		columns.moveColumn( index, index - 1);
		fireContentsChanged( this, index - 1, index);
		return true;
	}

	@Override public boolean moveColumnDown( int index) {
		// The last row can't move down: with 5 columns, index 4 fails the test 4 >= 4.
		if (index < 0 || index >= columns.size() - 1) return false;
		columns.moveColumn( index, index + 1);
		fireContentsChanged( this, index, index + 1);
		return true;
	}

	@Override public boolean setColumnShownById( int id, boolean shown) {
		// A linear search by column id: only the first match changes, and false means no column
		// has that id.
		for (int i = 0; i < columns.size(); i++) {
			if (columns.getColumn( i).getColId() == id) {
				columns.getColumn( i).setVisible( shown);
				fireContentsChanged( this, i, i);
				return true;
			}
		}
		return false;
	}

	/** The edited collection (the chooser's selection). */
	@Override public Object getSelection() { return columns; }
}
