/*
 * Builds the Query objects sent to the historical data server. createHistoryQuery fills one query
 * directly from a contract, duration, start time and step. buildQueries instead takes its id and
 * request from a RequestInfo, usually made by createRequestInfo, and returns that single query in
 * a list, or an empty list when the graph has no contract. Both write times with a fresh GMT
 * formatter in the yyyyMMdd-HH:mm:ss pattern.
 */
package solleza.xml;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jclient.Contract2;
import jclient.record.CalendarPanel;

/**
 * Makes the historical data queries of a graph: the request they belong to, and one query of the
 * graph's contract over a time range, by direction or by tick count.
 */
public class QueryFactory {

	/** The times of a query, in GMT. */
	private static final String TIME_FORMAT = "yyyyMMdd-HH:mm:ss";

	/**
	 * A query for the bars of the contract from the start time on, over the duration, in steps
	 * of the interval; its id is the routing key of the contract's exchange and type, and the
	 * source goes in the step field after the step.
	 */
	public static Query createHistoryQuery(Contract2 contract, solleza.settings.SourceType source,
			solleza.settings.TimePeriod duration, long start, String routerKey, solleza.settings.TimeStep interval) {
		// A new SimpleDateFormat on every call, because that class is not thread-safe; setting GMT
		// makes the written time the same whatever the machine's zone.
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		Query query = new Query();
		query.setId(routerKey);
		query.setConid(String.valueOf(contract.getConid()));
		// For example, a start of 0 milliseconds is written as "19700101-00:00:00".
		query.setStartTime(format.format(new Date(start)));
		query.setDuration(duration == null ? "" : duration.toString());
		// A null interval or a null source contributes an empty string, so with both null the step
		// is empty rather than "null".
		query.setStep((interval == null ? "" : interval.getId()) + (source == null ? "" : source.format(" ")));
		return query;
	}

	public RequestInfo createRequestInfo(TwsGraphSettings graphSettings, String queryId, int requestId) {
		Contract2 contract = graphSettings.getContract();
		// A graph without a contract gives an empty description instead of a null one.
		return new RequestInfo(queryId, contract == null ? "" : contract.getSymbol(), requestId);
	}

	/**
	 * The queries of the graph from start to end: the step is the mode (FORWARD, BACKWARD or
	 * TICK_COUNT), the duration the tick count when one is given (a count below one asks for the
	 * whole range).
	 */
	public List<Query> buildQueries(RequestInfo info, TwsGraphSettings graphSettings, TwsChartSettings chartSettings,
		Date start, Date end, int tickCount, long offset, QueryMode mode, boolean withGaps, CalendarPanel tickSource) {
		List<Query> queries = new ArrayList<>();
		Contract2 contract = graphSettings.getContract();
		// With no contract there is nothing to ask for, and the caller gets an empty, mutable
		// list.
		if (contract == null) {
			return queries;
		}
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		Query query = new Query();
		query.setId(info.getQueryId());
		query.setConid(String.valueOf(contract.getConid()));
		// The offset in milliseconds shifts only the start: a start of 10:00:00 with an offset of
		// 60000 is written 10:01:00, while the end stays as given.
		query.setStartTime(format.format(new Date(start.getTime() + offset)));
		query.setEndTime(format.format(end));
		// A tick count of 0 or below leaves the duration empty.
		query.setDuration(tickCount > 0 ? String.valueOf(tickCount) : "");
		// The mode's constant name, for example "TICK_COUNT", is sent as the step.
		query.setStep(mode.name());
		// Attaching the RequestInfo lets the answer be matched back to whoever asked.
		query.setRequest(info);
		queries.add(query);
		return queries;
	}
}
