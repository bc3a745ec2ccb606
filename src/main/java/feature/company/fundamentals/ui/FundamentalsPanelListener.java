/*
 * Turns a model update, which may come on any thread, into a rebuild of the panel's sections on
 * the Swing event thread.
 */
package feature.company.fundamentals.ui;

import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.UpdateListener;

/** Rebuilds the section panels of a fundamentals panel when its model changes. */
class FundamentalsPanelListener implements UpdateListener {

	final FundamentalsPanel2 panel;

	FundamentalsPanelListener(FundamentalsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// invokeLater runs the rebuild on the event thread after the current event, whichever
		// thread called run.
		SwingUtilities.invokeLater(() -> FundamentalsPanel2.refreshSectionsOf(panel));
	}
}
