/*
 * Collects the symbols a quote matrix query will show, each as an Entry with two ints, in the
 * order they were added, plus an int sort order. Every addSymbol overload ends in the
 * three-argument String form.
 */
package trader.quotematrix;

import java.util.ArrayList;
import java.util.List;

import trader.workspace.predefined.WatchlistSymbol;

/**
 * A query whose symbols fill a quote matrix, in the sort order given.
 */
public class QuoteMatrixQuery implements ContentItem
{
  private final List<Entry> symbols = new ArrayList<Entry>();
  /**
   * Stays 0 until setSortOrder is called.
   */
  private int sortOrder;

  /** One symbol of the query, with the two numbers it was added with. */
  public static final class Entry
  {
    private final String symbol;
    private final int first;
    private final int second;

    Entry(String symbol, int first, int second)
    {
      this.symbol = symbol;
      this.first = first;
      this.second = second;
    }

    public String getSymbol()
    {
      return symbol;
    }

    public int getFirst()
    {
      return first;
    }

    public int getSecond()
    {
      return second;
    }
  }

  public void addSymbol(String symbol, int first)
  {
    // The second number defaults to 0.
    addSymbol(symbol, first, 0);
  }

  public void addSymbol(String symbol, int first, int second)
  {
    // Duplicates are not merged: adding the same symbol twice keeps two entries.
    symbols.add(new Entry(symbol, first, second));
  }

  /** The same for a watchlist symbol of a predefined layout. */
  public void addSymbol(WatchlistSymbol symbol, int first, int second)
  {
    addSymbol(symbol.getSymbol(), first, second);
  }

  public List<Entry> getSymbols()
  {
    // Returns the query's own list, so later additions show through it.
    return symbols;
  }

  public int getSortOrder()
  {
    return sortOrder;
  }

  public void setSortOrder(int sortOrder)
  {
    this.sortOrder = sortOrder;
  }
}
