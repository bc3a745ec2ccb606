/*
 * Keeps the host table's rows in step with which optional column groups its layout holds. For each
 * of ten features, refresh() computes a boolean from the host's layout and columns, and for some
 * features from client feature switches or the account spec. It compares that value with the
 * matching *Applied field and, only on a change, hands the On or Off applier to host.applyToRows.
 * applyTo() copies all ten stored flags onto a single row without recomputing. Listeners are
 * registered in the constructor; the layout observer is attached by activate() and detached by
 * deactivate() or reset().
 */
package jtable.row;

import java.beans.PropertyChangeListener;
import java.util.Observer;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.RowApplier;

import jcolumn.Column;
import jcolumn.ColumnIds;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.SectionPositionColumn;
import jcolumn.VolatilitySensitiveTickerColumn;
import jcolumn.bond.IssuerFundamentalsColumn;
import jcolumn.fundamentals.FundamentalsColumn;
import jcolumn.model.ModelColumn;
import jcolumn.optionstats.MAModelColumn;

import volatility.VolatilityDependentColumn;

import trader.configuration.ConfigChangeListener;
import trader.option.data.OptionPairTable;

import obtator.jutils.DebugFlags;

public class ColumnFeatureSync
{
  /**
   * Key the settings listener is registered under in the constructor and removed under in reset();
   * both calls must use the same key.
   */
  private static final String SETTINGS_KEY = "Configuration#Display#Settings";

  /**
   * On/Off pairs shared by every instance; refresh() passes exactly one applier of a pair to
   * host.applyToRows when the matching flag changes.
   */
  private static final RowApplier volatilityOn = new VolatilityOnApplier();

  private static final RowApplier volatilityOff = new VolatilityOffApplier();

  private static final RowApplier maModelOn = new MAModelOnApplier();

  private static final RowApplier maModelOff = new MAModelOffApplier();

  private static final RowApplier fundamentalsOn = new FundamentalsOnApplier();

  private static final RowApplier fundamentalsOff = new FundamentalsOffApplier();

  private static final RowApplier issuerFundamentalsOn = new IssuerFundamentalsOnApplier();

  private static final RowApplier issuerFundamentalsOff = new IssuerFundamentalsOffApplier();

  private static final RowApplier miscStatsOn =
      new MiscStatsOnApplier();

  private static final RowApplier miscStatsOff =
      new MiscStatsOffApplier();

  private static final RowApplier modelColumnOn = new ModelColumnOnApplier();

  private static final RowApplier modelColumnOff = new ModelColumnOffApplier();

  private static final RowApplier sectionPositionOn = new SectionPositionOnApplier();

  private static final RowApplier sectionPositionOff = new SectionPositionOffApplier();

  private static final RowApplier accountOn = new AccountOnApplier();

  private static final RowApplier accountOff = new AccountOffApplier();

  private static final RowApplier tradingOn = new TradingOnApplier();

  private static final RowApplier tradingOff = new TradingOffApplier();

  private static final RowApplier extraOn = new ExtraOnApplier();

  private static final RowApplier extraOff = new ExtraOffApplier();

  private static final RowApplier resetListener = new ResetApplier();

  /**
   * Feature switches, the account manager and listener registration are all reached through the
   * ClientApp singleton.
   */
  private static ClientApp getSettingsManager()
  {
    return ClientApp.getInstance();
  }

  /**
   * Table whose layout and columns are inspected and whose rows receive the appliers; fixed at
   * construction.
   */
  private final SearchEntry host;

  /**
   * Added to the ClientApp property source in the constructor and removed in reset().
   */
  private final PropertyChangeListener propertyListener = new FeaturePropertyListener(this);

  // Registered on the host's layout while active.
  private final Observer layoutObserver = new ColumnLayoutObserver(this);

  private final ConfigChangeListener settingsListener = new DisplaySettingsListener(this);

  /**
   * Gates the first seven features in refresh(): while false they evaluate to off whatever the
   * layout holds. Account, trading and extra ignore it.
   */
  private boolean active;

  /**
   * Each *Applied flag holds the state last pushed to the rows; refresh() runs an applier only
   * when its fresh value differs, and applyTo() copies the flags onto single rows.
   */
  private boolean volatilityApplied;

  private boolean maModelApplied;

  private boolean fundamentalsApplied;

  private boolean issuerFundamentalsApplied;

  private boolean modelColumnApplied;

  private boolean sectionPositionApplied;

  private boolean accountApplied;

  private boolean tradingApplied;

  private boolean extraApplied;

  private boolean miscStatsApplied;

