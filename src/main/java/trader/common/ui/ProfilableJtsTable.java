/*
 * Builds a JTable with no grid lines that fills its viewport's height and sizes its rows to its
 * font when asked.
 */
package trader.common.ui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table of the program's windows whose look follows the user's table settings (row height by
 * font); configured again whenever its window's settings change.
 */
public class ProfilableJtsTable extends JTable {

	public ProfilableJtsTable(TableModel model) {
		super(model);
		setShowGrid(false);
		// The table's background covers the whole viewport even when there are few rows.
		setFillsViewportHeight(true);
	}

	/** Sets the row height to fit the table's font. */
	public void applyProfile() {
		// A font 15 pixels high gives rows of 19; the constructor does not call this, so rows keep
		// the JTable default until it is called.
		setRowHeight(getFontMetrics(getFont()).getHeight() + 4);
	}
}
