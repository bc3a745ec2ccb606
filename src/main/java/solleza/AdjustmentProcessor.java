/*
 * Splits one history query into a chain of queries, one per adjustment step, and adjusts their
 * results with the adjustment history. The constructor fixes a period that covers both the query
 * and the adjustment range. onAdjustments builds the chain from the history's steps and sends its
 * head, and each complete result in onResult sends the next, so the queries run one at a time.
 * With aggregation on and more than one step, adjusted bars and ticks in step-boundary periods are
 * held back and merged into the last result. If adjustments fail or are unavailable, the original
 * query is sent as is.
 */
package solleza;

import feature.adjustments.AdjustmentRange;
import feature.adjustments.DateParser;
import feature.adjustments.PeriodCalculator;
import feature.mt.AdjustmentCallback;
import feature.mt.shared.history.AdjustmentHistory;
import feature.mt.shared.history.AdjustmentStep;
import feature.mt.shared.history.AdjustmentSteps;
import solleza.settings.AggregationSettings;
import solleza.xml.AdjustedEvent;
import solleza.xml.Bar;
import solleza.xml.CancelQuery;
import solleza.xml.Combinable;
import solleza.xml.Event;
import solleza.xml.Gap;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;
import solleza.xml.Tick;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.ArrayUtils;
import jutils.DataLogger;
import jutils.TradingTime;

final class AdjustmentProcessor implements AdjustmentCallback {
	final QueryDispatcher owner;
	private final AdjustmentRange adjuster;
	/**
	 * Queries still to be sent, in step order; each is removed just before it is sent.
	 */
	private final Queue<Query> chain;
	private final Query query;
	/**
	 * Period starts, from settings.toPeriodStart, of step boundaries; results in these periods are
	 * held back for combining.
	 */
	private final Set<Long> adjustedTimes;
	/**
	 * Step string taken from the first result and copied onto every later chained query.
	 */
	private String step;
	private AggregationSettings settings;
	private AdjustmentHistory history;
	private final SortedSet<Bar> bars;
	private final SortedSet<Tick> ticks;
	private boolean combineNeeded;
	/**
	 * Read and written from callbacks and cancel, so it is volatile.
	 */
	private volatile boolean cancelled;
	/**
	 * Id of the query in flight, which cancel targets; null when none is in flight.
	 */
	private String lastSentId;
	private TradingTime startTime;
	private TradingTime endTime;

	public AdjustmentProcessor(QueryDispatcher owner, AdjustmentRange adjuster, Query query) {
		super();
		this.owner = owner;
		chain = new LinkedList<Query>();
		adjustedTimes = new HashSet<Long>(1);
		bars = new TreeSet<Bar>();
		ticks = new TreeSet<Tick>();
		this.query = query;
		this.adjuster = adjuster;
		computePeriod();
	}

	/**
	 * A missing end is derived from the other end, one query period back (-1) or forward (+1);
	 * with both missing, the period ends now. For example, a query with only an end time gets a
	 * start one period earlier.
	 */
	private void computePeriod() {
		startTime = ArrayUtils.isNotEmpty(query.getStartTime()) ? TradingTime.parse(query.getStartTime()) : null;
		endTime = ArrayUtils.isNotEmpty(query.getEndTime()) ? TradingTime.parse(query.getEndTime()) : null;
		if (startTime == null && endTime == null) {
			endTime = TradingTime.current();
		}
		if (startTime == null) {
			startTime = PeriodCalculator.calculate(query, endTime, -1);
		}
		if (endTime == null) {
			endTime = PeriodCalculator.calculate(query, startTime, 1);
		}
		// widen the period so that it covers the whole adjustment range
		startTime = TradingTime.earliest(startTime, DateParser.parse(adjuster.getFirstDate()));
		// The adjuster's last date is a day and counts in full, so the end moves one day past it.
		endTime = TradingTime.latest(endTime, DateParser.parse(adjuster.getLastDate()).addDays(1));
		DataLogger.log(DebugArea.ADJUSTMENTS, Level.FINER, this, "Calculated period",
						query.getStartTime(), query.getEndTime(), startTime.getTimeInMillis(),
						endTime.getTimeInMillis());
	}

