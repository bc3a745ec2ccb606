/*
 * One leg row of an option pair table. It holds its contract, lot size and label flags, and links
 * to the leg on the other side. While subscribed it follows its contract's market data. subscribe
 * and unsubscribe each handle both the contract subscription and the market-data listener, so they
 * go in pairs. Each market event looks the row up in the table by its contract and refreshes only
 * that row.
 */
package trader.option.data;

import jclient.Contract2;
import jclient.RowItem;

/**
 * One side of a row of an option chain: the call or the put of a strike, with its partner on the
 * other side, and how its description is labelled.
 */
public class Account extends RowItem implements jclient.Logger
{
  private final OptionPairTable table;
  private final int lotSize;
  private final boolean followsFilter;
  private final boolean idleIfInstalled;
  private Account partner;
  private boolean longLabel;
  private boolean merged;

  public Account(OptionPairTable table, OptionPairTable source, Contract2 contract, int lotSize, boolean followsFilter,
      boolean idleIfInstalled)
  {
    // The base class gets null here; the contract is set right after through setContract.
    super(null);
    this.table = table;
    this.lotSize = lotSize;
    this.followsFilter = followsFilter;
    this.idleIfInstalled = idleIfInstalled;
    setContract(contract);
  }

  public OptionPairTable getTableModel()
  {
    return table;
  }

  /** The number of shares one contract stands for. */
  public int getLotSize()
  {
    return lotSize;
  }

  public Account getPartner()
  {
    return partner;
  }

  public void setPartner(Account partner)
  {
    this.partner = partner;
  }

  /** Each change of the contract's market data refreshes the row in its table, as RowRefresher does a loaded row. */
  private final jclient.record.MarketEventListener refresher = event -> getTableModel().refreshRow(getTableModel().findRow(new HandleRowMatcher(getTableModel(), getContract())));

  /** The row follows its contract's market data (the farm's top of book) while subscribed. */
  @Override
  public void subscribe()
  {
    super.subscribe();
    getContract().subscribe(this);
    // The listener is added after the contract subscription and removed in unsubscribe, so
    // refreshes run only between the two calls.
    getContract().getMarketData().addListener(refresher);
  }

  @Override
  public void unsubscribe()
  {
    super.unsubscribe();
    // An empty contract is not unsubscribed, but its listener is still removed.
    if (!Contract2.isEmpty(getContract())) getContract().unsubscribe(this);
    getContract().getMarketData().removeListener(refresher);
  }

  /** Notes of the row's market data (subscribed, unsubscribed) go to the application log. */
  @Override
  public void log(String message)
  {
    obtator.jutils.AppLogger.info("OptionPairTable: " + message);
  }

  /** A row whose contract another row already subscribes stays idle when asked to. */
  @Override
  public boolean wantsMarketData()
  {
    // An empty contract never wants data. With idleIfInstalled false, the row always wants data.
    // With it true, the row wants data only when findRow returns a negative index, meaning no row
    // of the table matches the contract.
    return Contract2.isEmpty(getContract()) ? false : !idleIfInstalled || table.findRow(new HandleRowMatcher(table, getContract())) < 0;
  }

  public boolean isLongLabel()
  {
    return longLabel;
  }

  public void setLongLabel(boolean longLabel)
  {
    this.longLabel = longLabel;
  }

  /** Whether the pair shows one description for both sides. */
  public boolean isMerged()
  {
    return merged;
  }

  public void setMerged(boolean merged)
  {
    this.merged = merged;
  }

  // guess: rows that follow the chain filter show the trading-class qualifier, the others the description
  public boolean showsQualifier()
  {
    // This is always the opposite of showsDescription; both are fixed by followsFilter at
    // construction.
    return followsFilter;
  }

  public boolean showsDescription()
  {
    return !followsFilter;
  }
}
