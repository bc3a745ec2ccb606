/*
 * Adds nothing to BasketTraderPanel; BasketWindow chooses it when it is opened through openIndex.
 */
package tordenex;

/** The index arbitrage trader page: a basket traded against its index (ProgArbDialog asks the arb type). */
@SuppressWarnings("serial")
public class IndexTraderPanel extends BasketTraderPanel {

	public IndexTraderPanel( Basket basket) {
		super( basket);
	}
}
