/*
 * Returns a set of some Column subtype, so an implementation may expose a narrower column type.
 */
package trader.extendedentry;

import java.util.Set;

import jcolumn.Column;

/**
 * Gives the columns an order entry editor shows: each column edits one attribute of the order.
 */
public interface EntryColumnsProvider
{
  Set<? extends Column> getColumns();
}
