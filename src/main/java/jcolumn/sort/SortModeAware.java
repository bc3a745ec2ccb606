/*
 * Implementers receive the sort mode their sort values are computed in.
 */
package jcolumn.sort;

import jclient.record.SortMode;

/** A sorter whose sort values depend on a sort mode. */
public interface SortModeAware {
    void setSortMode(SortMode sortMode);
}
