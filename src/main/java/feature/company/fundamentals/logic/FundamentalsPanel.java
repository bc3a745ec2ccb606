/*
 * Swing tab that renders its model's report text as HTML in a read-only editor pane. It registers
 * with the model at construction, re-reads the text on the event dispatch thread after each
 * change, and then asks an enclosing TabModel window to update its tabs.
 */
package feature.company.fundamentals.logic;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import belvalio.FundamentalsContent;

import trader.tab.TabPanel;

/**
 * The fundamentals tab of a contract: shows the report of its model's type, and follows the
 * model as reports come.
 */
public class FundamentalsPanel extends TabPanel {

	private final FundamentalsModel model;
	private final JEditorPane view = new JEditorPane("text/html", "");

	public FundamentalsPanel(FundamentalsContent content, FundamentalsModel model) {
		super(content);
		this.model = model;
		setLayout(new BorderLayout());
		view.setEditable(false);
		JScrollPane scroll = new JScrollPane(view);
		// a new window is packed around the report, which may not have come yet
		scroll.setPreferredSize(new java.awt.Dimension(480, 360));
		add(scroll, BorderLayout.CENTER);
		// Model listeners run on whatever thread delivered the report, so invokeLater moves the
		// refresh onto the event dispatch thread before the pane is touched.
		model.addListener(() -> SwingUtilities.invokeLater(this::refreshView));
		// Shows any text the model already holds, or an empty pane when nothing has come yet.
		refreshView();
	}

	public FundamentalsModel getModel() {
		return model;
	}

	void refreshView() {
		String text = model.getText(model.getType());
		view.setText(text == null ? "" : text);
		// Moves the caret to the start so each new report is shown from its top rather than at the
		// old scroll position.
		view.setCaretPosition(0);
		if (SwingUtilities.getWindowAncestor(this) instanceof trader.tab.TabModel) {
			((trader.tab.TabModel) SwingUtilities.getWindowAncestor(this)).updateTabs(false); // a reopened tab's contract is known by its report
		}
	}

	@Override
	public String getTabTitle() {
		// the contract's symbol, as the user knows it (its id while the contract is not known yet)
		int conid = model.getConidExchange().getConid();
		jclient.Contract2 contract = jclient.ClientApp.getInstance().getContractCache().getContract(conid);
		return "Fundamentals " + (contract == null ? String.valueOf(conid) : contract.getSymbol());
	}
}