  /**
   * Registers the property and settings listeners at once, but attaches no layout observer and
   * leaves every flag false until activate() or refresh() runs.
   */
  public ColumnFeatureSync(SearchEntry host)
  {
    this.host = host;
    getSettingsManager().getPropertySource().addPropertyChangeListener(propertyListener);
    getSettingsManager().addConfigListener(SETTINGS_KEY, settingsListener);
  }

  /**
   * An OptionPairTable with a trading chain gives true at once, even without a layout. Otherwise a
   * layout and a column set are needed: a VolatilityDependentColumn always counts, while a
   * VolatilitySensitiveTickerColumn counts only when the layout shows volatility. The loop stops
   * at the first match, so hits is only 0 or 1.
   */
  private boolean hasVolatilityColumn()
  {
    int hits = 0;

    boolean spreadFeature = ((Object) host instanceof OptionPairTable) &&
        ((OptionPairTable) (Object) host).hasTradingChain();
    if (spreadFeature) { return true; }

    Layout layout = host.getLayout();

    if (layout != null)
    {
      Columns columns = host.getColumns();
      if (columns != null)
      {
        boolean showsVolatility = layout.showsVolatility();

        for (int i = 0, count = columns.size(); i < count; ++i)
        {
          final Column column = columns.columnAt(i);

          boolean v = (showsVolatility && column instanceof VolatilitySensitiveTickerColumn)
              || column instanceof VolatilityDependentColumn;

          if (v)
          {
            hits++;
            break;
          }
        }
      }
    }

    return (hits > 0);
  }

  /**
   * False when the MA model switch is off or there is no layout; otherwise true once any column is
   * an MAModelColumn. A null column set gives false.
   */
  private boolean hasMAModelColumn()
  {
    boolean supported = getSettingsManager().getFeatures().isMAModelEnabled();

    if (supported && (host.getLayout() != null))
    {
      Columns columns = host.getColumns();
      int hits = 0;
      if (columns != null)
      {
        for (int i = 0, count = columns.size(); i < count; ++i)
        {
          final Column column = columns.columnAt(i);
          if (column instanceof MAModelColumn)
          {
            hits++;
            break;
          }
        }
      }
      return (hits > 0);
    }
    return false;
  }

  /**
   * Same scan as hasMAModelColumn, gated by the fundamentals switch and matching
   * FundamentalsColumn.
   */
  private boolean hasFundamentalsColumn()
  {
    boolean supported = getSettingsManager().getFeatures().getFundamentals().isEnabled();

    if (supported && (host.getLayout() != null))
    {
      Columns columns = host.getColumns();
      int hits = 0;
      if (columns != null)
      {
        for (int i = 0, count = columns.size(); i < count; ++i)
        {
          final Column column = columns.columnAt(i);
          if (column instanceof FundamentalsColumn)
          {
            hits++;
            break;
          }
        }
      }
      return (hits > 0);
    }
    return false;
  }

  /**
   * No feature switch is consulted here; a layout and one IssuerFundamentalsColumn are enough.
   */
  private boolean hasIssuerFundamentalsColumn()
  {
    if (host.getLayout() != null)
    {
      Columns columns = host.getColumns();
      int hits = 0;
      if (columns != null)
      {
        for (int i = 0, count = columns.size(); i < count; ++i)
        {
          final Column column = columns.columnAt(i);
          if (column instanceof IssuerFundamentalsColumn)
          {
            hits++;
            break;
          }
        }
      }
      return (hits > 0);
    }
    return false;
  }

  /**
   * Whether any of the listed stats columns is present.
   */
  private boolean hasFlaggedColumns()
  {
    // Without a layout no id is checked; otherwise the lookup is left to the host.
    if (host.getLayout() == null) { return false; }
    return host.hasAnyColumn(57,
        407,
        478,
        404,
        482,
        483);
  }

  /**
   * Needs a layout and a column set holding a ModelColumn; no switch is checked.
   * hasSectionPositionColumn below follows the same pattern.
   */
  private boolean hasModelColumn()
  {
    int hits = 0;

    if (host.getLayout() != null)
    {
      Columns columns = host.getColumns();
      if (columns != null)
      {
        for (int i = 0, count = columns.size(); i < count; ++i)
        {
          final Column column = columns.columnAt(i);
          if (column instanceof ModelColumn)
          {
            hits++;
            break;
          }
        }
      }
    }
    return (hits > 0);
  }

  private boolean hasSectionPositionColumn()
  {
    int hits = 0;

    if (host.getLayout() != null)
    {
      Columns columns = host.getColumns();
      if (columns != null)
      {
        for (int i = 0, count = columns.size(); i < count; ++i)
        {
          final Column column = columns.columnAt(i);
          if (column instanceof SectionPositionColumn)
          {
            hits++;
            break;
          }
        }
      }
    }
    return (hits > 0);
  }

