/*
 * setItems posts a RefreshTask with the given list to the event thread. buildUpdate gives a copy
 * of a list, so later changes by the caller do not reach the copy.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/** Keeps a list view showing the items given last; the view is refreshed on the event thread. */
public class ItemsController {

	final JList<Object> view;

	public ItemsController(JList<Object> view) {
		this.view = view;
	}

	public void setItems(List<?> items) {
		// The list is passed on as given, so a change to it before the task runs changes what the
		// task receives.
		SwingUtilities.invokeLater(new RefreshTask(this, items));
	}

	static List<Object> buildUpdate(ItemsController controller, List<?> items) {
		// A new ArrayList copy; a null items list throws NullPointerException here.
		return new ArrayList<Object>(items);
	}
}
