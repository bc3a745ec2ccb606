package feature.calendars.ui;

import feature.analystaction.data.ContractIndicationType;
import feature.calendars.content.CalendarPeriod;

import jclient.Contract2;

import jtable.basic.BasicTableModel;
import jtable.basic.IColumn;

import qmor.tickdot.TickDotSource;

import pelbetec.selection.SelectionCallback;

/**
 * What the calendar columns ask of the table they render for: its period, the analyst indication
 * of a contract with the dots that show it, and the widths the columns grew to.
 */
public interface CalendarTable<T> {

	CalendarPeriod getPeriod();

	TickDotSource getTickDotSource();

	ContractIndicationType getIndicationType(Contract2 contract);

	int indexOf2(IColumn<T, BasicTableModel<T>> column);

	void setIndex(IColumn<T, BasicTableModel<T>> column, int value);
}
