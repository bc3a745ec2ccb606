/*
 * A fixed, read-only set of columns, built once from the collection passed in.
 */
package trader.extendedentry;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import jcolumn.Column;

/**
 * The columns of an order row that its extended entry popup edits, in the order given; the popup
 * shows nothing when there are none.
 */
public class EntryColumns implements EntryColumnsProvider
{
  private final Set<Column> columns;

  public EntryColumns(Collection<? extends Column> columns)
  {
    // Copied into a LinkedHashSet, so a duplicate keeps its first position and later changes to
    // the passed collection are not seen. A null collection throws here. The wrapper makes the
    // returned set read-only.
    this.columns = Collections.unmodifiableSet(new LinkedHashSet<Column>(columns));
  }

  @Override
  public Set<Column> getColumns()
  {
    return columns;
  }
}
