/*
 * Owns the column collection a trade table shows and tells registered observers, through
 * java.util.Observable, whenever a whole new collection is set. The default constructor starts
 * from defaultColumns. Within this class only setColumns notifies, so edits made inside the
 * collection that getColumns returns reach no observer from here.
 */
package talrenex;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingConstants;

/**
 * The column settings of a trade table: which columns it shows, in which order and how wide;
 * observers hear each change.
 */
public class ExecTableColumnMgr extends Observable {
	private ExecTableColumnCollection columns;

	/** The default columns of the trade log. */
	public ExecTableColumnMgr() {
		this( defaultColumns());
	}

	public ExecTableColumnMgr( ExecTableColumnCollection columns) {
		this.columns = columns;
	}

	/**
	 * Builds a new collection on every call, so a window that edits its copy never alters another
	 * window's defaults.
	 */
	public static ExecTableColumnCollection defaultColumns() {
		ExecTableColumnCollection c = new ExecTableColumnCollection();
		c.add( new ColumnInfo( "Drill_Down", ExecTableModel.COL_DRILL_DOWN, SwingConstants.CENTER, true, 34, true));
		c.add( new ColumnInfo( "Action", ExecTableModel.COL_ACTION, SwingConstants.LEFT, false, 50, true));
		c.add( new ColumnInfo( "Quantity", ExecTableModel.COL_QUANTITY, SwingConstants.RIGHT, false, 70, true));
		c.add( new ColumnInfo( "Description", ExecTableModel.COL_DESCRIPTION, SwingConstants.LEFT, false, 200, true));
		c.add( new ColumnInfo( "Exec_Id", ExecTableModel.COL_EXEC_ID, SwingConstants.LEFT, false, 120, true));
		c.add( new ColumnInfo( "Contract", ExecTableModel.COL_KEY, SwingConstants.LEFT, false, 120, true));
		return c;
	}

	public ExecTableColumnCollection getColumns() {
		return columns;
	}

	public void setColumns( ExecTableColumnCollection columns) {
		this.columns = columns;
		// setChanged must come first: Observable.notifyObservers does nothing unless the changed
		// flag is set, and it clears the flag after telling the observers.
		setChanged();
		// Each observer receives the new collection as its update argument.
		notifyObservers( columns);
	}

	public void addColumnObserver( Observer o) {
		addObserver( o);
	}

	public void removeColumnObserver( Observer o) {
		deleteObserver( o);
	}
}
