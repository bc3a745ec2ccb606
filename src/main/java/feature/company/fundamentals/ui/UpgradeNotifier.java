/*
 * Wraps an upgrade panel. showNotice shows the notice's text as a message over the given window
 * through ArrayUtils.showMessage. contextOf returns the notifier itself, and getPanel returns the
 * panel it was built for.
 */
package feature.company.fundamentals.ui;

import java.awt.Window;

import trader.common.tag.ActionGroup;

import jutils.ArrayUtils;

/** Shows the upgrade notice over the window of its panel. */
class UpgradeNotifier {

	private final UpgradePanel panel;

	UpgradeNotifier(UpgradePanel panel) {
		this.panel = panel;
	}

	UpgradePanel getPanel() {
		return panel;
	}

	static UpgradeNotifier contextOf(UpgradeNotifier notifier) {
		return notifier;
	}

	static void showNotice(UpgradeNotifier notifier, Window window, ActionGroup notice) {
		ArrayUtils.showMessage(window, notice.getText());
	}
}
