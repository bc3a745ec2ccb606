/*
 * Shows a trade log's execution table in a scroll pane and narrows it through the model. Both
 * applyFilter and search replace the model's filter, so the latest call wins. The table's popup
 * menu runs FilterSelectedAction, which uses getSelectedRows and the factory to open a new trade
 * log window on this model's entries.
 */
package talrenex;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jclient.action.PanelFactory;
import jclient.action.TradeFilterPanel;

import ji18n.Language;

/**
 * The results of a trade log: its table of executions, which a filter or a search text narrows;
 * its row menu opens a trade log of the selected rows' contracts (FilterSelectedAction).
 */
@SuppressWarnings("serial")
public class ResultsPanel extends JPanel implements TradeFilterPanel {

	private final ExecTableModel model;
	private final ExecTable table;

	public ResultsPanel( ExecTableModel model, ExecTable table) {
		super( new BorderLayout());
		this.model = model;
		this.table = table;
		add( new JScrollPane( table), BorderLayout.CENTER);
		// A new trade log holding this one's executions, narrowed by the action's filter.
		PanelFactory<TradeFilterPanel> factory = ( owner, app) -> ExecWindow.open( model.getEntries()).getResults();
		JPopupMenu menu = new JPopupMenu();
		menu.add( new JMenuItem( new FilterSelectedAction( this, factory, Language.getString( "Filter_Selected"))));
		table.setComponentPopupMenu( menu);
	}

	public ExecTable getTable() {
		return table;
	}

	@Override
	public void applyFilter( ExecFilter filter) {
		model.setFilter( filter);
	}

	/** Shows the executions whose description (side, quantity, contract) holds the text. */
	@Override
	public void search( String text) {
		// Null text is treated as empty. Both sides are upper-cased, so the match ignores case.
		final String key = text == null ? "" : text.toUpperCase();
		model.setFilter( new ExecFilter() {
			@Override
			public boolean accept( ExecRecord record) {
				// Each test builds an ExecEntry from the record only to read its description.
				return new ExecEntry( record).getDescription().toUpperCase().contains( key);
			}
		});
	}

	/** The trade log rows selected in the panel's table (fills beneath an order are left out). */
	static Row1LegX[] getSelectedRows( ResultsPanel owner) {
		List<Row1LegX> rows = new ArrayList<>();
		for ( int row : owner.table.getSelectedRows()) {
			// Selected indexes are view indexes; converting them picks the right model rows when
			// the table is sorted or filtered.
			Row1LegX r = owner.model.getRow( owner.table.convertRowIndexToModel( row));
			// Selected rows that have no model row are skipped.
			if ( r != null)
				rows.add( r);
		}
		return rows.toArray( new Row1LegX[0]);
	}
}
