/*
 * Builds a filter from the rows selected in the owning results panel and opens a new trade filter
 * panel with that filter.
 */
package talrenex;

import java.awt.event.ActionEvent;

import jclient.action.PanelFactory;
import jclient.action.TradeFilterPanel;

class FilterSelectedAction extends ExecAction<TradeFilterPanel> {

	final ResultsPanel owner;
	
	FilterSelectedAction(ResultsPanel owner, PanelFactory provider, String name) {
		super( provider, name);
		this.owner = owner;
	}

	@Override
	public void perform(ActionEvent e) {
		Row1LegX[] rows = ResultsPanel.getSelectedRows(owner);
		// A null selection does nothing; an empty array still runs the filter with an empty
		// RowSelection.
		if (rows != null) {
			RowSelection conids = new RowSelection();
			for (Row1LegX r : rows) {
				conids.add( r);
			}
			ExecFilter filt = ExecWindow.createFilter(conids);
			this.runWith( filt);
		}
	}

};