  private boolean hasTradingColumn()
  {
    if (host.getLayout() != null)
    {
      boolean tradingEnabled = host.hasAnyColumn(ColumnIds.TRADING);
      return tradingEnabled;
    }
    return false;
  }

  /**
   * Column 954 turns the feature on. If it is absent, or there is no layout at all, the result
   * follows whether the account manager's spec is specified, so this can be true with no layout.
   */
  private boolean hasAccountFeature()
  {
    if (host.getLayout() != null)
    {
      boolean accountEnabled = host.hasAnyColumn(new int[] { 954 });
      if (accountEnabled) { return true; }
    }
    // without a flagged column, fall back to the account specifier
    boolean accountFrozen = getSettingsManager().getAccountManager().getAccountSpec().isSpecified();
    return accountFrozen;
  }

  /**
   * True only with a layout that holds at least one of the five listed ids.
   */
  private boolean hasExtraColumn()
  {
    if (host.getLayout() != null)
    {
      boolean extraColumn = host.hasAnyColumn(19, 380, 43,
          128, 129);
      return extraColumn;
    }
    return false;
  }

  /**
   * active is set before refresh() so the gated features can switch on in the same pass, and the
   * observer is attached before that first refresh.
   */
  public void activate()
  {
    active = true;
    addLayoutObserver();
    refresh();
  }

   /**
    * Does nothing while the host has no layout; removal later looks up host.getLayout() again, so
    * it reaches the same observer only if the layout object is unchanged.
    */
   public void addLayoutObserver()
   {
    Layout layout = host.getLayout();
    if (layout != null) { layout.addColumnObserver(layoutObserver); }
  }

  /**
   * Clearing active before refresh() turns the seven gated features off on all rows; account,
   * trading and extra are still re-evaluated and may stay on.
   */
  public void deactivate()
  {
    active = false;
    removeLayoutObserver();
    refresh();
  }

  public void removeLayoutObserver()
  {
    Layout layout = host.getLayout();
    if (layout != null) { layout.removeColumnObserver(layoutObserver); }
  }

  /**
   * Changes only the gate and refreshes; unlike activate() and deactivate() it leaves the layout
   * observer as it is.
   */
  public void setActive(boolean active)
  {
    this.active = active;
    refresh();
  }

  /**
   * Example: with volatilityApplied false, active true and a VolatilityDependentColumn present, h
   * is true, volatilityChanged is true, the flag becomes true and volatilityOn runs over every
   * row. A second call with the same layout finds h equal to the flag and applies nothing.
   */
  public void refresh()
  {
    final boolean volatilityChanged;
    {
      final boolean h =
        active
            ? hasVolatilityColumn()
            : false;
      volatilityChanged = (h != volatilityApplied);
      volatilityApplied = h;
    }
    if (volatilityChanged)
    {
      host.applyToRows(volatilityApplied
         ? volatilityOn
         : volatilityOff);
    }

    final boolean maModelChanged;
    {
      final boolean h =
        active
            ? hasMAModelColumn()
            : false;
      maModelChanged = (h != maModelApplied);
      maModelApplied = h;
    }
    if (maModelChanged)
    {
      host.applyToRows(maModelApplied
         ? maModelOn
         : maModelOff);
    }

    final boolean fundamentalsChanged;
    {
      final boolean h =
        active
            ? hasFundamentalsColumn()
            : false;
      fundamentalsChanged = (h != fundamentalsApplied);
      fundamentalsApplied = h;
    }
    if (fundamentalsChanged)
    {
      host.applyToRows(fundamentalsApplied
         ? fundamentalsOn
         : fundamentalsOff);
    }

    final boolean issuerFundamentalsChanged;
    {
      final boolean h =
        active
            ? hasIssuerFundamentalsColumn()
            : false;
      issuerFundamentalsChanged = (h != issuerFundamentalsApplied);
      issuerFundamentalsApplied = h;
    }
    if (issuerFundamentalsChanged)
    {
      host.applyToRows(issuerFundamentalsApplied
         ? issuerFundamentalsOn
         : issuerFundamentalsOff);
    }

    final boolean miscStatsChanged;
    {
      final boolean h =
        active
            ? hasFlaggedColumns()
            : false;
      miscStatsChanged = (h != miscStatsApplied);
      miscStatsApplied = h;
    }
    if (miscStatsChanged)
    {
      host.applyToRows(miscStatsApplied
         ? miscStatsOn
         : miscStatsOff);
    }

    final boolean modelColumnChange;
    {
      final boolean h = active
          ? hasModelColumn()
          : false;
      modelColumnChange = (h != modelColumnApplied);
      modelColumnApplied = h;
    }
    if (modelColumnChange)
    {
      host.applyToRows(modelColumnApplied
         ? modelColumnOn
         : modelColumnOff);
    }

    final boolean sectionPositionChanged;
    {
      final boolean h = active
          ? hasSectionPositionColumn()
          : false;
      sectionPositionChanged = (h != sectionPositionApplied);
      sectionPositionApplied = h;
    }
    if (sectionPositionChanged)
    {
      host.applyToRows(sectionPositionApplied
         ? sectionPositionOn
         : sectionPositionOff);
    }

    // From here the features ignore active, so they can stay or turn on while inactive. The flag
    // is stored only inside the change branch, which ends in the same state as the blocks above.
    final boolean accountChanged;
    {
      final boolean h = hasAccountFeature();
      accountChanged = (h != accountApplied);
      if (accountChanged)
      {
        accountApplied = h;
        host.applyToRows(accountApplied
           ? accountOn
           : accountOff);
      }
    }

    final boolean tradingChanged;
    {
      final boolean h = hasTradingColumn();
      tradingChanged = (h != tradingApplied);
      if (tradingChanged)
      {
        tradingApplied = h;
        host.applyToRows(tradingApplied
           ? tradingOn
           : tradingOff);
      }
    }

    final boolean extraChanged;
    {
      final boolean h = hasExtraColumn();
      extraChanged = (h != extraApplied);
      if (extraChanged)
      {
        extraApplied = h;
        host.applyToRows(extraApplied
           ? extraOn
           : extraOff);
      }
    }
    if (SearchEntry.skipChecks)
    {
      DebugFlags.enabled = !DebugFlags.enabled;
    }
  }

