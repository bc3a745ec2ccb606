/*
 * Shows report entries in a JTable over a NewsItemTableModel given this panel, with a notice under
 * the table for hidden reports. The panel holds a copy of the entries, a filter on report ids and
 * a show-all flag, with package accessors for them. Each setter fires a full data change, so the
 * table reads every row again.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import feature.company.fundamentals.ReportEntry;

import jtable.basic.ColumnList;

/**
 * A table of a contract's reports: the entries the filter accepts and that are enabled, or all of
 * them with show-all on; a notice tells when some are hidden.
 */
public class ReportTablePanel extends JPanel {

	/** Which report ids the table shows. */
	public interface Filter {
		boolean accepts(String id);
	}

	/** The notice shown when some reports are hidden. */
	static class HiddenNotice extends JLabel {
		HiddenNotice(String text) {
			super(text);
		}

		/**
		 * Visibility only; BorderLayout gives no room to a hidden component, so the gap closes.
		 */
		void setShown(boolean shown) {
			setVisible(shown);
		}
	}

	/**
	 * Null until setEntries is first called.
	 */
	private List<ReportEntry> entries;
	/**
	 * Accepts every id until setFilter replaces it.
	 */
	private Filter filter = id -> true;
	private boolean showAll;
	private final HiddenNotice hiddenNotice = new HiddenNotice("*");
	private final NewsItemTableModel model;

	public ReportTablePanel(ColumnList columns) {
		super(new BorderLayout());
		model = new NewsItemTableModel(this, columns);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		add(hiddenNotice, BorderLayout.SOUTH);
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
		model.fireTableDataChanged();
	}

	public void setEntries(Collection<ReportEntry> entries) {
		// Copied, so later changes to the caller's collection do not reach the table until
		// setEntries is called again; a null collection throws here.
		this.entries = new ArrayList<ReportEntry>(entries);
		model.fireTableDataChanged();
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
		model.fireTableDataChanged();
	}

	static List<ReportEntry> entriesOf(ReportTablePanel panel) {
		return panel.entries;
	}

	static boolean isShowAll(ReportTablePanel panel) {
		return panel.showAll;
	}

	static HiddenNotice hiddenNoticeOf(ReportTablePanel panel) {
		return panel.hiddenNotice;
	}
}
