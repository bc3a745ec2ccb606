/*
 * refresh rebuilds the held model's rows, then fires a full data change so that views redraw from
 * the rebuilt rows.
 */
package talrenex;

/** Rebuilds a trade log model's rows when a refresh was asked for while it was busy. */
class RefreshController {
	final ExecTableModel model;

	RefreshController( ExecTableModel model) {
		this.model = model;
	}

	static void refresh( RefreshController owner) {
		owner.model.rebuildRows();
		owner.model.fireTableDataChanged();
	}
}
