/*
 * Drives a price-history tape. loadAt, navigateBackward, navigateForward and refreshWindow each
 * clear the shown ticks, set a direction and anchor time, and send one past query through
 * PriceHistoryQueryDispatcher under a fresh session id. refresh sends a one-tick now query, and
 * queryRange sends an export query. Every send is skipped while no contract is set. latestTime
 * caps forward moves in canNavigate. Ticks, bars, session ids and status are kept by
 * NavigationState, which this class extends.
 */
package feature.pricehistory.navigation;

import java.util.List;

import javax.swing.JFrame;

import feature.mdbuttons.DataSource;

import jclient.Contract2;
import jclient.record.CalendarPanel;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.TradingTime;

import solleza.xml.Bar;

import trader.common.tag.LabelKeys;

/**
 * Loads the price history of a navigator's tape: a past query of the window's ticks back from a
 * time (or on from the newest tick when moving forward), a now query of the latest tick, and
 * export queries of a time range; the answers come back to this state through the session's
 * export callback and tick buffer.
 */
public class PriceHistoryStore extends NavigationState implements DataProvider {

	private final PriceHistoryQueryDispatcher dispatcher;
	private Contract2 contract;
	private long latestTime;

	public PriceHistoryStore(PriceHistoryNavigator navigator, PriceHistoryListener listener) {
		super(navigator, listener);
		// The dispatcher gets this store as well as the navigator. Every query goes out through
		// it, and setDataSource, setContract and destroy pass their work on to it.
		dispatcher = new PriceHistoryQueryDispatcher(navigator, this);
	}

	@Override
	public ExportCallback getExportCallback(int sessionId) {
		return new ExportCallback(this, sessionId);
	}

	@Override
	public HistoryTickBuffer getTickBuffer(int sessionId) {
		return new HistoryTickBuffer(sessionId, getWindowSize(), this);
	}

	public void setDataSource(DataSource dataSource, CalendarPanel calendarPanel) {
		dispatcher.setSource(dataSource, calendarPanel);
	}

	/**
	 * The bars stay for the navigator to count: a tape that showed some moves to the top of the new
	 * contract, whose load clears them. An empty tape, asked to follow the market while it had no
	 * contract (its load was dropped), follows it now.
	 */
	public void setContract(Contract2 contract) {
		// This must read this.contract before the assignment below. It is true only for the first
		// contract after a load was asked for, that is, when the requested time is non-zero.
		boolean follow = this.contract == null && getRequestedTime() != 0;
		this.contract = contract;
		setPastSessionId(-1);
		setNowSessionId(-1);
		setRecord(contract);
		dispatcher.setContract(contract);
		getSubscription().refresh();
		if (follow) {
			getNavigator().resetToNow();
		}
	}

	/** How many ticks the window shows: a loaded window is asked again for them (the navigator moves an empty one to the top). */
	public void setInterval(int interval) {
		setWindowSize(interval);
		if (getBarCount() > 0) {
			refreshWindow();
		}
	}

	/** How many bars of the past query the tape shows. */
	public int getBarCount() {
		return getBars().size();
	}

	/** Loads the window of ticks up to the time, the newest the tape may move forward to. */
	public void loadAt(long time) {
		// Forward moves are later checked against this time, so the tape cannot move past the
		// point it was loaded at.
		latestTime = time;
		setDirection(NavigationDirection.BACKWARD);
		setRequestedTime(time);
		clearTicks();
		sendPast(NavigationDirection.BACKWARD, time);
	}

	public void navigateBackward() {
		// The anchor is read before clearTicks. Once the ticks are cleared, oldestTime would fall
		// back to the bars or to the requested time instead of the oldest tick shown.
		long time = oldestTime();
		setDirection(NavigationDirection.BACKWARD);
		setRequestedTime(time);
		// the window moves: it shows the ticks of the new query
		clearTicks();
		sendPast(NavigationDirection.BACKWARD, time);
	}

	public void navigateForward() {
		// As in navigateBackward, the newest time is taken before the ticks are cleared, so it
		// comes from the ticks still shown.
		long time = newestTime();
		setDirection(NavigationDirection.FORWARD);
		setRequestedTime(time);
		// the window moves: it shows the ticks of the new query
		clearTicks();
		sendPast(NavigationDirection.FORWARD, time);
	}