	@Override
	public void onAdjustments(AdjustmentHistory history) {
		QueryDispatcher.setAdjustmentFailed(owner, false);
		if (!cancelled) {
			QueryDispatcher.getPendingRequests(owner).remove(query.getId());
		} else {
			DataLogger.log(DebugArea.QUERY, Level.FINE, this, "Cancelled");
			return;
		}
		this.history = history.snapshot();
		AdjustmentSteps steps = history.getSteps();
		// With no steps, one placeholder step for the query's own contract with "-1" dates gives
		// the chain its step 0.
		if (steps.size() == 0) {
			steps.add(new AdjustmentStep(query.getConid(), "-1", "-1"));
		}
		settings = query.getAggregationSettings();
		boolean aggregating = settings != null && settings.isAggregating();
		if (aggregating) {
			steps = steps.merge(history.getExtraSteps());
		}
		// This must be set before buildQuery runs, because buildQuery records boundary periods
		// only when it is true.
		combineNeeded = steps.size() > 1 && aggregating;
		DataLogger.log(DebugArea.ADJUSTMENTS, Level.FINER, this, "step", settings,
						"may need to combine", Boolean.valueOf(combineNeeded));
		// Step 0 skips the processStep filters; a null from buildQuery is dropped by enqueue.
		enqueue(buildQuery(steps, 0));
		for (int i = 1; i < steps.size(); i++) {
			processStep(steps, i);
		}
		// Only the head is sent here; the rest go out from onResult as results complete.
		Query first = chain.poll();
		if (first != null) {
			DataLogger.log(DebugArea.QUERY, Level.INFO, this, "Start chain");
			sendQuery(first);
		} else {
			DataLogger.log(DebugArea.QUERY, Level.WARNING, this, "Query chain empty", steps);
		}
	}

	/**
	 * Step i is skipped when its end date is "-1" or the adjuster's first date comes after it,
	 * using compareTo on the date strings.
	 */
	private void processStep(AdjustmentSteps steps, int i) {
		AdjustmentStep step = steps.get(i);
		if (!ArrayUtils.isEqual(step.getEndDate(), "-1")) {
			if (adjuster.getFirstDate().compareTo(step.getEndDate()) <= 0) {
				Query query = buildQuery(steps, i);
				if (query != null) {
					if (!ArrayUtils.isEqual(this.query.getConid(), String.valueOf(step.getConid()))) {
						query.setOriginalConid(this.query.getConid());
						query.setConidChanged(true);
					}
					query.prepare();
					// replace the duration by an explicit period covering this step
					if (adjuster.getLastDate().compareTo(step.getEndDate()) > 0 || query.getDuration() == null) {
						query.setDuration(null);
						String rdd = step.getStartDate();
						// A "-1" start date means the step has no start, so null goes to
						// TradingTime.earliest.
						TradingTime rdt = ArrayUtils.isEqual(rdd, "-1") ? null : DateParser.parse(rdd);
						query.setStartTime(TradingTime.earliest(startTime, rdt).toDateTimeString());
						TradingTime newend = DateParser.parse(step.getEndDate()).addDays(1);
						// The explicit end is one day past the step's end date, and never earlier
						// than endTime.
						query.setEndTime(TradingTime.latest(endTime, newend).toDateTimeString());
					}
					String rdd = query.getStartTime();
					if (rdd == null) {
						DataLogger.log(DebugArea.QUERY, Level.FINER, this, "Process",
								Integer.valueOf(i), step);
						enqueue(query);
					} else {
						// A start equal to the end spans nothing, so that query is left out of the
						// chain.
						if (rdd.equals(query.getEndTime())) {
							DataLogger.log(DebugArea.QUERY, Level.FINE, this, "Skip",
									Integer.valueOf(i), step, adjuster, query);
						} else {
							DataLogger.log(DebugArea.QUERY, Level.FINER, this, "Process",
									Integer.valueOf(i), step);
							enqueue(query);
						}
					}
				}
			} else {
				DataLogger.log(DebugArea.QUERY, Level.FINE, this, "Skip",
						Integer.valueOf(i), step, adjuster);
			}
		} else {
			DataLogger.log(DebugArea.QUERY, Level.FINE, this, "Skip",
					Integer.valueOf(i), step, adjuster);
		}
	}

	private void enqueue(Query query) {
		if (query != null) {
			DataLogger.log(DebugArea.QUERY, Level.FINER, this, "Add to chain", query);
			chain.offer(query);
		}
	}

