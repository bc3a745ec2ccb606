/*
 * Lays out two CalendarTab views in a one-row, two-column grid, yesterday first and today second,
 * each built from the matching part of the double content. The panel owns a one-second Swing timer
 * that the constructor starts and only dispose stops, so dispose has to be called when the tab
 * goes away or the timer keeps firing. The pending refresh and repaint flags are volatile and are
 * reached through static accessors that take the panel as an argument.
 */
package feature.calendars.ui;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.Timer;

import feature.calendars.CalendarTab;
import feature.calendars.DoubleStreetCalendarContent;

import obtator.jutils.UpdateListener;

import trader.tab.TabPanel;

/**
 * The street calendar tab: yesterday's and today's calendars side by side. An update asks for a
 * refresh; the next update repaints the view once; a timer clears what is pending each second.
 */
public class CalendarPanel extends TabPanel {

	private final CalendarTab yesterdayPanel;
	private final CalendarTab todayPanel;
	private final UpdateListener updateListener = new CalendarRefreshListener(this);
	/**
	 * A Swing Timer repeats by default, so the reset action runs every 1000 ms on the event thread
	 * until stopped.
	 */
	private final Timer resetTimer = new Timer(1000, new ResetActionListener(this));
	private volatile boolean refreshPending;
	private volatile boolean repaintPending;

	public CalendarPanel(DoubleStreetCalendarContent content) {
		super(content);
		yesterdayPanel = new CalendarTab(content.getYesterdayCalendarContent());
		todayPanel = new CalendarTab(content.getTodayCalendarContent());
		setLayout(new GridLayout(1, 2));
		add(yesterdayPanel);
		add(todayPanel);
		resetTimer.start();
	}

	public TabPanel getYesterdayPanel() {
		return yesterdayPanel;
	}

	public TabPanel getTodayPanel() {
		return todayPanel;
	}

	/** What the calendars' data tell of their updates. */
	public UpdateListener getUpdateListener() {
		return updateListener;
	}

	public void dispose() {
		resetTimer.stop();
	}

	static void setRefreshPending(CalendarPanel panel, boolean pending) {
		panel.refreshPending = pending;
	}

	static boolean isRefreshPending(CalendarPanel panel) {
		return panel.refreshPending;
	}

	static void setRepaintPending(CalendarPanel panel, boolean pending) {
		panel.repaintPending = pending;
	}

	static Component getView(CalendarPanel panel) {
		return panel;
	}
}
