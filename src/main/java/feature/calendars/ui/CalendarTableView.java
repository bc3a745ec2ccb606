/*
 * Assembles a scrollable grid table over a DefaultCalendarTable model, with an open-calendar
 * button below it. The model is created first and then handed the table built on it, so the two
 * refer to each other; replacing either one means redoing that link. The selected tab is plain
 * state set from outside and kept for the open button, whose listener is given this view. populate
 * refills a sort model from a list of items and hands it to the model as its rows.
 */
package feature.calendars.ui;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jtable.basic.ColumnList;

import veldaren.wintab.WintabTabable;

import trader.common.tag.LabelKeys;

/**
 * The table of a calendar's events: the rows of its sort model, and a button that opens the
 * street calendar of the selected calendar tab.
 */
public class CalendarTableView extends JPanel {

	private final DefaultCalendarTable model;
	private final JTable table;
	private WintabTabable selectedTab;

	public CalendarTableView(ColumnList columns) {
		super(new BorderLayout());
		model = new DefaultCalendarTable(columns);
		// the cells are drawn by the calendar's columns
		table = new jtable.basic.GridTable<>(model);
		model.setTable(table);
		add(new JScrollPane(table), BorderLayout.CENTER);
		JButton open = new JButton(LabelKeys.OPEN_CALENDAR.getText());
		open.addActionListener(new OpenStreetCalendarListener(this));
		add(open, BorderLayout.SOUTH);
	}

	public DefaultCalendarTable getModel() {
		return model;
	}

	public JTable getTable() {
		return table;
	}

	/** The calendar tab the view belongs to (the open button opens its type). */
	public void setSelectedTab(WintabTabable tab) {
		selectedTab = tab;
	}

	public WintabTabable getSelectedTab() {
		return selectedTab;
	}

	static CalendarTableView getTabPanel(CalendarTableView view) {
		return view;
	}

	/** Fills the list with the items and shows it. */
	static void populate(CalendarTableView view, CalendarSortModel<CalendarItem> list, List<CalendarItem> items) {
		// Clearing first keeps rows from an earlier fill from staying on; the same list object is
		// reused, not replaced.
		list.clear();
		for (CalendarItem item : items) {
			list.addRow(item);
		}
		view.model.setRows(list);
	}
}