	private void sendQuery(Query query) {
		if (!cancelled) {
			DataLogger.log(DebugArea.QUERY, Level.FINER, this, "Send", query, lastSentId);
			// The id is stored before sending so a cancel arriving meanwhile can target this
			// query.
			lastSentId = query.getId();
			owner.send(query);
		}
	}

	/**
	 * Returns true when another query was sent, false when cancelled or the chain is empty;
	 * lastSentId is reset first, so a cancel after the last result finds nothing in flight.
	 */
	private boolean sendNextQuery() {
		lastSentId = null;
		boolean finished = false;
		if (!cancelled) {
			Query query = pollQuery();
			if (query != null) {
				finished = true;
				query.setStep(step);
				sendQuery(query);
			}
		}
		return finished;
	}

	private Query pollQuery() {
		return chain.poll();
	}

	/**
	 * Drops queued queries and held events; only the query in flight, if any, is cancelled
	 * upstream, with cancel as the template for its id.
	 */
	public void cancel(CancelQuery cancel) {
		cancelled = true;
		chain.clear();
		bars.clear();
		ticks.clear();
		if (lastSentId != null) {
			CancelQuery ac = cancel.forQuery(lastSentId);
			lastSentId = null;
			DataLogger.log(DebugArea.QUERY, Level.FINE, this, "Cancel", cancel, ac);
			owner.sendCancel(ac);
		} else {
			DataLogger.log(DebugArea.QUERY, Level.FINE, this, "Nothing to cancel", cancel);
		}
	}

	/**
	 * Copies the original query with an id carrying index i and the step's contract; returns null
	 * when the query has a start date and the step starts after the adjuster's last date.
	 */
	private Query buildQuery(AdjustmentSteps steps, int i) {
		AdjustmentStep step = steps.get(i);
		Query q2 = new Query(query);
		String id = QueryId.parse(q2.getId()).withIndex(i).toString();
		q2.setId(id);
		String stsa = q2.getEndDate();
		String ets = q2.getStartDate();
		// Without a start date, the start is derived one period back from the end date, or from
		// today when that is missing too.
		if (ets == null) {
			if (stsa == null) {
				stsa = TradingTime.current().toDateString();
			}
			ets = PeriodCalculator.calculateFromDate(q2, stsa, -1).toDateString();
		}
		// steps starting after the adjustment range are not needed
		if (ArrayUtils.isNotEmpty(ets)) {
			if (step.getStartDate().compareTo(adjuster.getLastDate()) > 0) {
				return null;
			}
		}
		q2.setConid(String.valueOf(step.getConid()));
		// With combining on, the period start of the step's start is recorded in adjustedTimes,
		// and a duration query becomes one with an explicit start at the step's start.
		if (combineNeeded) {
			String stepStart = "-1";
			if (!stepStart.equals(step.getStartDate())) {
				stepStart = step.getStartDate();
				TradingTime stepTime = TimeUtils.parseTime(stepStart);
				long millis = stepTime.getTimeInMillis();
				if (ArrayUtils.isValidTime(millis)) {
					millis = settings.toPeriodStart(millis);
					adjustedTimes.add(Long.valueOf(millis));
					if (ArrayUtils.isNotEmpty(q2.getDuration())) {
						q2.setDuration(null);
						q2.setStartTime(stepTime.toDateTimeString());
					}
				}
			}
		}
		return q2;
	}

	@Override
	public void onAdjustmentFailed(String error) {
		// The failure flag is set before finish sends the unadjusted query.
		QueryDispatcher.setAdjustmentFailed(owner, true);
		DataLogger.log(DebugArea.QUERY, Level.INFO, this, "Adjustment request failed", error);
		finish();
	}

	@Override
	public void onAdjustmentNotAvailable(String error) {
		DataLogger.log(DebugArea.QUERY, Level.FINE, this, "Adjustment not available", error);
		finish();
	}

	/**
	 * Unregisters this processor and, unless cancelled, sends the original query in place of the
	 * chain.
	 */
	private void finish() {
		QueryDispatcher.getPendingRequests(owner).remove(query.getId());
		QueryDispatcher.getProcessors(owner).remove(this);
		if (cancelled) {
			return;
		}
		owner.send(query);
	}

