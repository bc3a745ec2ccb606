/*
 * Holds an ordered list of window slots and offers lookups over them. Walks over the windows go
 * through the cursor from iterator(), which subclasses may replace, while first-slot and slot-type
 * checks use an iterator built with the flag true. Filters and visitors receive each slot's
 * window, not the slot itself, so the same filter types serve lookups, counts and bulk actions.
 */
package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.ClientWindow;

import jutils.ArrayUtils;

public class WindowCollection {

	public static final String DEFAULT_SECONDARY_NAME = "0";
	public static final int DEFAULT_CAPACITY = 500;

	/**
	 * Filled once at construction; no method here adds or removes slots afterwards.
	 */
	private final List<WindowSlot> slots;

	protected List<WindowSlot> getSlots() {
		return slots;
	}

	public int size() {
		return slots.size();
	}

	protected ClientApp getManager() {
		return ClientApp.getInstance();
	}

	/**
	 * Slots are numbered 0 to slotsCount - 1; a count of 0 leaves the collection empty.
	 */
	public WindowCollection(int slotsCount) {
		slots = new ArrayList<WindowSlot>();
		for (int i = 0; i < slotsCount; i++) {
			WindowSlot windowSlot = new WindowSlot(i);
			slots.add(windowSlot);
		}
	}

	/**
	 * Leaves the list empty for subclasses that add their own slot type.
	 */
	protected WindowCollection() {
		slots = new ArrayList<WindowSlot>();
	}

	/**
	 * Returns the first slot a flag-true iterator yields, or null.
	 */
	public synchronized WindowSlot getFirst() {
		return new SlotIterator(this, true).next();
	}

	public synchronized WindowSlot findBySecondaryName(String nameSecondary) {
		WindowSlot matchingSlot = null;
		// A null name is refused up front; otherwise the first slot with an equal secondary name
		// wins, and null means no match.
		if (nameSecondary == null) {
			throw new IllegalArgumentException("nameSecondary can't be null");
		}
		for (WindowSlot windowSlot : slots) {
			if (nameSecondary.equals(windowSlot.getSecondaryName())) {
				matchingSlot = windowSlot;
				break;
			}
		}
		return matchingSlot;
	}

	/**
	 * Goes through getFirst, so an overriding getFirst changes this result too.
	 */
	public boolean hasAny() {
		return getFirst() != null;
	}

	public int getCount() {
		return slots.size();
	}

	/**
	 * Logs a header, this collection's summary, then each window through the slot printer.
	 */
	public void dump() {
		ArrayUtils.log("----------Window Collection----------");
		ArrayUtils.log(toString());
		forEach(new SlotPrinter(this));
	}

	@Override
	public String toString() {
		return "WindowCollection m_windowSlots [" + slots + "] ";
	}

	public SlotCursor iterator() {
		return new SlotIterator(this, false);
	}

	/**
	 * Stops at the first accepted window; null when none is accepted.
	 */
	public ClientWindow findFirst(WindowFilter filter) {
		ClientWindow result = null;
		for (SlotCursor cursor = iterator(); cursor.hasNext();) {
			ClientWindow window = cursor.next().getWindow();
			if (filter.accepts(window)) {
				result = window;
				break;
			}
		}
		return result;
	}

	public List<ClientWindow> findAll(WindowFilter filter) {
		List<ClientWindow> result = new ArrayList<ClientWindow>();
		for (SlotCursor cursor = iterator(); cursor.hasNext();) {
			ClientWindow window = cursor.next().getWindow();
			if (filter.accepts(window)) {
				result.add(window);
			}
		}
		return result;
	}

	public int countVisible() {
		int result = 0;
		for (SlotCursor cursor = iterator(); cursor.hasNext();) {
			ClientWindow window = cursor.next().getWindow();
			if (window.isVisible()) {
				result++;
			}
		}
		return result;
	}

	/**
	 * Visits every window the cursor yields, in slot order.
	 */
	public void forEach(SlotVisitor visitor) {
		for (SlotCursor cursor = iterator(); cursor.hasNext();) {
			ClientWindow window = cursor.next().getWindow();
			visitor.visit(window);
		}
	}

	/**
	 * Stops at the first slot of the wanted type among those the flag-true iterator yields.
	 */
	public synchronized boolean hasSlotOfType(int slotType) {
		for (SlotIterator iter = new SlotIterator(this, true); iter.hasNext();) {
			WindowSlot windowSlot = iter.next();
			int actualSlotType = windowSlot.getSlotType();
			if (slotType == actualSlotType) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives package code the live list itself, so changes through it affect this collection.
	 */
	static List slotsOf(WindowCollection collection) {
		return collection.slots;
	}

}
