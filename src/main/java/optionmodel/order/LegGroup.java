/*
 * Wraps a list of OptionEntry in a read-only view: the group cannot change the list, but later
 * changes by the list's owner show through.
 */
package optionmodel.order;

import java.util.Collections;
import java.util.List;

/**
 * The entries found for one underlying (e.g. an index and the indexes sampled for it).
 */
public class LegGroup
{
  private final List<OptionEntry> entries;

  public LegGroup(List<OptionEntry> entries)
  {
    this.entries = Collections.unmodifiableList(entries);
  }

  public List<OptionEntry> getEntries()
  {
    return entries;
  }

  public int size()
  {
    return entries.size();
  }

  @Override
  public String toString()
  {
    return "LegGroup" + entries;
  }
}
