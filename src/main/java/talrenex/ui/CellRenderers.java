/*
 * Holds the trade log's shared cell renderers as constants; the private constructor keeps the
 * class from being instantiated.
 */
package talrenex.ui;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/** The cell renderers of the trade log. */
public final class CellRenderers {
	/** Plain text cells; the model sets alignment and indentation per row. */
	public static final TableCellRenderer DEFAULT_RENDERER = new DefaultTableCellRenderer();

	private CellRenderers() {
	}
}
