/*
 * Selection manager for the option chain. It remembers each table attached to it so clear can drop
 * their row selections, and outside legacy mode it marks every returned selection state for the
 * order entry editor.
 */
package feature.optionchain;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionManager;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyTarget;
import trader.order.EditorType;

public class OptionChainSelection extends SelectionManager {
	final OptionChainController owner;
	/**
	 * A copy-on-write list lets clear iterate a snapshot even if another table is attached at the
	 * same time.
	 */
	private final java.util.List<javax.swing.JTable> tables = new java.util.concurrent.CopyOnWriteArrayList<>();

	@Override
	public void attachTable(javax.swing.JTable table) {
		super.attachTable(table);
		tables.add(table);
	}

	/** Drops the rows (strikes) picked in the chain's tables. */
	public void clear() {
		for (javax.swing.JTable table : tables)
			table.clearSelection();
	}

	public OptionChainSelection(OptionChainController owner, HotkeyTarget target, Context context) {
		super(target, context);
		this.owner = owner;
	}

	@Override
	public SelectionState[] getSelections() {
		boolean z = OptionChainController.legacyMode;
		SelectionState[] r = super.getSelections();

		// A null or empty result is returned unchanged.
		if (!z  && r != null && !z && r.length > 0) {
			for (SelectionState state : r) {
				state.setEditorType(EditorType.ORDER_ENTRY);
				if (z) {
					break;
				}
			}
		}
		return r;
	}

}
