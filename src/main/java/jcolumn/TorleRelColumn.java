/*
 * Lets a column report, as Account values, the generic ticks filling it.
 */
package jcolumn;

import torlerel.Account;

/** A column filled from generic ticks, which it names. */
public interface TorleRelColumn {
    Account[] getGenericTicks();
}
