/*
 * A two-column grid of label and value rows for the last, bid and ask of one contract. It reads
 * the values once when built and subscribes itself twice, as market record listener and as logger.
 * Every market event redraws all three values, and destroy removes both subscriptions.
 */
package jindexmeter;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;
import jclient.Logger;
import jclient.MarketData;
import jclient.MarketEvent;
import jclient.record.MarketRecordListener;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;
import trader.common.tag.Labels;

/**
 * The panel of the index meter page: the page locator (PageLocator.INDEX_METER_PAGE) finds an open
 * index meter page by this class and brings it forward instead of opening another.
 * <p>
 * It shows the live last, bid and ask of its contract (the index the meter was opened for): it
 * subscribes to the contract's market data while it is open and shows each change.
 */
// guess: no file of the tree says more of what the meter shows than its contract; the plainest form
public class IndexMeterPanel extends JPanel implements MarketRecordListener, Logger
{
	private static final long serialVersionUID = 1L;

	private final Contract2 m_contract;
	/**
	 * A single space keeps each value label at text height before the first price arrives.
	 */
	private final JLabel m_last = new JLabel(" ");
	private final JLabel m_bid = new JLabel(" ");
	private final JLabel m_ask = new JLabel(" ");

	public IndexMeterPanel(Contract2 contract) {
		// Zero rows with two columns means rows grow as label-value pairs are added; the gaps are
		// 10 pixels across and 4 down.
		super(new GridLayout(0, 2, 10, 4));
		m_contract = contract;
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(contract.getDescription()),
				BorderFactory.createEmptyBorder(4, 8, 4, 8)));
		add(new JLabel(new ActionGroup("Last").getTranslated()));
		add(m_last);
		add(Labels.BID.createLabel());
		add(m_bid);
		add(Labels.ASK.createLabel());
		add(m_ask);
		// Filled before subscribing, so the page shows the current values even if no event ever
		// arrives.
		update();
		contract.subscribe((MarketRecordListener) this);
		contract.subscribe((Logger) this); // the contract's first subscriber asks the farm for its top of book
	}

	/** The contract the meter shows. */
	public Contract2 getContract() {
		return m_contract;
	}

	/** Stops the contract's market data of this page (the page is closed). */
	public void destroy() {
		// Unsubscribes in the reverse order of subscription.
		m_contract.unsubscribe((Logger) this);
		m_contract.unsubscribe((MarketRecordListener) this);
	}

	private void update() {
		MarketData data = m_contract.getMarketData();
		m_last.setText(m_contract.getPriceFormatter().formatPrice(data.getLast()));
		m_bid.setText(m_contract.getPriceFormatter().formatPrice(data.getBid()));
		m_ask.setText(m_contract.getPriceFormatter().formatPrice(data.getAsk()));
	}

	@Override
	public void onMessage(MarketEvent event) {
		// Every event reformats all three prices from the contract's current market data, whatever
		// field changed; the labels are set through runOnEdt.
		ArrayUtils.runOnEdt(this::update);
	}

	@Override
	public boolean keepAliveAllowed() {
		return false;
	}

	@Override
	public void log(String message) {
		// The prefix makes these messages recognisable in the shared log.
		ArrayUtils.logInfo("Index meter: " + message);
	}
}
