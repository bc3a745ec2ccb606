/*
 * Base for calendar columns that set alerts. confirmAlert shows a modal OK/Cancel dialog and
 * routes the answer to an AlertConfirmListener built from this column, the entry and the follow-up
 * action.
 */
package feature.calendars.columns;

import javax.swing.JOptionPane;

import feature.calendars.ui.CalendarItem;
import feature.selector.SelectorEntry;
import feature.selector.menu.MenuActionListener;

import jclient.ClientApp;

/**
 * A calendar column whose cells set alerts: before an alert is set the user confirms, and the
 * alert's selector entry is then selected.
 */
public abstract class CalendarAlertBaseColumn extends AbstractCalendarColumn<CalendarItem> {

	protected CalendarAlertBaseColumn(int width, boolean sortable, int alignment) {
		super(width, sortable, alignment);
	}

	/** Asks the user to confirm the alert; on OK the entry is selected and onConfirm runs. */
	protected void confirmAlert(String question, SelectorEntry entry, Runnable onConfirm) {
		MenuActionListener listener = new AlertConfirmListener(this, entry, onConfirm);
		// showConfirmDialog blocks until the user answers; closing the dialog counts as cancel,
		// since only OK_OPTION goes to onOK.
		if (JOptionPane.showConfirmDialog(null, question, null, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			listener.onOK();
		} else {
			listener.onCancel();
		}
	}

	static ClientApp getClientApp() {
		return ClientApp.getInstance();
	}
}