	/**
	 * Partial results are only adjusted. On a complete result the next query goes out; if one
	 * does, the dispatcher marks the id as continued and the result is marked incomplete, so only
	 * the last query's result completes, and held-back events are appended to it.
	 */
	public void onResult(QueryId ir, ResultSet results) {
		applyAdjustments(results);
		if (!results.isComplete()) {
			return;
		}
		boolean finished = sendNextQuery();
		if (finished) {
			// more queries follow in the chain, so this result is not the last one
			QueryDispatcher.markContinued(owner, ir);
			results.setComplete("false");
			return;
		}
		if (combineNeeded) {
			List<AdjustedEvent> events = collectEvents();
			results.getEvents().addAll(events);
		}
	}

	private void applyAdjustments(ResultSet results) {
		// The first result fixes the step for the rest of the chain, defaulting to "1d".
		if (ArrayUtils.isEmpty(step)) {
			DataLogger.log(DebugArea.QUERY, Level.FINER, this, "Store step", results.getStep());
			step = results.getStep();
			if (ArrayUtils.isEmpty(step)) {
				step = "1d";
			}
		}
		if (history != null) {
			Iterator<Event> i = results.getEvents().iterator();
			while (i.hasNext()) {
				Event event = i.next();
				if (event instanceof AdjustedEvent) {
					AdjustedEvent adjust = (AdjustedEvent)event;
					if (query.getAdjustmentOptions().isEnabled()) {
						DataLogger.log(DebugArea.ADJUSTMENTS, Level.FINEST, this, "Raw", event);
						// When aggregating, adjustment uses a unit step of one aggregation unit;
						// otherwise null.
						adjust.adjustAll(history, settings != null && settings.isAggregating() ? new solleza.settings.UnitStep(1, settings.getUnit()) : null);
						DataLogger.log(DebugArea.ADJUSTMENTS, Level.FINEST, this, "Adjusted", event);
					}
					// Bars and ticks in a boundary period move from the result into sorted sets
					// and are merged once the chain ends.
					if (combineNeeded && adjustedTimes.contains(settings.toPeriodStart(adjust.getTime()))) {
						DataLogger.log(DebugArea.ADJUSTMENTS, Level.FINER, this, "save for later combine", event);
						if (adjust instanceof Bar) {
							bars.add((Bar)adjust);
							i.remove();
						} else if (adjust instanceof Tick) {
							ticks.add((Tick)adjust);
							i.remove();
						}
					}
				} else if (event instanceof Gap) {
					// Gaps are removed while queries remain in the chain; only the last result
					// keeps them.
					if (!chain.isEmpty()) {
						DataLogger.log(DebugArea.ADJUSTMENTS, Level.FINER, this, "Ignore gap", event);
						i.remove();
					}
				}
			}
		}
	}

	private List<AdjustedEvent> collectEvents() {
		List<AdjustedEvent> adjusted = new LinkedList<AdjustedEvent>();
		// Without settings there is no toPeriodStart, so nothing is combined.
		if (settings == null) {
			return adjusted;
		}
		combineSorted(bars, adjusted);
		combineSorted(ticks, adjusted);
		return adjusted;
	}

	@Override
	public String toString() {
		return "adjProc[q:"
			   + query.getId()
			   + " p:"
			   + lastSentId
			   + (cancelled ? " +cancelled" : "")
			   + " ch:" + chain.size()
			   + "]";
	}

	/**
	 * Walks the set in its sort order and folds each event into the one before when both map to
	 * the same period start, adding one event per period; e.g. events at t1 and t2 in one period
	 * and t3 in the next give two events, the first combined from t1 and t2. The set is emptied
	 * afterwards.
	 */
	public <T extends AdjustedEvent & Combinable<T>> void combineSorted(SortedSet<T> sorted, List<AdjustedEvent> adjusted) {
		T last = null;
		for (T event : sorted) {
			if (last == null) {
				last = event;
			} else {
				long at = settings.toPeriodStart(event.getTime());
				long lt = settings.toPeriodStart(last.getTime());
				if (at == lt) {
					/* combine adjusted events with same date-time */
					DataLogger.log(DebugArea.ADJUSTMENTS, Level.FINER, this, "combine", last, event);
					last.combine(event);
				} else {
					adjusted.add(last);
					last = event;
				}
			}
		}
		if (last != null) {
			adjusted.add(last);
		}
		sorted.clear();
	}
}
