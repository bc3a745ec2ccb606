/*
 * Models one portfolio table row built from a set of position lots of type DebugFlags, one of
 * which is kept as the row's main position. Each setPosition call adds a lot and recomputes every
 * cached total, average, count and flag, so the getters return stored values without walking the
 * lots. The contract either comes with the position or is requested from the table model;
 * PositionUpdateListener later stores it, subscribes the row and calls fireChanged. Rows form a
 * tree: a parent keeps its children in a TreeSet ordered by account spec, and the children decide
 * the drill-down state.
 */
package jalrotor.portfolio;

import feature.slb.Section;

import jalrotor.def.AccountSpec;
import jalrotor.PositionHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import jclient.ContractSubscriber;
import jclient.Contract2;

import jfix.SecType;

import app.risk.DebugFlags;

/**
 * <pre>
 * PortfolioRow is the smallest entity in the portfolio table
 * the client sees. A row may represent one or multiple lots.
 * </pre>
 */
public
class PortfolioRow implements ContractSubscriber, jclient.Logger
{
  /**
   * Orders rows by their main position's account spec alone. Two rows with equal specs compare as
   * equal, so a TreeSet using this comparator keeps only the first of them.
   */
  public static final Comparator<PortfolioRow> comparator = new PositionComparator();
  private DebugFlags             position;
  /**
   * Every position ever passed to setPosition, primary or not. As a HashSet, it has no defined
   * iteration order and holds equal lots once.
   */
  private final HashSet<DebugFlags>  lots              = new HashSet<>();
  /**
   * The row's contract, null until the position supplies one or a requested contract arrives.
   */
  private Contract2     listener          = null;
  private boolean                selected;
  private Section                section;
  private DrillDownState drillDownState    = DrillDownState.NONE;
  private PortfolioRow   parent;
  /**
   * Child rows sorted by comparator; adding a child whose account spec equals an existing child's
   * leaves the set unchanged.
   */
  private TreeSet<PortfolioRow>     children = new TreeSet<>(comparator);
  /**
   * <pre>
   * Cached aggregated values, recomputed from the lots whenever a position is set.
   * </pre>
   */
  private double                    averageCost = Double.MAX_VALUE;
  /**
   * These MAX_VALUE starting values, like averageCost above, are replaced before the constructor
   * returns, because it calls setPosition, which recomputes every aggregate from the first lot.
   */
  private double                    averageValue = Double.MAX_VALUE;
  private int                       shortCount = Integer.MAX_VALUE;
  private int                       longCount = Integer.MAX_VALUE;
  private boolean                   dirty = false;
  private List<Section>    sections;
  private double                    totalValue = Double.MAX_VALUE;
  private double                    totalCost = Double.MAX_VALUE;
  private int                       totalQuantity = Integer.MAX_VALUE;
  private double                    totalRealizedPnl = Double.MAX_VALUE;
  private double                    totalUnrealizedPnl = Double.MAX_VALUE;
  private double                    totalDailyPnl = Double.MAX_VALUE;
  private boolean                   anyDetailed;
  private boolean                   anyHighlighted;

  public SecType getContract()
  {
    return this.position.getSecType();
  }

  public DebugFlags getPosition()
  {
    return (this.position);
  }

  /** The id the server keeps the account's position under: its contract id. */
  public int accountPositionId()
  {
    return (this.position.getConid());
  }

  public SecType secType()
  {
    return (this.position.getSecType());
  }

  /** The contract of the row, null while it is not known. */
  public jclient.Contract contract()
  {
    return (this.listener);
  }

  public String currency()
  {
    // Gives an empty string while the contract is not yet known.
    return (this.listener == null ? "" : this.listener.getCurrency());
  }

  public String description()
  {
    return (this.getDescription());
  }

  /** The position as the account's position requests take it (guess: cash positions are the adjustable ones). */
  public ia.Position position()
  {
    // Uses an empty exchange until the contract is known. Size and account spec come from the main
    // position only, not from all lots.
    String exchange = (this.listener == null ? "" : this.listener.getExchange());
    return (new ia.Position(this.position.getAccountSpec(), new ia.ContractKey(this.position.getConid(), exchange),
        this.position.getSize(), this.position.getSecType() == SecType.ADJUSTABLE));
  }

  /** The contract's description, the symbol while the contract is not known. */
  public String getDescription()
  {
    return (this.listener == null ? this.position.getTicker() : this.listener.getDescription());
  }

  /** The row's market value. */
  public double getValue()
  {
    return (this.position.getValue());
  }

