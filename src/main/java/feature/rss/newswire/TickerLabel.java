/*
 * A label for one ticker in a news row, taking its font and border from the renderer that owns it.
 * The second constructor makes the "..." label, which has no contract, so getContract returns null
 * for it.
 */
package feature.rss.newswire;

import java.awt.Font;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.UIManager;
import java.awt.font.TextAttribute;

import jclient.Contract2;

/**
 * A ticker a headline names, in a news row; a hovered one is underlined. Made without a
 * contract, it stands for the tickers that did not fit ("...").
 */
class TickerLabel extends JLabel {

	final NewsContentRenderer owner;
	private final Contract2 contract;

	TickerLabel(NewsContentRenderer owner, Contract2 contract) {
		// The contract must not be null, because its symbol is read before anything else.
		super(contract.getSymbol());
		this.owner = owner;
		this.contract = contract;
		setBorder(NewsContentRenderer.getEmptyBorder());
		setFont(owner.getFont());
		// The UI default NewsPanel.tickerForeground is used when the look and feel defines it;
		// otherwise the renderer's foreground is.
		setForeground(UIManager.getColor("NewsPanel.tickerForeground") != null
			? UIManager.getColor("NewsPanel.tickerForeground") : owner.getForeground());
	}

	TickerLabel(NewsContentRenderer owner) {
		super("...");
		this.owner = owner;
		this.contract = null;
		setBorder(NewsContentRenderer.getEmptyBorder());
		setFont(owner.getFont());
		setForeground(owner.getForeground());
	}

	Contract2 getContract() {
		return contract;
	}

	@SuppressWarnings("unchecked")
	void setHovered(boolean hovered) {
		// The font's attribute map is edited and a new Font is built from it, since a Font cannot
		// be changed in place; only the underline attribute differs between hovered and not
		// hovered.
		Map<TextAttribute, Object> attributes = (Map<TextAttribute, Object>) getFont().getAttributes();
		attributes.put(TextAttribute.UNDERLINE, hovered ? TextAttribute.UNDERLINE_ON : -1);
		setFont(new Font(attributes));
	}
}
