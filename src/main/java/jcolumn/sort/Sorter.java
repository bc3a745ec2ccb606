package jcolumn.sort;

import java.util.Comparator;

import jclient.RowItem;

/** The order a table model keeps its rows in. */
public interface Sorter extends Comparator<RowItem> {
}
