/*
 * Builds a scrollable trade log table over a new model, colours it, then fills it from the data
 * source. reload feeds the model a RESET marker, then one entry per execution in the source's
 * order, then BATCH_END. Colours come from getters that subclasses can override.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;

import jutils.Palette;

/**
 * A report of executions: those its data source gives, narrowed by its filter, in a trade log
 * table drawn in the report's colours (subclasses give their own).
 */
@SuppressWarnings("serial")
public class ExecReportView extends JPanel {
	protected final ClientApp app;
	private final ExecDataSource dataSource;
	private final ExecTableModel model;
	private final ExecTable table;
	private final boolean list;
	private final ExecReportTableModel$ReportSourceEnum reportSource;
	private final int detail;

	/**
	 * @param list whether the executions are listed one by one (fills not folded under their order)
	 * @param detail the detail level of the report's rows
	 */
	public ExecReportView( ClientApp app, ExecDataSource dataSource, ExecTableColumnMgr columns, boolean list, ExecFilter filter,
			ExecReportTableModel$ReportSourceEnum reportSource, int detail) {
		super( new BorderLayout());
		this.app = app;
		this.dataSource = dataSource;
		this.list = list;
		this.reportSource = reportSource;
		this.detail = detail;
		this.model = new ExecTableModel( columns, filter);
		this.table = new ExecTable( model);
		add( new JScrollPane( table), BorderLayout.CENTER);
		// applyColors runs inside this constructor, so a subclass override of it or of the colour
		// getters runs before the subclass's own fields are set.
		applyColors();
		reload();
	}

	/** Takes the executions of the data source anew. */
	public void reload() {
		// The markers bracket the executions: RESET comes before them and BATCH_END after.
		model.put( ExecEntry.RESET);
		for ( Execution e : dataSource.getExecutions())
			model.put( new ExecEntry( new ExecRecord( e)));
		model.put( ExecEntry.BATCH_END);
	}

	/** Draws the table in the report's colours. */
	protected void applyColors() {
		// isColored is always true here, so the dim text colour applies only in subclasses that
		// override it.
		table.setForeground( isColored() ? getTextColor() : getDimTextColor());
		table.setBackground( getBackgroundColor());
		table.setSelectionBackground( getHighlightColor());
	}

	public ExecTable getTable() {
		return table;
	}

	public boolean isList() {
		return list;
	}

	public ExecReportTableModel$ReportSourceEnum getReportSource() {
		return reportSource;
	}

	public int getDetail() {
		return detail;
	}

	/** Whether the rows are drawn in the report's colours (not dimmed). */
	public boolean isColored() {
		return true;
	}

	/** Whether the report has colours of its own: a live report has. */
	// guess: stored reports are shown dimmed
	protected boolean hasColors() {
		// Only LIVE counts as having colours; STORED gives false.
		return reportSource == ExecReportTableModel$ReportSourceEnum.LIVE;
	}

	public Color getTextColor() {
		return Color.BLACK;
	}

	public Color getDimTextColor() {
		return Palette.HINT_FOREGROUND;
	}

	public Color getBackgroundColor() {
		return Palette.BACKGROUND;
	}

	public Color getAlternateBackgroundColor() {
		// The same as the main background here, so rows alternate colours only if a subclass
		// overrides this.
		return Palette.BACKGROUND;
	}

	public Color getHighlightColor() {
		return Palette.HIGHLIGHT;
	}
}
