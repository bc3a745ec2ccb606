/*
 * Base for the state of one price-history tape, used by its navigator, tick collector and record
 * subscription. Each query takes a fresh number from nextSessionId and stores it as the past, now
 * or export id, so answers of an older session no longer match. Past-query ticks are kept in a
 * list and bars in a time-keyed TreeMap, each guarded by its own lock. beginOffset and endOffset
 * select the shown window from the ticks. Subclasses supply refreshWindow, and the static helpers
 * give package code direct access to the private fields.
 */
package feature.pricehistory.navigation;

import java.awt.Color;
import java.io.File;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import feature.pricehistory.PriceHistoryEntry;
import feature.pricehistory.PriceTick;

import solleza.xml.Bar;
import solleza.xml.Gap;

import jclient.Contract2;
import jclient.DataRecord;

import cybezo.data.LabeledColor;

import jmarketrules.FilterOptions;
import jmarketrules.MarketRuleSet;

import veldaren.plaf.buttons.NavigationDirection;

import trader.common.RecordProvider;

import jutils.ArrayUtils;

/**
 * What a price-history tape holds between its queries: the session ids of its past, now and
 * export queries (answers of other sessions are dropped), the ticks and bars of the past query
 * with its gap, the window (how many ticks, which of them shown, which way it moves), the status
 * line, the contract's market rules, and the entry of today's row with its record subscription.
 */
public abstract class NavigationState {

	/**
	 * Shared by every state, so session ids are unique in the process. They start at 1, so the -1
	 * used for "no session" never matches one.
	 */
	private static final AtomicInteger SESSION_IDS = new AtomicInteger();

	private final PriceHistoryNavigator navigator;
	private final PriceHistoryListener listener;
	private final List<PriceTick> ticks = new ArrayList<>();
	/**
	 * Keyed by bar time: a bar for a time already present replaces the older one, and the values
	 * come out oldest first.
	 */
	private final TreeMap<Long, Bar> bars = new TreeMap<>();
	private final TickCollector tickCollector = new TickCollector(this);
	private final RecordProvider recordProvider = new NavigatorProvider(this);
	/**
	 * Holds today's entry; the subscription built in the constructor gets this same reference, so
	 * both see the same current entry.
	 */
	private final AtomicReference<PriceHistoryEntry> entryRef = new AtomicReference<>();
	private final HistorySubscription subscription;
	private final DateFormat timeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

	/**
	 * -1 means no session of that kind is running; answers carry positive ids.
	 */
	private int pastSessionId = -1;
	private int nowSessionId = -1;
	private int exportSessionId = -1;
	/**
	 * An empty sink with no comment or frame until startExport replaces it, so getExportSink never
	 * returns null.
	 */
	private ExportSink exportSink = new ExportSink(null, null);
	/**
	 * NONE rather than null until setRecord is given a contract.
	 */
	private DataRecord record = DataRecord.NONE;
	private Gap gap;
	private LabeledColor status;
	private boolean error;
	private FilterOptions minTickRule;
	private MarketRuleSet marketRules = new MarketRuleSet();
	private NavigationDirection direction = NavigationDirection.BACKWARD;
	private boolean backwardEnabled = true;
	private int windowSize = 100;
	private int beginOffset;
	/**
	 * With beginOffset 0, an endOffset of -1 makes getShownTicks return an empty list.
	 */
	private int endOffset = -1;
	private long requestedTime;

	/** Where the bars of an export query go: written to a file the user picks when complete. */
	public static class ExportSink {
		private final String comment;
		private final JFrame frame;
		private final List<Bar> bars = new ArrayList<>();

		ExportSink(String comment, JFrame frame) {
			this.comment = comment;
			this.frame = frame;
		}

		/**
		 * Synchronized against the copy in onExportComplete, so that copy never sees half of a
		 * batch.
		 */
		public synchronized void addBars(Collection<Bar> more) {
			bars.addAll(more);
		}

		public void onExportError(String message) {
			// The message is shown later, on the Swing event thread.
			SwingUtilities.invokeLater(() -> ArrayUtils.showMessage(frame, message));
		}

		public void onExportComplete() {
			final List<Bar> copy;
			synchronized (this) {
				// The copy is made under the lock, and the file dialog runs later without the
				// lock. Bars added after this point are not written.
				copy = new ArrayList<>(bars);
			}
			SwingUtilities.invokeLater(() -> save(copy));
		}

