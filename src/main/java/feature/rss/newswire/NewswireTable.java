/*
 * Wraps a ProfilableJtsTable over a NewsTableModel and puts one shared NewsContentRenderer on
 * every column. refresh queues a DeferredUpdateTask on the event thread. createUpdateTask and
 * updateUi are package-level hooks: the first gives such tasks a TableRefreshTask, the second the
 * table's updateUI.
 */
package feature.rss.newswire;

import javax.swing.SwingUtilities;

import trader.common.ui.ProfilableJtsTable;

/**
 * The headline table of a newswire page: its model, the table, and the renderer of its cells.
 * refresh updates and reconfigures the table after the pending Swing events.
 */
public class NewswireTable {

	private final NewsTableModel model;
	private final ProfilableJtsTable table;
	private final NewsContentRenderer<NewsTableModel> renderer = new NewsContentRenderer<>();

	public NewswireTable(NewsTableModel model) {
		this.model = model;
		this.table = new ProfilableJtsTable(model);
		configureTable(table);
	}

	public NewsTableModel getModel() {
		return model;
	}

	public ProfilableJtsTable getTable() {
		return table;
	}

	/** Gives every column the news renderer and fits the rows to the font. */
	public void configureTable(ProfilableJtsTable jtable) {
		// Only the columns present now get the renderer; a column added later keeps its default
		// renderer until configureTable runs again.
		for (int i = 0; i < jtable.getColumnModel().getColumnCount(); i++) {
			jtable.getColumnModel().getColumn(i).setCellRenderer(renderer);
		}
		// The profile is applied after the renderers are set.
		jtable.applyProfile();
	}

	public void refresh() {
		SwingUtilities.invokeLater(new DeferredUpdateTask(this));
	}

	static Runnable createUpdateTask(NewswireTable table) {
		return new TableRefreshTask(table);
	}

	static void updateUi(NewswireTable table) {
		table.table.updateUI();
	}
}
