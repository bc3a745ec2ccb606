/*
 * A panel whose checkUpgrade defers an UpgradeHistoryTask to the event thread. It keeps a notifier
 * bound to itself and gives access to the window it sits in.
 */
package feature.company.fundamentals.ui;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A fundamentals panel that tells the user once of the upgrade (UpgradeHistory) when shown.
 */
public class UpgradePanel extends JPanel {

	final UpgradeNotifier notifier = new UpgradeNotifier(this);

	/** Shows the upgrade notice, if not shown yet, on the event thread. */
	public void checkUpgrade() {
		SwingUtilities.invokeLater(new UpgradeHistoryTask(this));
	}

	Window getWindow() {
		// Null while the panel is in no window.
		return SwingUtilities.getWindowAncestor(this);
	}
}
