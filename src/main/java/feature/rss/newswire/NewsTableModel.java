/*
 * Extends the headline table's row model with per-view state that renderers and mouse handlers
 * read: the selected entry, the entries marked read, the hovered row and x position, the summary
 * and ticker flags, and a source object. Only setSelectedEntry fires a table change; markRead and
 * setHover change state silently, so callers must repaint themselves.
 */
package feature.rss.newswire;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import feature.rss.NewsEntry;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.RowTableModel;

/**
 * The headlines of a news table: which one is selected, which are read, where the mouse hovers
 * (for the ticker labels), whether it is the summary table and shows tickers, and the source
 * (e.g. a research result) it lists.
 */
public class NewsTableModel extends RowTableModel<NewsEntry> {

	/**
	 * Read marks are held weakly, so an entry no longer referenced anywhere else drops out of the
	 * set by itself, and the set does not grow with old headlines.
	 */
	private final Set<NewsEntry> read = Collections.newSetFromMap(new WeakHashMap<>());
	private NewsEntry selectedEntry;
	/**
	 * -1 means the mouse is over no row.
	 */
	private int hoverRow = -1;
	private int hoverX;
	private final boolean summary;
	private final boolean showsTickers;
	private Object source;

	public NewsTableModel(ColumnList columns, boolean summary, boolean showsTickers) {
		super(columns);
		this.summary = summary;
		this.showsTickers = showsTickers;
	}

	public NewsEntry getSelectedEntry() {
		return selectedEntry;
	}

	public void setSelectedEntry(NewsEntry entry) {
		selectedEntry = entry;
		// The whole table is redrawn, because the previously selected row also needs repainting.
		fireTableDataChanged();
	}

	public boolean isUnread(NewsEntry entry) {
		// Every entry counts as unread until markRead is called for it.
		return !read.contains(entry);
	}

	public void markRead(NewsEntry entry) {
		read.add(entry);
	}

	public int getHoverRow() {
		return hoverRow;
	}

	public int getHoverX() {
		return hoverX;
	}

	/** The mouse is over the row at x (row -1: over none). */
	public void setHover(int row, int x) {
		hoverRow = row;
		hoverX = x;
	}

	public boolean isSummary() {
		return summary;
	}

	public boolean showsTickers() {
		return showsTickers;
	}

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	/** The column shown at the table column (the row does not change it). */
	public IColumn getColumn(int column, int row) {
		return getColumnAt(column, row);
	}
}
