/*
 * A mutable list of ticker entries forming one saved column set.
 */
package trader.quotematrix;

import java.util.ArrayList;
import java.util.List;

import jclient.ArTickerEntry;

/**
 * The saved ticker entries of one set of quote matrix columns.
 */
public class MetaColumnContent
{
  private final List<ArTickerEntry> entries = new ArrayList<ArTickerEntry>();

  public void addEntry(ArTickerEntry entry)
  {
    entries.add(entry);
  }

  public List<ArTickerEntry> getEntries()
  {
    // Returns the live list, so changes made through it change the content.
    return entries;
  }
}
