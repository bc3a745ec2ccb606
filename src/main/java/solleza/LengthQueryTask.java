/*
 * Starts a query once a length is reported: the length is added to a fixed base, and the query
 * runs with the stored symbol, filters, dates and query type.
 */
package solleza;

import com.ib.support.indicator.LengthCallback;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter.DebugArea;
import jutils.DataLogger;

class LengthQueryTask implements LengthCallback { final SearchEntry owner;
	final long baseLength;
	final TwsGraphSettings settings;
	final TwsGraphSettings fallbackSettings;
	final String symbol;
	final String exchange;
	final List filters;
	final Date startDate;
	final Date endDate;
	final QueryType queryType;

	LengthQueryTask(SearchEntry owner, long baseLength, TwsGraphSettings settings,
	                TwsGraphSettings fallbackSettings, String symbol, String exchange, List filters, Date startDate, Date endDate, QueryType queryType) {
		super();
		this.owner = owner;
		this.baseLength = baseLength;
		this.settings = settings;
		this.fallbackSettings = fallbackSettings;
		this.symbol = symbol;
		this.exchange = exchange;
		this.filters = filters;
		this.startDate = startDate;
		this.endDate = endDate;
		this.queryType = queryType;
	}

	@Override
	public void onLengthChanged(long length) {
		// A base of 100 and a reported length of 20 give 120.
		long finalLength = baseLength + length;
		// Null settings fall back to fallbackSettings; the owner builds the query settings from
		// them.
		TwsGraphSettings qSettings = owner.createQuerySettings(settings != null ? settings : fallbackSettings);
		qSettings.setSymbol(symbol);
		DataLogger.log(DebugArea.QUERY, Level.FINER, this,
		               "Pre-query length", baseLength, length, finalLength, symbol, exchange);
		owner.startQuery(qSettings, filters, startDate, endDate, finalLength, queryType);
	}
}
