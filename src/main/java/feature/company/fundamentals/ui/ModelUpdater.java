/*
 * Replaces a list view's model with a new one filled with the given items, in their order.
 */
package feature.company.fundamentals.ui;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** Puts a list of items into a list view. */
class ModelUpdater {

	private final JList<Object> view;

	private ModelUpdater(JList<Object> view) {
		this.view = view;
	}

	static ModelUpdater forView(JList<Object> view) {
		return new ModelUpdater(view);
	}

	void apply(List<Object> items) {
		// A fresh model is built and swapped in rather than the old one edited; JList.setModel
		// also clears the current selection.
		DefaultListModel<Object> model = new DefaultListModel<>();
		model.addAll(items);
		view.setModel(model);
	}
}
