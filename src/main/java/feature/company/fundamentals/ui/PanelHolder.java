/*
 * Places a contract's fundamentals panel in the centre of a border layout and keeps a contract
 * listener bound to this holder for callers to register. When that listener acts, the holder's
 * refresh revalidates and repaints the held panel.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.company.ContractListener;

import jclient.Contract2;

/**
 * Holds the fundamentals panel of a contract; when the trading window of that contract changes,
 * the panel is laid out and painted again.
 */
public class PanelHolder extends JPanel {

	private final Contract2 contract;
	private final JComponent panel;
	/**
	 * Created during field initialisation, before the constructor body runs, so the listener is
	 * given the holder while contract and panel are still unset.
	 */
	private final ContractListener listener = new TradeWindowListener(this);

	public PanelHolder(Contract2 contract, JComponent panel) {
		super(new BorderLayout());
		this.contract = contract;
		this.panel = panel;
		add(panel, BorderLayout.CENTER);
	}

	public ContractListener getListener() {
		return listener;
	}

	/**
	 * Revalidation comes first, so the new layout is in place before repaint draws it.
	 */
	void refresh() {
		panel.revalidate();
		panel.repaint();
	}

	static Contract2 currentContract(PanelHolder holder) {
		return holder.contract;
	}
}