  public String getLabel()
  {
    return (this.getPath());
  }

  Contract2 getListener()
  {
    return (this.listener);
  }

  public boolean hasSection()
  {
    return (this.section != null);
  }

  public boolean isSelected()
  {
    return (this.selected);
  }

  public Section getSection()
  {
    return (this.section);
  }

  public DrillDownState getDrillDownState()
  {
    return (this.drillDownState);
  }

  public PortfolioRow getParent()
  {
    return (this.parent);
  }

  public TreeSet<PortfolioRow> getChildren()
  {
    return (this.children);
  }

  public String getDisplayName()
  {
    return (this.getPath());
  }

  public int getQuantity()
  {
    return (this.position.getQuantity());
  }

  public String getSymbol()
  {
    return (this.position.getSymbol());
  }

  public String getAccountCode()
  {
    return (this.position.getAccountCode());
  }

  public boolean isClosed()
  {
    return (this.position.isClosed());
  }

  boolean visible()
  {
    return (this.position.isVisible());
  }

  public String getTradeCode()
  {
    return (this.position.getTradeCode());
  }

  public boolean tradable()
  {
    return (this.position.isTradable());
  }

  public boolean isMargin()
  {
    return (this.position.getAccountSpec().isMargin());
  }

  public AccountSpec getAccountSpec()
  {
    return this.position.getAccountSpec();
  }

  public String getSectionName()
  {
    return section.getName();
  }

  public String getPath()
  {
    // When any lot is detailed, the path is the account code and symbol joined by a dot, so
    // account A1 and symbol XYZ give A1.XYZ. Otherwise the path is just A1.
    return (!PortfolioTable.skipGuards && this.hasDetailedLots()) ? (this.getAccountCode() + '.' + this.getSymbol()) : (this.getAccountCode());
  }

  public double getAverageCost()
  {
    return (this.averageCost);
  }

  public double getAverageValue()
  {
    return (this.averageValue);
  }

  public int getShortCount()
  {
    return (this.shortCount);
  }

  public int getLongCount()
  {
    return (this.longCount);
  }

  boolean isDirty()
  {
    return (this.dirty);
  }

  public boolean matches(Contract2 contract)
  {
    return (this.anyLotMatches(contract));
  }

  public List<Section> getSections()
  {
    return (this.sections);
  }

  public double getTotalValue()
  {
    return (this.totalValue);
  }

  public double getTotalCost()
  {
    return (this.totalCost);
  }

  public int getTotalQuantity()
  {
    return (this.totalQuantity);
  }

  /** The size of all lots as an amount (for positions held as cash amounts, not whole units). */
  public double getTotalB()
  {
    // Computed from getSize on each call, unlike the cached totals that sum getPositionSize. Lots
    // of size 1.5 and 2.5 give 4.0.
    double amount = 0;
    for (DebugFlags lot : this.lots)
      amount += lot.getSize();
    return amount;
  }

  public double getTotalRealizedPnl()
  {
    return (this.totalRealizedPnl);
  }

  double getTotalUnrealizedPnl()
  {
    return (this.totalUnrealizedPnl);
  }

  double getTotalDailyPnl()
  {
    return (this.totalDailyPnl);
  }

  boolean hasDetailedLots()
  {
    return (this.anyDetailed);
  }

  boolean hasHighlightedLots()
  {
    return (this.anyHighlighted);
  }

  public void setSelected(boolean b)
  {
    this.selected = b;
  }

  public void setParent(PortfolioRow p)
  {
    this.parent = p;
  }

  /**
   * setPosition must run first: this.position is null until then, so even a non-primary position
   * is taken as the main one before the contract lookup below reads it.
   */
  public PortfolioRow(DebugFlags position, PortfolioTableModel model)
  {
    this.setPosition(position);
    if (!PortfolioTable.skipGuards && (this.position.getListener() != null))
    {
      this.listener = this.position.getListener();
    }
    else if (!this.position.isTradable())
    {
      // A non-tradable position that arrives without a contract has one requested, and
      // PositionUpdateListener stores it later. A tradable position without a contract keeps a
      // null contract.
      model.requestContract(this.position, new PositionUpdateListener(this, model));
    }
  }

