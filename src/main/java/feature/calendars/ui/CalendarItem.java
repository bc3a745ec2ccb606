/*
 * Holds one calendar row: identity fields fixed at construction, plus a start time, unit, alert
 * id, visibility and owning table set later. The contract arrives separately through onContract,
 * which stores it and pushes it to every registered listener; addListener replays a contract
 * already known, so a late subscriber still hears it. release empties the listener list once the
 * row is discarded. The rendering helpers grey rows that still lack a contract and show a popup of
 * an item's name, symbol and contract description.
 */
package feature.calendars.ui;

import java.awt.Color;
import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

import feature.calendars.content.data.CalendarInfo;
import feature.calendars.content.data.DateTimeType;

import jclient.Contract2;

import jtable.basic.IColumn;

import trader.common.data.ContractListener;

/**
 * One row of a calendar: an event (earnings, dividend, economic release...) with the contract it
 * concerns, when it starts and the calendar it comes from. Listeners hear when the row's contract
 * is known.
 */
public class CalendarItem {

	/** The flag read by the calendar classes; their usual code path runs while it is zero. */
	public static int flag;

	private final int id;
	private final String symbol;
	private final String displayName;
	private final CalendarInfo calendarInfo;
	/**
	 * Copy-on-write, so onContract can iterate while other calls add listeners or release clears
	 * them, without a ConcurrentModificationException.
	 */
	private final List<ContractListener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * Stays null until onContract; isReady tests it through Contract2.isEmpty.
	 */
	private Contract2 contract;
	private long startTime;
	/**
	 * TIME until setStartTime supplies another type.
	 */
	private DateTimeType startTimeType = DateTimeType.TIME;
	private String unit;
	private int alertId;
	private boolean alwaysVisible;
	private CalendarTable<?> table;

	public CalendarItem(int id, String symbol, String displayName, CalendarInfo calendarInfo) {
		this.id = id;
		this.symbol = symbol;
		this.displayName = displayName;
		this.calendarInfo = calendarInfo;
	}

	public int getId() {
		return id;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getDisplayName() {
		return displayName;
	}

	public CalendarInfo getCalendarInfo() {
		return calendarInfo;
	}

	public Contract2 getContract() {
		return contract;
	}

	/** The row's contract became known: the listeners are told. */
	public void onContract(Contract2 contract) {
		// Stored before notifying, so a listener that calls back into getContract or isReady sees
		// the new value.
		this.contract = contract;
		for (ContractListener l : listeners) {
			l.onContract(contract);
		}
	}

	/** A row is ready once its contract is known. */
	public boolean isReady() {
		return !Contract2.isEmpty(contract);
	}

	public void addListener(ContractListener listener) {
		listeners.add(listener);
		// Replays an already known contract, so a listener added after onContract hears it once
		// now; otherwise it waits for the next onContract.
		if (isReady()) {
			listener.onContract(contract);
		}
	}

	/** The row leaves the table: it tells nobody any more. */
	public void release() {
		listeners.clear();
	}

	public long getStartTime() {
		return startTime;
	}

	public DateTimeType getStartTimeType() {
		return startTimeType;
	}

	public void setStartTime(long startTime, DateTimeType type) {
		this.startTime = startTime;
		this.startTimeType = type;
	}

	/**
	 * Reads the same field as getStartTimeType; the two names return the same value.
	 */
	public DateTimeType getDateTimeType() {
		return startTimeType;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	/** Shown whatever filter the table applies. */
	public boolean isAlwaysVisible() {
		return alwaysVisible;
	}

	public void setAlwaysVisible(boolean alwaysVisible) {
		this.alwaysVisible = alwaysVisible;
	}

	public CalendarTable<?> getTable() {
		return table;
	}

	public void setTable(CalendarTable<?> table) {
		this.table = table;
	}

	/** Rows whose contract is not known yet are greyed. */
	public void decorate(AbstractCalendarTable<?> table, IColumn column, Component c, boolean selected, boolean focused) {
		// Selected rows are skipped, leaving their foreground as the renderer set it.
		if (!selected && !isReady()) {
			c.setForeground(Color.GRAY);
		}
	}

	/** Shows the item's details in a popup at the component. */
	public void showDetails(CalendarItem item, Component anchor) {
		JPopupMenu popup = new JPopupMenu();
		popup.add(new JLabel(item.getDisplayName()));
		if (item.getSymbol() != null) {
			popup.add(new JLabel(item.getSymbol()));
		}
		if (!Contract2.isEmpty(item.getContract())) {
			popup.add(new JLabel(item.getContract().getDescription()));
		}
		// A y offset of the anchor's height puts the popup's top at the anchor's bottom edge.
		popup.show(anchor, 0, anchor.getHeight());
	}
}
