/*
 * Menu callback for a confirmation prompt. On OK it selects the given selector entry through the
 * client app's selector manager and then runs the confirm action; cancel does nothing.
 */
package feature.calendars.columns;

import feature.selector.SelectorEntry;
import feature.selector.menu.MenuActionListener;

import jutils.CommonUtils;

class AlertConfirmListener implements MenuActionListener {
	final SelectorEntry selector;
	final Runnable onConfirm;
	final CalendarAlertBaseColumn column;

	public @Override void onCancel() {
	}

	public @Override void onOK() {
		CalendarAlertBaseColumn.getClientApp().getSelectorManager().select(selector, true);
		// The confirm action runs only after the select call has returned.
		CommonUtils.safeRun(onConfirm);
	}

	AlertConfirmListener(final CalendarAlertBaseColumn column, final SelectorEntry entry, final Runnable onConfirm) {
		this.column = column;
		this.selector = entry;
		this.onConfirm = onConfirm;
	}
}