	/** The same query again for the new window: the newest time the tape may move forward to stays. */
	@Override
	public void refreshWindow() {
		clearTicks();
		// Reuses the stored direction and time, and leaves latestTime unchanged.
		sendPast(getDirection(), getRequestedTime());
	}

	private void sendPast(NavigationDirection direction, long time) {
		// Without a contract the query is dropped silently. setContract later calls resetToNow on
		// the navigator if a load had been asked for in the meantime.
		if (contract == null) {
			return;
		}
		// Each query gets a new id, which replaces the previous past id. The status shows loading
		// until the answer arrives.
		int id = nextSessionId();
		setPastSessionId(id);
		setStatus(statusOf(LabelKeys.LOADING.getText(), false));
		dispatcher.sendDirectionalQuery(direction, id, time, getWindowSize());
	}

	/** The time of the oldest tick loaded (of the past query's bars while no tick is); the time asked for while none is. */
	private long oldestTime() {
		// The tick list is locked so that the emptiness check and the read below see the same
		// state.
		synchronized (getTicks()) {
			if (!getTicks().isEmpty()) {
				return getTicks().get(0).getTime();
			}
		}
		List<Bar> bars = getBars();
		// With no ticks, bars spanning times A to B give A, and no bars at all give the requested
		// time.
		return bars.isEmpty() ? getRequestedTime() : bars.get(0).getTime();
	}

	private long newestTime() {
		synchronized (getTicks()) {
			if (!getTicks().isEmpty()) {
				return getTicks().get(getTicks().size() - 1).getTime();
			}
		}
		List<Bar> bars = getBars();
		return bars.isEmpty() ? getRequestedTime() : bars.get(bars.size() - 1).getTime();
	}

	/** The time of the newest tick shown; the time asked for while none is. */
	public long getCurrentTime() {
		synchronized (getTicks()) {
			// An end offset that is out of range, such as -1 or one past the last tick, falls back
			// to the requested time.
			int end = getEndOffset();
			return end >= 0 && end < getTicks().size() ? getTicks().get(end).getTime() : getRequestedTime();
		}
	}

	public boolean canNavigate(NavigationDirection direction) {
		if (contract == null) {
			return false;
		}
		switch (direction) {
			case BACKWARD:
				return isBackwardEnabled();
			// Forward needs bars and a newest time before latestTime. For example, with a window
			// of 100, a forward load that returned only 60 bars means there is nothing newer, so
			// forward stays off.
			case FORWARD:
				// a window loaded back from a time holds the newest trades before it; one loaded forward, short of full, the newest there are
				return getBarCount() > 0 && newestTime() < latestTime
						&& (getDirection() == NavigationDirection.FORWARD ? getBarCount() >= getWindowSize() : getRequestedTime() < latestTime);
			// Every other direction is always allowed once a contract is set.
			default:
				return true;
		}
	}

	/** The newest time the tape may move forward to. */
	public void setLatestTime(long time) {
		latestTime = time;
	}

	/** Exports the bars from fromTime to toTime (the user picks the file when they are in). */
	public void queryRange(long fromTime, long toTime, String comment, JFrame frame) {
		if (contract == null) {
			return;
		}
		int id = nextSessionId();
		// The export is registered under its id before the query goes out.
		startExport(id, comment, frame);
		// toTime is passed as the anchor and fromTime as the bound, so the export runs backward
		// from the end of the range.
		dispatcher.sendExportQuery(NavigationDirection.BACKWARD, id, toTime, fromTime);
	}

	/** Asks for the latest tick (today's row). */
	public void refresh() {
		if (contract == null) {
			return;
		}
		int id = nextSessionId();
		setNowSessionId(id);
		// The query asks for one tick, backward from the current trading time. Only the now id
		// changes, so the past id and the status stay as they are.
		dispatcher.sendDirectionalNowQuery(NavigationDirection.BACKWARD, id, TradingTime.now(), 1);
	}

	public void destroy() {
		// Shutdown runs in this order: the dispatcher first, then the subscription, then the shown
		// ticks.
		dispatcher.destroy();
		getSubscription().dispose();
		clearTicks();
	}
}