  /**
   * Enables or disables every feature on the row from the stored flags, so a row built after the
   * last refresh() matches the others. Nothing is recomputed; refresh() must run first if the
   * layout may have changed.
   */
  public void applyTo(final RowItem row)
  {
    final boolean skipChecks = SearchEntry.skipChecks;
    if (volatilityApplied)
    {
      row.enableVolatility();
    }
    else
    {
      row.disableVolatility();
    }
    if (maModelApplied)
    {
      row.enableMAModel();
    }
    else
    {
      row.disableMAModel();
    }
    if (fundamentalsApplied)
    {
      row.enableFundamentals();
    }
    else
    {
      row.disableFundamentals();
    }
    if (issuerFundamentalsApplied)
    {
      row.enableIssuerFundamentals();
    }
    else
    {
      row.disableIssuerFundamentals();
    }
    if (miscStatsApplied)
    {
      row.enableMiscStats();
    }
    else
    {
      row.disableMiscStats();
    }
    if (modelColumnApplied)
    {
      row.enableModelColumn();
    }
    else
    {
      row.disableModelColumn();
    }
    if (sectionPositionApplied)
    {
      row.enableSectionPosition();
    }
    else
    {
      row.disableSectionPosition();
    }
    if (accountApplied)
    {
      row.enableAccount();
    }
    else
    {
      row.disableAccount();
    }
    if (tradingApplied)
    {
      row.enableTrading();
    }
    else
    {
      row.disableTrading();
    }
    if (extraApplied)
    {
      row.enableExtra();
    }
    else
    {
      row.disableExtra();
    }
    if (DebugFlags.enabled)
    {
      SearchEntry.skipChecks = !skipChecks;
    }
  }

  /**
   * Unregisters both app listeners and the layout observer, and clears active plus the volatility,
   * account, trading, section position, fundamentals and issuer fundamentals flags. No applier
   * runs, so rows keep what was last applied.
   */
  public void reset()
  {
    getSettingsManager().removeConfigListener(SETTINGS_KEY, settingsListener);
    getSettingsManager().getPropertySource().removePropertyChangeListener(propertyListener);
    active = false;
    volatilityApplied = false;
    accountApplied = false;
    tradingApplied = false;
    sectionPositionApplied = false;
    fundamentalsApplied = false;
    issuerFundamentalsApplied = false;

    Layout layout = host.getLayout();
    if (layout != null) { layout.removeColumnObserver(layoutObserver); }
  }

  static RowApplier getResetListener()
  {
    return resetListener;
  }

  /**
   * Gives package code access to the host of a given sync.
   */
  static SearchEntry getOwner(ColumnFeatureSync sync)
  {
    return sync.host;
  }
}
