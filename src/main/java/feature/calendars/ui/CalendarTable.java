/*
 * Implementations supply the period, the dot source and the per-contract indication that columns
 * read while rendering, and inherit ColumnIndexer's width bookkeeping typed to TableView. Being an
 * interface, it carries no state of its own.
 */
package feature.calendars.ui;

import feature.analystaction.data.ContractIndicationType;
import feature.calendars.columns.ColumnIndexer;
import feature.calendars.content.CalendarPeriod;

import jclient.Contract2;

import jtable.basic.TableView;

import qmor.tickdot.TickDotSource;

import pelbetec.selection.SelectionCallback;

/**
 * What the calendar columns ask of the table they render for: its period, the analyst indication
 * of a contract with the dots that show it, and the widths the columns grew to (ColumnIndexer).
 */
public interface CalendarTable<T> extends ColumnIndexer<T, TableView<T>> {

	CalendarPeriod getPeriod();

	TickDotSource getTickDotSource();

	ContractIndicationType getIndicationType(Contract2 contract);

	/** The selected rows, for copying. */
	SelectionCallback selectionProvider();
}
