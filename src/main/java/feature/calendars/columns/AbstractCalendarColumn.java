/*
 * Base for calendar table columns. Subclasses supply getValueText, and this class wires it into
 * the generic table API by casting the TableView or BasicTableModel to CalendarTable and routing
 * rendering, tooltips and renderer lookup to typed overloads. It also offers formatDateTime, which
 * turns an event start into cell text.
 */
package feature.calendars.columns;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarTable;
import feature.calendars.ui.CalendarTooltips;

import jtable.basic.BasicTableModel;
import jtable.basic.TableView;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

/**
 * A column of a calendar table: the text it shows for a row (getValueText), aligned as given,
 * with the row's contract as its tooltip.
 */
public abstract class AbstractCalendarColumn<T extends CalendarItem> extends NonEditableColumn<T, TableView<T>> {

	private final boolean sortable;
	private final int alignment;
	private final TextRenderer renderer;
	/**
	 * Not final: setWidth changes what getDefaultWidth reports afterwards.
	 */
	private int width;

	/**
	 * @param alignment the SwingConstants alignment of the text (2 left, 4 right)
	 */
	// guess: the boolean both subclasses pass is whether the column sorts
	protected AbstractCalendarColumn(int width, boolean sortable, int alignment) {
		this.width = width;
		this.sortable = sortable;
		this.alignment = alignment;
		// One renderer is built per column, with the same alignment that render applies again to
		// each label.
		this.renderer = new TextRenderer(alignment);
	}

	public abstract String getValueText(T item);

	@Override
	public int getDefaultWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/** Whether the user may not change the column's width. */
	public boolean isFixed() {
		return false;
	}

	public boolean isSortable() {
		return sortable;
	}

	public TableCellRenderer getRenderer(CalendarTable<T> table) {
		return renderer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public TableCellRenderer getRenderer(TableView<T> view) {
		// A TableView that is not a CalendarTable throws ClassCastException here.
		return getRenderer((CalendarTable<T>) view);
	}

	/** Puts the row's text into the renderer component. */
	public void render(CalendarTable<T> table, T item, Component component, boolean selected, boolean focused) {
		// Only JLabel components get text, and a null row shows an empty string. The alignment is
		// set on every call because Swing reuses renderer components across cells.
		if (component instanceof JLabel) {
			((JLabel) component).setText(item == null ? "" : getValueText(item));
			((JLabel) component).setHorizontalAlignment(alignment);
		}
	}

	@SuppressWarnings("unchecked")
	public void render(BasicTableModel table, Object value, Component component, boolean selected, boolean focused) {
		// The model must be a CalendarTable, or the cast throws ClassCastException.
		render((CalendarTable<T>) table, (T) value, component, selected, focused);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void configureRenderer(TableView<T> view, T row, Component component, boolean selected, boolean focused) {
		// the calendar tables are row tables, not basic ones: the typed render draws the cell
		render((CalendarTable<T>) view, row, component, selected, focused);
	}

	public String getTooltip(CalendarTable<T> table, T item, MouseEvent event) {
		// Gives the contract tooltip only for an existing row when showsContractTooltip is true;
		// otherwise null, which means no tooltip.
		return showsContractTooltip() && item != null ? CalendarTooltips.contractTooltip(item.getContract()) : null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public String getToolTip(TableView<T> view, T row, MouseEvent event) {
		return getTooltip((CalendarTable<T>) view, row, event);
	}

	/** A click on the row's cell; nothing by default. */
	public void onClick(CalendarTable table, T item, MouseEvent event) {
	}

	public boolean showsContractTooltip() {
		return true;
	}

	/**
	 * The start of an event as the column shows it: the time (HH:mm), before-market-open, or
	 * nothing when the time or date is not supplied; the date is put before it for periods other
	 * than today when withDate is set.
	 */
	public static String formatDateTime(CalendarPeriod period, long time, DateTimeType type, boolean withDate, boolean longForm) {
		// A DNS type or a non-positive time gives null before any formatting.
		if (type == DateTimeType.DNS || time <= 0) {
			return null;
		}
		// TNS gives no time text and BMO the literal BMO. Other types format the time in the
		// default time zone, with seconds only in long form.
		String timeText = type == DateTimeType.TNS ? "" : type == DateTimeType.BMO ? "BMO"
				: new SimpleDateFormat(longForm ? "HH:mm:ss" : "HH:mm").format(new Date(time));
		// With withDate set and a period other than TODAY, the date leads, as MM/dd in short form
		// or yyyy-MM-dd in long form; a TNS type leaves the date alone.
		if (withDate && period != CalendarPeriod.TODAY) {
			String date = new SimpleDateFormat(longForm ? "yyyy-MM-dd" : "MM/dd").format(new Date(time));
			return timeText.isEmpty() ? date : date + " " + timeText;
		}
		// Otherwise an empty time text becomes null, so a TNS event for TODAY shows nothing.
		return timeText.isEmpty() ? null : timeText;
	}
}
