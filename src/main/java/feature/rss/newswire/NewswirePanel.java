/*
 * Lays out a news view as a ticker label above a scrolling headline table, and carries the filter
 * and content that NewsTab reads when it reloads. A component listener on the ticker view
 * revalidates the panel, so showing or hiding the bar gives the bar its space or takes it back.
 * The filter and content are plain fields that have no effect until a caller reads them.
 */
package feature.rss.newswire;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The newswire page's panel: the ticker bar above the headline table; showing or hiding the bar
 * lays the panel out again.
 */
public class NewswirePanel extends JPanel {

	private final NewswireTable table;
	/**
	 * Each panel owns its ticker hub; getTickerListener exposes it, so tickers can be pushed into
	 * this panel's bar.
	 */
	private final NewswireTickerHub tickers = new NewswireTickerHub();

	public NewswirePanel(NewswireTable table) {
		super(new BorderLayout());
		this.table = table;
		tickers.getTickerView().addComponentListener(new RevalidateOnVisibility(this));
		add(tickers.getTickerView(), BorderLayout.NORTH);
		// The table sits in a scroll pane, so its header shows and long lists scroll.
		add(new JScrollPane(table.getTable()), BorderLayout.CENTER);
	}

	public NewswireTable getTable() {
		return table;
	}

	private NewsFilter filter;
	private belvalio.AbstractContent content;

	/** The news content the panel shows; null while it shows none. */
	public belvalio.AbstractContent getContent() {
		return content;
	}

	public void setContent(belvalio.AbstractContent content) {
		this.content = content;
	}

	/** Which headlines the panel lists; null for all. */
	public NewsFilter getFilter() {
		return filter;
	}

	public void setFilter(NewsFilter filter) {
		this.filter = filter;
	}

	public TickerListener getTickerListener() {
		return tickers;
	}
}
