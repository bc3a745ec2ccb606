/*
 * Adapts a newswire page to the window framework's tabable interface. The constructor builds the
 * headline model (summary unless zoomed), wraps it in a NewswireTable inside a NewswirePanel, and
 * makes the inner table the first focus component; the panel is both the component and the view
 * handed out. The tab model and context come from the page, the display is a fixed empty view, and
 * floating and view mode are only recorded. onTabableReady refreshes the table, and detach tears
 * the panel down.
 */
package feature.rss.newswire;

import java.awt.Component;

import belvalio.TabPaneConfiguration;

import feature.rss.NewsEntry;

import jclient.PageTableModel;

import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabDisplay;
import veldaren.wintab.WintabEmptyView;
import veldaren.wintab.WintabTabable;
import veldaren.wintab.grid.WintabViewMode;

import trader.action.ActionHandler;
import trader.tab.TabModel;

/**
 * What a newswire page shows in its window: the headline table with its ticker bar. A zoomed
 * page lists the headlines in full, else as the summary.
 */
public class NewswireTabHost implements WintabTabable {

	/** The headline column: its cells are drawn whole by the news renderer. */
	static class HeadlineColumn extends NonEditableColumn<NewsEntry, TableView<NewsEntry>> {
		@Override
		public String getHeaderText() {
			return "Headline";
		}

		@Override
		public Object getValue(TableView<NewsEntry> view, NewsEntry row) {
			// The cell value is the entry itself, not a text, so the news renderer receives the
			// whole entry.
			return row;
		}

		@Override
		public void configureRenderer(TableView<NewsEntry> view, NewsEntry row, Component component, boolean selected,
			boolean focused) {
			// nothing to set: the news renderer draws the whole cell
		}
	}

	private final NewswirePage page;
	private final TabPaneConfiguration config;
	private final NewsTableModel model;
	private final NewswirePanel panel;
	private final WintabDisplay display = new WintabEmptyView();
	private Component focusComponent;
	private boolean floating;
	private WintabViewMode viewMode;

	public NewswireTabHost(NewswirePage page, TabPaneConfiguration config, boolean zoomed) {
		this.page = page;
		this.config = config;
		ColumnList columns = new ColumnList();
		columns.add(new HeadlineColumn());
		// A zoomed page lists headlines in full, so summary is the negation of zoomed; tickers are
		// always shown.
		model = new NewsTableModel(columns, !zoomed, true);
		panel = new NewswirePanel(new NewswireTable(model));
		// Focus starts on the inner table rather than the panel; setFocusComponent can replace it
		// later.
		focusComponent = panel.getTable().getTable();
	}

	public NewsTableModel getModel() {
		return model;
	}

	public Component getComponent() {
		return panel;
	}

	/** Drops the rows of the model and takes the table out of the page. */
	public void detach(NewsTableModel tableModel) {
		// The model is passed in rather than taken from the field. After this the panel has no
		// children, so this host cannot be shown again.
		tableModel.destroy();
		panel.removeAll();
	}

	@Override
	public PageTableModel getPageTableModel() {
		// a news page lists no orders or positions
		return null;
	}

	@Override
	public TabModel getTabModel() {
		return page.getParentWindow();
	}

	@Override
	public WintabContext getWintabContext() {
		return page;
	}

	@Override
	public Component getView() {
		return panel;
	}

	@Override
	public void setFloating(boolean is) {
		floating = is;
	}

	public boolean isFloating() {
		return floating;
	}

	@Override
	public void setViewMode(WintabViewMode value) {
		viewMode = value;
	}

	public WintabViewMode getViewMode() {
		return viewMode;
	}

	@Override
	public void onTabableReady() {
		// refresh queues the update on the event thread, so the table is reconfigured after the
		// pending events.
		panel.getTable().refresh();
	}

	@Override
	public WintabDisplay getDisplay() {
		return display;
	}

	@Override
	public Component getFocusComponent() {
		return focusComponent;
	}

	@Override
	public void setFocusComponent(Component component) {
		focusComponent = component;
	}

	@Override
	public ActionHandler createAction(TabModel frame, Runnable callback) {
		// the news page offers no action of its own
		return null;
	}
}
