/*
 * Shows an OK/Cancel dialog with one checked box per table column. On OK it removes the unchecked
 * columns from the table's own column model and hands that model to a listener. show first
 * searches a component tree for a table, then builds a header panel that a PanelListener binds and
 * fills, and shows it above the boxes. The model is changed in place, so the table loses the
 * columns before the listener runs; Cancel changes nothing and calls no listener.
 */
package trader.common.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import belvalio.AbstractContent;

/**
 * Lets the user choose which columns of a table are shown: a check box per column; the
 * unchecked ones are taken out of the table and the listener gets the table's new column model.
 */
public final class ColumnChooser {

	/** The chooser lists the table's columns as they are. */
	public static final int DEFAULT = 0;

	/** The chooser of a standard window, with the window's header above the columns. */
	public static final int STANDARD = 1;

	/** Gets the column model of the table after the user chose. */
	public interface Listener {
		/**
		 * The model given is the table's own column model, with the unchecked columns already
		 * removed.
		 */
		void onColumnsChosen(TableColumnModel columns);
	}

	/**
	 * The private constructor allows no instances; the class is used only through its static
	 * methods.
	 */
	private ColumnChooser() {
	}

	/**
	 * Shows the chooser over the component for the table of the content; modal: waits for the
	 * user's choice.
	 */
	public static void open(AbstractContent content, JTable table, Component parent, Listener listener, int mode, boolean modal) {
		// Passes no header, so the dialog shows only the check boxes.
		open(content, table, parent, listener, mode, modal, null);
	}

	/**
	 * Shows the chooser for the first table in the view; the panel listener is bound to the
	 * chooser's header panel (it fills it) and refreshed before the chooser shows.
	 */
	public static void show(AbstractContent content, Component view, Component parent, PanelListener panelListener, int mode, boolean modal) {
		// Depth-first search in child order; the view itself counts if it is a JTable.
		JTable table = findTable(view);
		if (table == null) {
			// With no table found it returns before binding the listener, so no dialog appears and
			// panelListener is not touched.
			return;
		}
		feature.desktop.ContentPanel header = new feature.desktop.ContentPanel(new java.awt.BorderLayout());
		// The panel is bound and refreshed before the dialog is built, so the header already holds
		// its content when it is placed above the boxes.
		panelListener.bindPanel(header);
		panelListener.refreshPanel();
		// The chosen model is set back on the table it came from.
		open(content, table, parent, columns -> table.setColumnModel(columns), mode, modal, header);
	}

	/**
	 * Returns the first JTable found in a pre-order walk of the component tree, or null when there
	 * is none.
	 */
	private static JTable findTable(Component c) {
		if (c instanceof JTable) {
			return (JTable) c;
		}
		if (c instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) c).getComponents()) {
				JTable table = findTable(child);
				if (table != null) {
					return table;
				}
			}
		}
		return null;
	}

	private static void open(AbstractContent content, JTable table, Component parent, Listener listener, int mode, boolean modal, Component header) {
		// This is the live model, so the removals below change the shown table directly.
		TableColumnModel model = table.getColumnModel();
		// The columns are copied first because removing them from the model shifts the model's
		// indices; the list pairs each check box with its column by position.
		List<TableColumn> columns = new ArrayList<>();
		JPanel boxes = new JPanel();
		boxes.setLayout(new BoxLayout(boxes, BoxLayout.PAGE_AXIS));
		if (header != null) {
			boxes.add(header);
		}
		List<JCheckBox> checks = new ArrayList<>();
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn c = model.getColumn(i);
			columns.add(c);
			// Each box starts checked and shows the header value as text; a null header shows as
			// "null".
			JCheckBox box = new JCheckBox(String.valueOf(c.getHeaderValue()), true);
			checks.add(box);
			boxes.add(box);
		}
		// Any answer but OK, including closing the dialog, returns without touching the model or
		// calling the listener.
		if (JOptionPane.showConfirmDialog(parent, boxes, null, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		for (int i = 0; i < columns.size(); i++) {
			// The count test keeps at least one column: with three columns all unchecked, the
			// first two are removed at counts 3 and 2, and the third stays because the count is
			// then 1.
			if (!checks.get(i).isSelected() && model.getColumnCount() > 1) {
				model.removeColumn(columns.get(i));
			}
		}
		// Called even when no box was unchecked.
		listener.onColumnsChosen(model);
	}
}