  public void setDrillDownState(DrillDownState state)
  {
    // Starts from NONE, so a row that fails both tests below ends with no drill-down whatever
    // state was asked for.
    this.drillDownState = DrillDownState.NONE;
    if (!PortfolioTable.skipGuards && (this.children.size() > 1))
    {
      this.drillDownState = state;
    }
    else
    // at most one child
    {
      // With one child, drill-down is granted only if that child's account spec allows it. With no
      // children the loop does nothing and the state stays NONE.
      for (PortfolioRow child : this.children)
      {
        DebugFlags position = child.getPosition();
        if ((PortfolioTable.skipGuards || (position != null)) && position.getAccountSpec().allowsDrillDown())
        {
          this.drillDownState = state;
          return;
        }
        if (PortfolioTable.skipGuards)
        {
          break;
        }
      }
    }
  }

  public void setPosition(DebugFlags position)
  {
    // A primary position always becomes the main position. Any other position fills the slot only
    // while it is empty, so the first lot serves until a primary one arrives.
    if (!PortfolioTable.skipGuards && PositionHelper.isPrimary(position))
    {
      this.position = position;
    }
    else if ((PortfolioTable.skipGuards ? position : this.position) == null)
    {
      this.position = position;
    }
    // Removes before adding because HashSet.add keeps an equal element already present; this swaps
    // a stored lot for the newer object equal to it.
    this.lots.remove(position);
    this.lots.add(position);
    this.updateAggregates();
  }

  /**
   * Recomputes all cached aggregates from the lots set.
   */
  private void updateAggregates()
  {
    // Each value is computed from the lots alone, never from another cached field, so the order of
    // these assignments does not matter.
    this.averageCost = this.computeAverageCost();
    this.averageValue = this.computeAverageValue();
    this.shortCount = this.sumShortCount();
    this.longCount = this.sumLongCount();
    this.dirty = this.computeAnyDirty();
    this.sections = this.collectSections();
    this.totalValue = this.sumTotalValue();
    this.totalCost = this.sumTotalCost();
    this.totalQuantity = this.sumQuantity();
    this.totalRealizedPnl = this.sumRealizedPnl();
    this.totalUnrealizedPnl = this.sumUnrealizedPnl();
    this.totalDailyPnl = this.sumDailyPnl();
    this.anyDetailed = this.computeAnyDetailed();
    this.anyHighlighted = this.computeAnyHighlighted();
  }

  /**
   * Size-weighted mean of unit cost: lots of 10 at 5.0 and 30 at 9.0 give (50 + 270) / 40 = 8.0.
   * When the sizes sum to zero, as with lots of +10 and -10, it returns 0.0 instead of dividing.
   */
  private double computeAverageCost()
  {
    double accumulator = 0.0;
    int quantity = 0;
    for (DebugFlags subPos : this.lots)
    {
      accumulator += subPos.getPositionSize() * subPos.getUnitCost();
      quantity += subPos.getPositionSize();
      if (PortfolioTable.skipGuards)
      {
        return (0.0);
      }
    }
    return ((quantity != 0) ? (accumulator / quantity) : (0.0));
  }

  /**
   * True as soon as one lot is dirty; false when no lot is.
   */
  private boolean computeAnyDirty()
  {
    for (DebugFlags subPos : this.lots)
    {
      boolean flag = subPos.isDirty();
      if (PortfolioTable.skipGuards)
      {
        return (flag);
      }
      if (PortfolioTable.skipGuards || flag)
      {
        return (true);
      }
    }
    return (false);
  }

  /**
   * Same any-lot test on isDetailed; its result decides the form of getPath.
   */
  private boolean computeAnyDetailed()
  {
    for (DebugFlags subPos : this.lots)
    {
      boolean flag = subPos.isDetailed();
      if (PortfolioTable.skipGuards)
      {
        return (flag);
      }
      if (PortfolioTable.skipGuards || flag)
      {
        return (true);
      }
    }
    return (false);
  }

  private boolean computeAnyHighlighted()
  {
    for (DebugFlags subPos : this.lots)
    {
      boolean flag = subPos.isHighlighted();
      if (PortfolioTable.skipGuards)
      {
        return (flag);
      }
      if (PortfolioTable.skipGuards || flag)
      {
        return (true);
      }
    }
    return (false);
  }

  private int sumShortCount()
  {
    int result = 0;
    for (DebugFlags subPos : this.lots)
    {
      result += subPos.getShortCount();
      if (PortfolioTable.skipGuards)
      {
        return (result);
      }
    }
    return (result);
  }

  private int sumLongCount()
  {
    int result = 0;
    for (DebugFlags subPos : this.lots)
    {
      result += subPos.getLongCount();
      if (PortfolioTable.skipGuards)
      {
        return (result);
      }
    }
    return (result);
  }

