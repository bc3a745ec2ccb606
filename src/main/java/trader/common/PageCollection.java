/*
 * Keeps one shared set of 1000 page slots and the book windows they hold, each with a restricted
 * window whose book key carries a level. Lookups and releases walk the slots with a flag-false
 * PageSlotIterator and cast each window to BookWindow, while slot hand-out uses a flag-true one.
 * It also remembers the last registered book window and reaches the session's subscription handler
 * and deep book slots through the client app.
 */
package trader.common;

import feature.subscription.SubscriptionHandler;

import lannovio.BookWindow;
import lannovio.BookWindowBase;

import jclient.Contract2;

public class PageCollection extends WindowCollection {

	public static final int MAX_SLOTS = 1000;

	private static final PageCollection INSTANCE = new PageCollection();

	public static PageCollection getInstance() {
		return INSTANCE;
	}

	/**
	 * Uses the empty superclass constructor, so the list holds exactly these 1000 page slots,
	 * indexed 0 to 999.
	 */
	private PageCollection() {
		for (int i = 0; i < MAX_SLOTS; i++) {
			PageSlot pageSlot = new PageSlot(i, null);
			getSlots().add(pageSlot);
		}
	}

	/**
	 * Returns the restricted window of the first book window the filter accepts, or null when none
	 * matches.
	 */
	public BookWindowBase findRestricted(WindowFilter filter) {
		BookWindow matchingWindow = (BookWindow) this.findFirst(filter);
		return matchingWindow == null ? null : matchingWindow.getRestrictedWindow();
	}

	/**
	 * Finds the restricted window with the lowest window id and gives it a new id; the first one
	 * seen is taken as the start even if it cannot release, and a later one replaces it only when
	 * its id is lower and it can release.
	 */
	public BookWindowBase findSmallestRestricted() {
		BookWindowBase windowResult = null;
		for (SlotCursor cursor = this.iterator(); cursor.hasNext();) {
			BookWindow window = (BookWindow) cursor.next().getWindow();
			BookWindowBase restrictedWindow = window.getRestrictedWindow();
			// Example: ids seen in order 5, 3 (releasable), 2 (not releasable) give 3.
			if (windowResult == null) {
				windowResult = restrictedWindow;
			} else if (windowResult.getWindowId() <= restrictedWindow.getWindowId()) {
				continue;
			} else if (restrictedWindow.getListener().canRelease()) {
				windowResult = restrictedWindow;
			}
		}
		// The new id is assigned only when some window was found; with no slots the result is
		// null.
		if (windowResult != null) {
			windowResult.assignNewId();
		}
		return windowResult;
	}

	/**
	 * Deactivates each book window whose restricted window sits at the given level and can
	 * release, then closes that restricted window.
	 */
	public void releaseByLevel(int level) {
		for (SlotCursor cursor = this.iterator(); cursor.hasNext();) {
			BookWindow window = (BookWindow) cursor.next().getWindow();
			BookWindowBase restrictedWindow = window.getRestrictedWindow();
			int reqLevel = restrictedWindow.getBookKey().getLevel();
			if (reqLevel == level && restrictedWindow.getListener().canRelease()) {
				window.setActive(false);
				restrictedWindow.close();
			}
		}
	}

	/**
	 * Releases restricted windows at the source window's level, skipping the source itself and,
	 * while the source's group is enabled, every window in that same group.
	 */
	public void release(BookWindow sourceWindow) {
		for (SlotCursor cursor = this.iterator(); cursor.hasNext();) {
			BookWindow window = (BookWindow) cursor.next().getWindow();
			if (window != sourceWindow && (!sourceWindow.getGroup().isEnabled()
					|| sourceWindow.getGroup() != window.getGroup())) {
				BookWindowBase restrictedWindow = window.getRestrictedWindow();
				int actualLevel = restrictedWindow.getBookKey().getLevel();
				int releasingLevel = sourceWindow.getBookKey().getLevel();
				if (actualLevel == releasingLevel && restrictedWindow.getListener().canRelease()) {
					window.setActive(false);
					restrictedWindow.close();
				}
			}
		}
	}

	public void clearAll() {
		forEach(new SlotClearer(this));
	}

	/**
	 * Hands out the slot a flag-true PageSlotIterator yields first, resetting its mode to the
	 * default; null when there is none.
	 */
	@Override
	public synchronized PageSlot getFirst() {
		PageSlot result = new PageSlotIterator(this, true, null).next();
		if (result != null) {
			result.setMode(SubscriptionHandler.DEFAULT_MODE);
		}
		return result;
	}

	@Override
	public synchronized boolean hasAny() {
		// Uses the same iterator as getFirst but leaves the slot's mode untouched.
		return (new PageSlotIterator(this, true, null).next() != null);
	}

	@Override
	public SlotCursor iterator() {
		return new PageSlotIterator(this, false, null);
	}

	/**
	 * A slot found by name is returned, with its mode set to the default, only while it has no
	 * mode yet; in every other case the result is whatever a flag-true iterator yields next.
	 */
	@Override
	public synchronized WindowSlot findBySecondaryName(String nameSecondary) {
		WindowSlot windowSlot = super.findBySecondaryName(nameSecondary);
		if (windowSlot != null) {
			PageSlot pageSlot = (PageSlot) windowSlot;
			if (pageSlot.getMode() == null) {
				pageSlot.setMode(SubscriptionHandler.DEFAULT_MODE);
				return windowSlot;
			}
		}
		return new PageSlotIterator(this, true, null).next();
	}

	/**
	 * A placeholder contract gets the handler's default resolution; any other contract is resolved
	 * in the default mode.
	 */
	public Object resolveSubscription(Contract2 contract) {
		SubscriptionHandler subscriptionHandler = getManager().getSubscriptionService().getHandler();
		if (Contract2.isPlaceholder(contract)) {
			return subscriptionHandler.resolveDefault();
		} else {
			return subscriptionHandler.resolve(contract, SubscriptionHandler.DEFAULT_MODE);
		}
	}

	/**
	 * Volatile so a window registered on one thread is seen by getCurrent on another.
	 */
	private volatile BookWindow current;

	/** The book window registered last: the one new contracts go to when all deep slots are taken. */
	public BookWindowBase getCurrent() {
		// Read once into a local so the null check and the call use the same window.
		BookWindow window = current;
		return window == null ? null : window.getRestrictedWindow();
	}

	/** The book window is the current one. */
	public void register(BookWindow window) {
		current = window;
	}

	/** A deep book slot for the contract from the session's deep slots; SubscriptionSlot.NONE when all are taken. */
	public Object acquireDeepSlot(Contract2 contract) {
		// No combo spec is passed, so only the contract id keys the acquired slot.
		jfix.ComboSpec combo = null;
		return getManager().getMarketData().getDeepSlots().acquire(contract.getConid(), combo, feature.subscription.SubscriptionSlot.NONE);
	}

	/** Gives back the deep book slot the contract of the id holds. */
	public void releaseSlot(int conid) {
		getManager().getMarketData().getDeepSlots().release(conid);
	}
}
