/*
 * A frame that shows the trade log: an ExecTable over an ExecTableModel, held in a ResultsPanel,
 * with a layout menu. open builds a window on fresh default columns. It queues either the given
 * entries or the execution manager's history, then a BATCH_END, and it subscribes
 * executionListener and registers the window before showing it; dispose undoes both and destroys
 * the table. The layout helpers replace the model's column collection, which notifies the column
 * observers, and setTableFont passes each new font to the registered font listeners.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

import feature.font.FontType;

import jclient.SettingsListener;

import ji18n.Language;

/**
 * The trade log window: the executions of the session in an ExecTable, each new execution
 * (onExecution) put on its model; its layout menu clears the column layout or applies it again.
 */
public class ExecWindow extends JFrame implements ExecutionHandler {
	private static final long serialVersionUID = 1L;

	private final ExecTableModel model;
	private final ExecTable table;
	private ResultsPanel results;
	/** Hands the session's executions to the window while it is open. */
	private final ExecutionListener executionListener = e -> onExecution( e.getExecution(), !e.isHistorical());
	/**
	 * A CopyOnWriteArrayList lets a listener add or remove itself while setTableFont iterates over
	 * the list.
	 */
	private final List<SettingsListener> fontListeners = new CopyOnWriteArrayList<>();
	private Font tableFont = FontType.TRADE_LOG.font();

	public ExecWindow( ExecTableModel model) {
		super( Language.getString( "Trade_Log"));
		this.model = model;
		this.table = new ExecTable( model);
		getContentPane().add( new JScrollPane( table), BorderLayout.CENTER);
		// The table is shown in the results panel (filter, search and its row menu).
		getContentPane().removeAll();
		results = new ResultsPanel( model, table);
		getContentPane().add( results, BorderLayout.CENTER);
		JMenuBar bar = new JMenuBar();
		bar.add( new LayoutMenu( this));
		setJMenuBar( bar);
		setSize( 700, 300);
	}

	public ExecTable getTable() {
		return table;
	}

	/** A fill came: it is added to the log (the batch ends with it). */
	@Override
	public void onExecution( Execution execution, boolean fillEvent) {
		// The execution is wrapped as ExecRecord and then ExecEntry, the same wrapping that open
		// uses for the history.
		model.put( new ExecEntry( new ExecRecord( execution)));
		model.put( ExecEntry.BATCH_END);
	}

	public Font getTableFont() {
		return tableFont;
	}

	/** Sets the table font and tells the font listeners. */
	public void setTableFont( Font font) {
		tableFont = font;
		for ( SettingsListener l : fontListeners)
			l.applyFont( font);
	}

	public void addFontListener( SettingsListener l) {
		fontListeners.add( l);
	}

	public void removeFontListener( SettingsListener l) {
		fontListeners.remove( l);
	}

	/** The results panel of the window (its table and filter). */
	public ResultsPanel getResults() {
		return results;
	}

	/**
	 * Opens a trade log window on the main frame holding the given executions (for null the
	 * session's executions so far), which then shows each new execution of the session.
	 */
	public static ExecWindow open( java.util.List<ExecEntry> entries) {
		return open( entries, null);
	}

	/**
	 * As open(entries), placed at the bounds (null: over the main frame) before it shows: a place set
	 * once it is shown can lose to the window system's answer to its showing.
	 */
	public static ExecWindow open( java.util.List<ExecEntry> entries, java.awt.Rectangle bounds) {
		// Each window gets its own model and a new column manager on the default columns, with a
		// null filter that shows every entry.
		ExecWindow w = new ExecWindow( new ExecTableModel( new ExecTableColumnMgr(), null));
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		// With null entries the session history so far is replayed into the queue; otherwise only
		// the given entries are queued.
		if ( entries == null) {
			for ( Execution e : app.getServices().getExecutionManager().getHistory().getExecutions())
				w.model.put( new ExecEntry( new ExecRecord( e)));
		} else {
			for ( ExecEntry e : entries)
				w.model.put( e);
		}
		// A single BATCH_END follows the whole initial load.
		w.model.put( ExecEntry.BATCH_END);
		app.getServices().getExecutionManager().addListener( w.executionListener);
		app.getWindowManager().getExecWindows().register( w);
		if ( bounds != null)
			w.setBounds( bounds);
		else
			w.setLocationRelativeTo( app.getMainFrame());
		w.setVisible( true);
		// The window manager activates the window only after it has been shown.
		app.getWindowManager().getExecWindows().activate( w);
		return w;
	}

	@Override
	public void dispose() {
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		// Removing the listener stops the execution manager from feeding, and keeping a reference
		// to, a closed window.
		app.getServices().getExecutionManager().removeListener( executionListener);
		app.getWindowManager().getExecWindows().unregister( this);
		// The table is destroyed before the frame's own dispose.
		table.destroy();
		super.dispose();
	}

	/** The column layout the window shows. */
	static ExecTableColumnCollection getLayout( ExecWindow w) {
		return w.model.getColumnSettings().getColumns();
	}

	/** Shows the columns of the layout (a copy, so later changes stay the window's own). */
	static void applyLayout( ExecWindow w, ExecTableColumnCollection layout) {
		// saveColumnWidths runs while the old collection is still in place, before setColumns
		// replaces it and the observers hear of the change.
		w.table.saveColumnWidths();
		w.model.getColumnSettings().setColumns( layout.clone());
	}

	/** Back to the default columns. */
	static void clearLayout( ExecWindow w) {
		// setColumns passes the new default collection to the column observers.
		w.model.getColumnSettings().setColumns( ExecTableColumnMgr.defaultColumns());
	}

	/** A filter showing the executions of the selected rows' contracts. */
	static ExecFilter createFilter( RowSelection selection) {
		return new ExecFilter() {
			@Override
			public boolean accept( ExecRecord record) {
				// A record is accepted when the selection contains its details' conid; the
				// selection object is consulted on each call, not copied.
				return selection.contains( record.getDetails().getConid());
			}
		};
	}
}
