package feature.rss.newswire;

/**
 * The part of a rendered news row a point falls on: the time, a ticker, the headline, or the
 * ellipsis of a cut headline.
 */
public enum NewsContentRenderer$RowComponent {
	DATETIME,
	TICKERS,
	HEADLINE,
	ELLIPSIS
}