		private void save(List<Bar> rows) {
			JFileChooser chooser = new JFileChooser();
			// If the dialog is cancelled, nothing is written.
			if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File file = chooser.getSelectedFile();
			DateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
			// The chosen file is created or truncated, written as UTF-8, and closed by
			// try-with-resources.
			try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
				if (comment != null) {
					// The comment line, prefixed with "# ", appears only when a comment was given.
					out.println("# " + comment);
				}
				// Six columns; WAP and count are not written.
				out.println("time,open,high,low,close,volume");
				for (Bar b : rows) {
					// The bar time is read as milliseconds and written as local time in the
					// yyyyMMdd HH:mm:ss form.
					out.println(format.format(new Date(b.getTime())) + "," + b.getOpen() + "," + b.getHigh() + ","
						+ b.getLow() + "," + b.getClose() + "," + b.getVolume());
				}
			} catch (Exception e) {
				// Any failure (the file cannot be opened, or the encoding is unsupported) is
				// logged and then shown to the user.
				ArrayUtils.logError(e);
				onExportError(e.getMessage());
			}
		}
	}

	public NavigationState(PriceHistoryNavigator navigator, PriceHistoryListener listener) {
		this.navigator = navigator;
		this.listener = listener;
		// Gets the same entryRef this state holds, so an entry it sets is the one this state sees.
		this.subscription = new HistorySubscription(entryRef, navigator);
	}

	protected PriceHistoryNavigator getNavigator() {
		return navigator;
	}

	protected PriceHistoryListener getListener() {
		return listener;
	}

	/** A new session id (a query's answers carry it). */
	protected static int nextSessionId() {
		// The first id handed out is 1.
		return SESSION_IDS.incrementAndGet();
	}

	public int getPastSessionId() {
		return pastSessionId;
	}

	protected void setPastSessionId(int id) {
		pastSessionId = id;
	}

	public int getNowSessionId() {
		return nowSessionId;
	}

	protected void setNowSessionId(int id) {
		nowSessionId = id;
	}

	public int getExportSessionId() {
		return exportSessionId;
	}

	protected void startExport(int id, String comment, JFrame frame) {
		// Replaces any earlier sink; bars it collected but had not yet saved can no longer be
		// reached from here.
		exportSink = new ExportSink(comment, frame);
		exportSessionId = id;
	}

	public ExportSink getExportSink() {
		return exportSink;
	}

	public List<PriceTick> getTicks() {
		// The live list: callers that touch it should lock on it, as clearTicks and getShownTicks
		// do.
		return ticks;
	}

	/** The bars of the past query, oldest first. */
	public List<Bar> getBars() {
		synchronized (bars) {
			// A copy taken under the lock, oldest first because the map is keyed by time.
			return new ArrayList<>(bars.values());
		}
	}

	void addBars(Collection<Bar> more) {
		synchronized (bars) {
			for (Bar b : more) {
				// A bar for a time already present replaces the earlier one.
				bars.put(b.getTime(), b);
			}
		}
	}

	/** Drops the ticks, bars and gap (a new past query starts). */
	protected void clearTicks() {
		// Each collection is cleared under its own lock. The window is then reset to nothing
		// shown, and backward moves are allowed again.
		synchronized (ticks) {
			ticks.clear();
		}
		synchronized (bars) {
			bars.clear();
		}
		gap = null;
		backwardEnabled = true;
		beginOffset = 0;
		endOffset = -1;
	}

	public TickCollector getTickCollector() {
		return tickCollector;
	}

	public void addGap(Gap gap) {
		// Stored before the listener is told, so onGap can read it through getGap.
		this.gap = gap;
		listener.onGap();
	}

	public Gap getGap() {
		return gap;
	}

	public DateFormat getTimeFormat() {
		return timeFormat;
	}

	public long getRequestedTime() {
		return requestedTime;
	}

	protected void setRequestedTime(long time) {
		requestedTime = time;
	}

	public NavigationDirection getDirection() {
		return direction;
	}

	protected void setDirection(NavigationDirection direction) {
		this.direction = direction;
	}

	public boolean isBackwardEnabled() {
		return backwardEnabled;
	}

	public void setBackwardEnabled(boolean enabled) {
		backwardEnabled = enabled;
	}

	public int getWindowSize() {
		return windowSize;
	}

	protected void setWindowSize(int size) {
		windowSize = size;
	}

	public int getBeginOffset() {
		return beginOffset;
	}

	public void setBeginOffset(int offset) {
		beginOffset = offset;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(int offset) {
		endOffset = offset;
	}

	/** The ticks of the window shown, oldest first. */
	public List<PriceTick> getShownTicks() {
		synchronized (ticks) {
			// An empty list when the window is inverted or reaches past the end. For example, with
			// 10 ticks, begin 2 and end 5 give ticks 2 to 5 (four ticks), while end -1 or end 10
			// gives none.
			if (endOffset < beginOffset || endOffset >= ticks.size()) {
				return new ArrayList<>();
			}
			// subList excludes its end, hence the +1. The copy lets callers use the result after
			// the lock is released.
			return new ArrayList<>(ticks.subList(beginOffset, endOffset + 1));
		}
	}

	/** The window size changed while a query ran: ask for the window again. */
	public abstract void refreshWindow();

	/** The past or now query's answer is in: the navigator tells its listeners. */
	public void notifyListeners() {
		listener.onResultsAvailable();
	}

	/** The status line changed. */
	public void refreshView() {
		listener.onResultsUpdated();
	}

	public LabeledColor getData() {
		return status;
	}

	public boolean hasError() {
		return error;
	}

	public FilterOptions getMinTickRule() {
		return minTickRule;
	}

	public MarketRuleSet getMarketRules() {
		return marketRules;
	}

	protected DataRecord getRecord() {
		return record;
	}

	protected void setRecord(Contract2 contract) {
		// A null contract gives NONE; any other contract gets a new record on each call.
		record = contract == null ? DataRecord.NONE : new DataRecord(contract);
	}

	protected HistorySubscription getSubscription() {
		return subscription;
	}

	protected void setStatus(LabeledColor status) {
		this.status = status;
	}

	/**
	 * Static accessors for package code. These setters and getters reach the fields directly,
	 * bypassing the protected instance methods.
	 */
	static int pastSessionIdOf(NavigationState state) {
		return state.pastSessionId;
	}

	static int nowSessionIdOf(NavigationState state) {
		return state.nowSessionId;
	}

	static int exportSessionIdOf(NavigationState state) {
		return state.exportSessionId;
	}

	static void setStatus(NavigationState state, LabeledColor status) {
		state.status = status;
	}

	static void setError(NavigationState state, boolean error) {
		state.error = error;
	}

	/** Drops the past query: its later answers are ignored. */
	static void clearQuery(NavigationState state) {
		// Only the past id is reset; the now and export ids are left unchanged.
		state.pastSessionId = -1;
	}

	static ExportSink exportSinkOf(NavigationState state) {
		return state.exportSink;
	}

	static void applyMarketRules(NavigationState state, MarketRuleSet rules) {
		state.marketRules = rules;
	}

	static void setMinTickRule(NavigationState state, FilterOptions rule) {
		state.minTickRule = rule;
	}

	/**
	 * Whether the tick is of today (from local midnight on): today's ticks belong to the live row,
	 * not to the history list.
	 */
	// guess: "recent" is today's trading (no file gives the boundary)
	static boolean isRecent(PriceTick tick) {
		// Local midnight of the current day, in the default time zone.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// A tick at exactly 00:00:00.000 today counts as recent, and one a millisecond earlier
		// does not.
		return tick.getTime() >= c.getTimeInMillis();
	}

	static DataRecord recordOf(NavigationState state) {
		return state.record;
	}

	static RecordProvider recordProviderOf(NavigationState state) {
		return state.recordProvider;
	}

	static List<PriceTick> ticksOf(NavigationState state) {
		return state.ticks;
	}

	static AtomicReference<PriceHistoryEntry> entryRefOf(NavigationState state) {
		return state.entryRef;
	}

	static HistorySubscription subscriptionOf(NavigationState state) {
		return state.subscription;
	}

	/** A status line of the given text, in black or red. */
	protected static LabeledColor statusOf(String text, boolean isError) {
		// Red when isError is true, black otherwise.
		return new LabeledColor(text, isError ? Color.red : Color.black);
	}
}
