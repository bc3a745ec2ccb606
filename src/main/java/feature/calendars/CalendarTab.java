/*
 * A calendar window tab built from saved StreetCalendarContent. The constructor copies the
 * navigation context and the three filter flags, and places the navigation panel, holding a status
 * label, above the table. When the context has a type, it sends a ContentRequest with the tab
 * itself as the sink. Answers come back through onResult, which replaces the table's rows and
 * writes a summary into the status label, or through onMessage, which shows only the text. Both do
 * their work on the event thread.
 */
package feature.calendars;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;

import feature.calendars.ui.CalendarTableView;

import jtable.basic.ColumnList;

import veldaren.wintab.WintabDisplay;

import trader.tab.TabPanel;

/**
 * A tab of the calendar window: the event table of one calendar (its type, period and region,
 * kept by the navigation panel) and the three filters of its content. Tabs are ordered by when
 * they were made. The tab asks the server for its calendar's events and lists them (or shows why
 * there are none).
 */
public class CalendarTab extends TabPanel implements feature.calendars.content.ContentSink {

	/**
	 * Shared by all tabs, so each new tab gets the next order number, starting at 1.
	 */
	private static final AtomicInteger ORDER = new AtomicInteger();

	/** Where the tab's calendar is navigated to: its type, period and region. */
	public static class NavigationPanel extends JPanel {
		/**
		 * Can be replaced through setContext, but the tab's filters and first request are taken
		 * from the content at construction and do not follow later changes.
		 */
		private NavigationContext context;

		NavigationPanel(NavigationContext context) {
			this.context = context;
		}

		public NavigationPanel getSettings() {
			return this;
		}

		public NavigationContext getContext() {
			return context;
		}

		public void setContext(NavigationContext context) {
			this.context = context;
		}
	}

	private final int order = ORDER.incrementAndGet();
	private final CalendarTableView view = new CalendarTableView(columns());

	/** The columns of the event table: each event's underlying and what the event is. */
	private static ColumnList columns() {
		ColumnList columns = new ColumnList();
		columns.add(new feature.calendars.columns.UnderlyingColumn());
		return columns;
	}
	private final NavigationPanel navigationPanel;
	private final WintabDisplay fontView = new FontUpdateAdapter(this);
	private final boolean portfolioFilter;
	private final boolean monitoredFilter;
	private final boolean allEventsFilter;

	public CalendarTab(StreetCalendarContent content) {
		super(content);
		navigationPanel = new NavigationPanel(content.getNavigationContext());
		portfolioFilter = content.isPortfolioFilter();
		monitoredFilter = content.isMonitoredFilter();
		allEventsFilter = content.isAllEventsFilter();
		setLayout(new BorderLayout());
		add(navigationPanel, BorderLayout.NORTH);
		add(view, BorderLayout.CENTER);
		// status is initialised with the other instance fields before the constructor body runs,
		// so it already exists here even though it is declared below.
		navigationPanel.add(status);
		NavigationContext context = content.getNavigationContext();
		// Without a type no request is sent and the table stays empty.
		if (context.getType() != null) {
			new feature.calendars.content.ContentRequest(context.getType(), context.getPeriod(), context.getRegion()).send(this);
		}
	}

	private final javax.swing.JLabel status = new javax.swing.JLabel();

	@Override
	public void onResult(feature.calendars.content.ContentResult result) {
		// Results may arrive on another thread, so the table model and the label are touched only
		// on the event thread.
		javax.swing.SwingUtilities.invokeLater(() -> {
			feature.calendars.ui.CalendarSortModel<feature.calendars.ui.CalendarItem> rows = new feature.calendars.ui.CalendarSortModel<>();
			for (feature.calendars.ui.CalendarItem item : result.getData()) {
				rows.addRow(item);
			}
			view.getModel().setRows(rows);
			// The type and period are read from the result's own request, so the label names what
			// was actually asked for.
			status.setText(result.getRequest().getType() + " " + result.getRequest().getPeriod().getFormattedDate() + ": " + rows.size());
		});
	}

	@Override
	public void onMessage(String message) {
		// Changes the status text only; the rows already shown stay in the table.
		javax.swing.SwingUtilities.invokeLater(() -> status.setText(message));
	}

	public int getOrder() {
		return order;
	}

	public NavigationPanel getNavigationPanel() {
		return navigationPanel;
	}

	/** What hears the font changes of the tab. */
	public WintabDisplay getFontView() {
		return fontView;
	}

	public boolean isPortfolioFilter() {
		return portfolioFilter;
	}

	public boolean isMonitoredFilter() {
		return monitoredFilter;
	}

	public boolean isAllEventsFilter() {
		return allEventsFilter;
	}

	public CalendarTableView getTableView() {
		return view;
	}

	/**
	 * Gives package code static access to the table view as a plain Component.
	 */
	static Component getView(CalendarTab tab) {
		return tab.view;
	}
}