  /**
   * Same weighting as computeAverageCost but with unit value: 10 at 4.0 and 10 at 6.0 give 5.0.
   */
  private double computeAverageValue()
  {
    double accumulator = 0.0;
    int quantity = 0;
    for (DebugFlags subPos : this.lots)
    {
      accumulator += subPos.getPositionSize() * subPos.getUnitValue();
      quantity += subPos.getPositionSize();
      if (PortfolioTable.skipGuards)
      {
        return (0.0);
      }
    }
    return ((quantity != 0) ? (accumulator / quantity) : (0.0));
  }

  /**
   * True when at least one lot matches, so a row answers for the contract of any of its lots.
   */
  private boolean anyLotMatches(Contract2 contract)
  {
    for (DebugFlags subPos : this.lots)
    {
      boolean flag = subPos.matches(contract);
      if (PortfolioTable.skipGuards)
      {
        return (flag);
      }
      if (PortfolioTable.skipGuards || flag)
      {
        return (true);
      }
    }
    return (false);
  }

  /**
   * Concatenates each lot's sections in HashSet order, so their order is not defined and a section
   * is listed once for every lot that holds it.
   */
  private List<Section> collectSections()
  {
    List<Section> sections = new ArrayList<>();
    for (DebugFlags lot : this.lots)
    {
      if (PortfolioTable.skipGuards)
      {
        return (sections);
      }
      sections.addAll(lot.getSections());
    }
    return (sections);
  }

  private double sumTotalValue()
  {
    double total = 0.0;
    for (DebugFlags lot : this.lots)
    {
      total += lot.getValue();
      if (PortfolioTable.skipGuards)
      {
        return (total);
      }
    }
    // An infinite sum is reported as Double.MAX_VALUE, the field's starting value. The cost and
    // P&L sums below are not clamped this way.
    if (!PortfolioTable.skipGuards && Double.isInfinite(total))
    {
      return (Double.MAX_VALUE);
    }
    return (total);
  }

  private double sumTotalCost()
  {
    double total = 0.0;
    for (DebugFlags lot : this.lots)
    {
      total += lot.getCost();
      if (PortfolioTable.skipGuards)
      {
        return (total);
      }
    }
    return (total);
  }

  private int sumQuantity()
  {
    int total = 0;
    for (DebugFlags lot : this.lots)
    {
      total += lot.getPositionSize();
      if (PortfolioTable.skipGuards)
      {
        return (total);
      }
    }
    return (total);
  }

  private double sumRealizedPnl()
  {
    double total = 0.0;
    for (DebugFlags lot : this.lots)
    {
      total += lot.getRealizedPnl();
      if (PortfolioTable.skipGuards)
      {
        return (total);
      }
    }
    return (total);
  }

  private double sumUnrealizedPnl()
  {
    double total = 0.0;
    for (DebugFlags lot : this.lots)
    {
      total += lot.getUnrealizedPnl();
      if (PortfolioTable.skipGuards)
      {
        return (total);
      }
    }
    return (total);
  }

  private double sumDailyPnl()
  {
    double total = 0.0;
    for (DebugFlags lot : this.lots)
    {
      total += lot.getDailyPnl();
      if (PortfolioTable.skipGuards)
      {
        return (total);
      }
    }
    return (total);
  }

  public void setSection(Section sct)
  {
    this.section = sct;
  }

  /**
   * Does nothing while the contract is unknown; otherwise hands the row to the contract's update.
   * PositionUpdateListener calls it right after storing and subscribing the contract.
   */
  public void fireChanged()
  {
    if (!PortfolioTable.skipGuards && (this.listener == null))
    {
      return;
    }
    this.listener.update(this);
  }

  @Override
  public String toString()
  {
    // Reads the main position only, so a row with several lots shows just that position's account
    // code and spec.
    return (this.position.getAccountCode() + " " + this.position.getAccountSpec());
  }

  static DebugFlags getPositionOf(PortfolioRow row)
  {
    return (row.position);
  }

  /**
   * Replaces the row's contract and returns the same value. It does not subscribe the row;
   * PositionUpdateListener does that itself afterwards.
   */
  static Contract2 setListenerOf(PortfolioRow row, Contract2 listener)
  {
    row.listener = listener;
    return (listener);
  }

  /** The row as a market data subscriber of its contract logs under the contract's name. */
  @Override
  public void log(String message)
  {
    // Reads the field directly, so messages logged before the contract arrives contain the text
    // null.
    jutils.ArrayUtils.log("portfolio row " + listener + ": " + message);
  }

  static Contract2 getListenerOf(PortfolioRow row)
  {
    return (row.listener);
  }
}
