/*
 * Bean holding a quote matrix window's saved fields, with defaults chosen so that a freshly read
 * instance is empty: no queries, no watchlist, no column sets, and the shared default source. The
 * config-based constructors fill key, name, source and queries, and leave id at 0. The id-and-name
 * constructor leaves everything else at its default. isEmpty combines the three things that can
 * fill a matrix.
 */
package trader.quotematrix;

import java.util.ArrayList;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import jclient.WatchlistItem;

/**
 * Saved state of a quote matrix window: its id, name and key, the queries or watchlist that fill
 * it, the source of its rows and its column sets. One of the kinds of content the settings file
 * may hold (ListOfContents lists them).
 */
public class QuoteMatrixContent extends AbstractContent
{
  /** The source of the rows of a matrix whose content names none. */
  public static final QuoteMatrixSource DEFAULT_SOURCE = new QuoteMatrixSource();

  private int id;
  private String name;
  private String key;
  /**
   * The same shared source object is assigned to every content that names none.
   */
  private QuoteMatrixSource source = DEFAULT_SOURCE;
  /**
   * Starts as an empty array rather than null, so isEmpty can read its length.
   */
  private QuoteMatrixQuery[] queries = new QuoteMatrixQuery[0];
  private ArMetaColumnContent metaColumns = new ArMetaColumnContent();
  private ArrayList<WatchlistItem> watchlistItems;

  /** For the settings reader. */
  public QuoteMatrixContent()
  {
  }

  public QuoteMatrixContent(int id, String name)
  {
    this.id = id;
    this.name = name;
  }

  /** A matrix of the window, filled by one query. */
  public QuoteMatrixContent(WindowConfiguration config, String key, String name, QuoteMatrixQuery query)
  {
    // The single query is wrapped in a one-element array and paired with DEFAULT_SOURCE.
    this(config, key, name, DEFAULT_SOURCE, new QuoteMatrixQuery[] { query });
  }

  /** A matrix of the window, filled by the queries from the source. */
  public QuoteMatrixContent(WindowConfiguration config, String key, String name, QuoteMatrixSource source, QuoteMatrixQuery[] queries)
  {
    this.key = key;
    this.name = name;
    this.source = source;
    this.queries = queries;
  }

  public int getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  public String getKey()
  {
    return key;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public QuoteMatrixSource getSource()
  {
    return source;
  }

  public QuoteMatrixQuery[] getQueries()
  {
    return queries;
  }

  public ArMetaColumnContent getMetaColumns()
  {
    return metaColumns;
  }

  public void setMetaColumns(ArMetaColumnContent metaColumns)
  {
    this.metaColumns = metaColumns;
  }

  /** The watchlist the matrix shows, or null when none was looked up. */
  public ArrayList<WatchlistItem> getWatchlistItems()
  {
    return watchlistItems;
  }

  public void setWatchlistItems(ArrayList<WatchlistItem> watchlistItems)
  {
    this.watchlistItems = watchlistItems;
  }

  @Override
  public boolean isEmpty()
  {
    // Only a null watchlist counts as absent; an empty list that was looked up makes the content
    // non-empty. For example, no queries, a null watchlist and no column sets give true.
    return queries.length == 0 && watchlistItems == null && metaColumns.isEmpty();
  }
}
