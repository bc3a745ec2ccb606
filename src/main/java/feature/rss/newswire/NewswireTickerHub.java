/*
 * Receives ticker and text updates from any thread and applies them to its TickerBar label on the
 * event thread. showTickers copies the collection to an array at call time, so later changes by
 * the caller don't affect what is shown.
 */
package feature.rss.newswire;

import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jclient.Contract2;

/**
 * Shows the tickers of the selected headline (or a text in their place) in the page's ticker bar,
 * on the event thread.
 */
public class NewswireTickerHub implements TickerListener {

	/** The bar the tickers are shown in. */
	public static class TickerBar extends JLabel {
		public void setTickers(Contract2[] tickers) {
			StringBuilder sb = new StringBuilder();
			for (Contract2 c : tickers) {
				// Symbols are joined by two spaces with none before the first, e.g. IBM and AAPL
				// give "IBM  AAPL"; an empty array clears the label.
				sb.append(sb.length() == 0 ? "" : "  ").append(c.getSymbol());
			}
			setText(sb.toString());
		}
	}

	final TickerBar tickerView = new TickerBar();

	public TickerBar getTickerView() {
		return tickerView;
	}

	@Override
	public void showTickers(Collection<Contract2> contracts) {
		SwingUtilities.invokeLater(new NotifyTickersTask(this, contracts.toArray(new Contract2[0])));
	}

	@Override
	public void showText(String text) {
		SwingUtilities.invokeLater(() -> tickerView.setText(text));
	}
}
