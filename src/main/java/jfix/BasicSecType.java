/*
 * Formats contracts and execution lines for the simple security types and stores the four values
 * each subclass fixes: name, code, ticker width and price decimals. formatContract builds its text
 * piece by piece: the prefix and symbol, then a classifier or trading class, then the expiry
 * label, strike and right, display name, exchange and currency. Each piece is added only when both
 * its flag or hint and the contract's data allow it, so a subclass shapes the output by overriding
 * hasExpiry, hasStrike and displayName rather than the formatter.
 */
package jfix;

import jclient.Contract2;

import jutils.ArrayUtils;

import talrenex.ExecLine;

/**
 * The formatting the plain security types share: symbol, expiry label (types with an expiry),
 * strike and right (options), type, exchange and currency. Each type gives its name, code,
 * ticker width and price decimals.
 */
abstract class BasicSecType extends SecType {
	private final String m_name;
	private final String m_code;
	private final int m_tickerSize;
	private final int m_priceDecimals;

	BasicSecType(String name, String code, int tickerSize, int priceDecimals) {
		m_name = name;
		m_code = code;
		m_tickerSize = tickerSize;
		m_priceDecimals = priceDecimals;
	}

	@Override
	public String toString() {
		return m_name;
	}

	@Override
	public String code() {
		return m_code;
	}

	@Override
	public int tickerSize() {
		return m_tickerSize;
	}

	@Override
	public int priceDecimals() {
		return m_priceDecimals;
	}

	@Override
	public String formatContract(Contract c, boolean shortForm, boolean longForm, boolean withExchange,
			boolean withExtra, SecType$FormatHint hint) {
		// Starts from the type's prefix for this contract; a null symbol adds nothing instead of
		// "null".
		StringBuilder sb = new StringBuilder(prefix(c));
		sb.append(ArrayUtils.nonNull(c.symbol()));
		// The classifier wins: the trading class is added only when the hint does not ask for a
		// classifier or the contract has none, and matchesAccount(c) holds.
		if (hint != null && hint.addClassifier() && ArrayUtils.isNotEmpty(c.classifier())) {
			sb.append(' ').append(c.classifier());
		} else if (hint != null && hint.addTradingClass() && matchesAccount(c)) {
			sb.append(' ').append(c.tradingClass());
		}
		// Either a last trade date or a contract month is enough to add the label; the short form
		// uses shortLabel and the long form uses symbolOf.
		if (hasExpiry() && (ArrayUtils.isNotEmpty(c.lastTradeDate()) || ArrayUtils.isNotEmpty(c.contractMonth()))) {
			sb.append(' ').append(shortForm ? shortLabel(c) : symbolOf(c));
		}
		// Strike and right need a Contract2 that reports a right, so a plain Contract never shows
		// them.
		if (hasStrike() && c instanceof Contract2 && ((Contract2) c).hasRight()) {
			Contract2 o = (Contract2) c;
			sb.append(' ').append(ArrayUtils.format(o.getStrike())).append(' ').append(o.getRight());
		}
		if (longForm) {
			sb.append(' ').append(displayName());
		}
		// With withExchange set, exchange SMART adds " @SMART"; an empty exchange adds nothing.
		if (withExchange && ArrayUtils.isNotEmpty(c.exchange())) {
			sb.append(" @").append(c.exchange());
		}
		if (withExtra && ArrayUtils.isNotEmpty(c.currency())) {
			sb.append(' ').append(c.currency());
		}
		return sb.toString();
	}

	@Override
	public String formatLg(ExecLine line) {
		// The short line passes no exchange or currency and always appends the display name.
		return formatDetails(line.getSymbol(), null, line.getLocalSymbol(), null) + " " + displayName();
	}

	@Override
	public String formatLgLong(ExecLine line, boolean shortForm, boolean longForm) {
		// shortForm drops the local symbol, and longForm adds the display name.
		String text = formatDetails(line.getSymbol(), line.getExchange(), shortForm ? null : line.getLocalSymbol(),
				line.getCurrency());
		return longForm ? text + " " + displayName() : text;
	}
}
