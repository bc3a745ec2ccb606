/*
 * Static helper that applies a row's renderer customisation to a component outside table painting.
 */
package jclient;

import java.awt.Component;

/**
 * Gives a cell's component the look its row gives every cell (a row whose data is not valid draws
 * disabled), outside a table's own rendering pass.
 */
public final class RowComponentUpdater {
	private RowComponentUpdater() {
	}

	public static void update(RowItem row, Component component) {
		// Table and column are passed as null and both flags as false, so an override of
		// customizeRenderer reached from here must not depend on them; the base version only sets
		// the enabled state.
		row.customizeRenderer(null, null, component, false, false);
	}
}
