/*
 * Keeps the contract, custom spread and chart settings the tape shows, and turns changes to them,
 * to configuration, time zone, observing status and permissions into TapeEvent notices for the
 * registered status listeners. setChartData is the entry point: it unhooks the host and access
 * level listeners from the old contract and installs the new contract or spread. It then resets
 * permission state, fires CONTRACT, and either marks the settings rendered at once or starts a
 * contract details load. Events go out through runOnEdt, and package-level static accessors let
 * the helper listener and task classes read and write the controller's private state. The
 * constructor registers for the Time-Sales configuration section, and destroy removes that
 * registration and releases the subscription helpers.
 */
package feature.tape;

import feature.customspread.CustomSpread;
import feature.mdbuttons.MarketDataButtons;
import feature.mdbuttons.MarketDataButtonsBase;
import feature.mdbuttons.MarketDataButtonsUtil;
import feature.mdbuttons.MarketDataSubscriber;
import feature.mdbuttons.MarketDataSubscription;

import torlerel.IndexCapabilityManager;

import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.HostListener;
import jclient.MarketEvent;
import jclient.record.AccessLevelListener;
import jclient.record.KeepAlivePreference;
import jclient.record.PermissionListener;

import cybezo.settings.ColumnDescription;
import cybezo.settings.TapeColumnMode;

import jmarketrules.FilterOptions;

import belvalio.chart.ChartSourceKey;
import belvalio.chart.ChartSource;

import veldaren.wintab.WintabChartContent;
import veldaren.wintab.WintabStatusListener;
import veldaren.wintab.WintabToggle;

import jutils.ArrayUtils;

import trader.common.data.ContractUpdateCallback;
import trader.configuration.ConfigChangeListener;

import obtator.trader.common.DialogCallback;

/** Holds the contract and chart settings shown by the tape and notifies the status listeners about changes. */
public class TapeController implements WintabChartContent, WintabToggle, DialogCallback {

  /**
   * The column set given to the constructor; the no-argument constructor passes null.
   */
  private final com.ib.chart.timesales.columns.TapeColumnSet columns;

  /** The contract shown in MD panel and in Time&Sales master table.  */
  private Contract2 contract;
  /**
   * Takes precedence over contract in getActiveContract and getMarketRules; helper classes set it
   * through setPendingContractOf, and each setChartData clears it.
   */
  private Contract2 pendingContract;

  /** Receive host notifications about the current MD contract (quotes, level2, etc) */
  private HostListener hostListener = new TapeHostListener(this);
  /**
   * Reported by isEnabled; it changes only through setObserving, which notifies listeners only on
   * a real change.
   */
  private boolean observing;
  private TimeZone timeZone;
  /**
   * True when the chart source has no contract, holds a contract whose type lacks time and sales,
   * or holds a spread whose stocks are not all valid.
   */
  private boolean tapeDisabled;
  /**
   * Receives the shown contract on each setChartData and is destroyed with the controller.
   */
  private MarketDataSubscriber buttonsHelper = new MarketDataSubscriber();
  /**
   * Copy-on-write, so notifyListeners can iterate while listeners are added or removed; a listener
   * added twice is held once.
   */
  private final Set<WintabStatusListener> listeners = new CopyOnWriteArraySet<>();
  private final ConfigChangeListener configListener = new TapeConfigurationListener(this);
  private final Runnable permissionsTask = new MarketDataPermissionsTask(this);
  private final PermissionListener permissionListener = new TapePermissionRefresher(this);
  private final AccessLevelListener<MarketEvent> accessLevelListener = new TapeAccessLevelListener(this);

  private final MarketDataSubscription marketDataSubscription;
  private final MarketDataButtons marketDataButtons;

  /**
   * DEFAULT means the tape has all its data; any other state makes isComplete depend on
   * permissionsGranted. Each setChartData resets it to DEFAULT.
   */
  private com.ib.chart.timesales.TimeSalesState timeSalesState = com.ib.chart.timesales.TimeSalesState.DEFAULT;
  private boolean permissionsGranted;
  private TapeColumnMode columnMode;
  /**
   * The last source passed to setChartData; renderedSettings is set once that source's contract is
   * ready and takes precedence in getActiveChartSettings.
   */
  private ChartSource chartSettings;
  private ChartSource renderedSettings;
  private CustomSpread spread;
  private final ContractUpdateCallback contractDataListener = new TapeContractDataListener(this);
  private final ContractUpdateCallback spreadDataListener = new TapeDataListener(this);

  @Override
  public Contract2 getModel() {
    return contract;
  }

  @Override
  public ChartSource getChartData() {
    return chartSettings;
  }

  /**
   * Returns null only before the first setChartData, when neither field has been set.
   */
  public Contract2 getActiveContract() {
    if (pendingContract != null) {
      return pendingContract;
    }
    return contract;
  }

  public ChartSource getActiveChartSettings() {
    if (renderedSettings != null) {
      return renderedSettings;
    }
    return chartSettings;
  }

  @Override
  public boolean isEnabled() {
    return observing;
  }

  /** Whether the newest row is shown apart from the scrolled rows. */
  public static class SideTableSettings {
    private boolean hidden;

    public boolean isHidden() {
      return hidden;
    }

    public void setHidden(boolean hidden) {
      this.hidden = hidden;
    }
  }

  private final SideTableSettings sideTableSettings = new SideTableSettings();
  private final solleza.xml.TapeFilterParameters filterParameters = new solleza.xml.TapeFilterParameters();
  private Double priceFilter;

  public SideTableSettings getSideTableSettings() {
    return sideTableSettings;
  }

  /** The filter the tape's queries carry. */
  public solleza.xml.TapeFilterParameters getFilterParameters() {
    return filterParameters;
  }

  /** The price the tape's rows are filtered by; null for none. */
  public Double getPriceFilter() {
    return priceFilter;
  }

  /**
   * Keeps the FILTER_BY_PRICE action in the filter parameters in step with the price: null removes
   * it and any other value adds it. CONFIGURATION fires even when the price did not change.
   */
  public void setPriceFilter(Double price) {
    priceFilter = price;
    if (price == null) {
      filterParameters.getFilterActions().remove(solleza.data.TapeFilterActionType.FILTER_BY_PRICE);
    } else {
      filterParameters.getFilterActions().add(solleza.data.TapeFilterActionType.FILTER_BY_PRICE);
    }
    fireEvent(TapeEvent.Type.CONFIGURATION);
  }

  /** The chart source the tape shows, as getChartSource gives it. */
  public ChartSource getSource() {
    return getChartSource();
  }

  /** The tape does not follow the market now. */
  public boolean isInactive() {
    return !isEnabled();
  }

  /** Which rows the tape lists: the newest, or those its filter keeps. */
  public com.ib.chart.timesales.TapeFilterType getFilterType() {
    return solleza.xml.TapeFilterParameters.isActive(filterParameters)
        ? com.ib.chart.timesales.TapeFilterType.FILTERED : com.ib.chart.timesales.TapeFilterType.NEWEST;
  }

  /** The tape has all its data: it shows the live market or its permissions are granted. */
  public boolean isComplete() {
    return timeSalesState == com.ib.chart.timesales.TimeSalesState.DEFAULT || permissionsGranted;
  }

  /** The chart source the tape shows (the settings it was given last). */
  public ChartSource getChartSource() {
    return getChartData();
  }

  /** The tape's columns, which give the column list and take column updates. */
  public com.ib.chart.timesales.columns.TapeColumnSet getColumnModel() {
    return columns;
  }

  public com.ib.chart.timesales.columns.TapeColumnSet getColumnProvider() {
    return columns;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  public PermissionListener getPermissionListener() {
    return permissionListener;
  }

  public MarketDataSubscription getMarketDataSubscription() {
    return marketDataSubscription;
  }

  public MarketDataButtonsBase getMarketDataButtons() {
    return marketDataButtons;
  }

  public com.ib.chart.timesales.columns.TapeColumnSet getColumns() {
    return columns;
  }

  public TapeColumnMode getColumnMode() {
    return columnMode;
  }

  public boolean isTapeDisabled() {
    return tapeDisabled;
  }

  public com.ib.chart.timesales.TimeSalesState getTimeSalesState() {
    return timeSalesState;
  }

  public boolean isPermissionsGranted() {
    return permissionsGranted;
  }

  private static ClientApp getClient() {
    return ClientApp.getInstance();
  }

  // -----------------------------------------------------------------------------------------------------------------
  public TapeController() {
    this(null);
  }

  // -----------------------------------------------------------------------------------------------------------------
  public TapeController(com.ib.chart.timesales.columns.TapeColumnSet columnSet) {
    // Order matters: columns must be set before selectColumnMode reads them, and
    // marketDataSubscription must exist before the permissions listener is built from it.
    columns = columnSet;
    timeZone = TimeZone.getDefault();
    selectColumnMode();
    // destroy removes this same listener under the same section key.
    getClient().getConfigManager().addConfigListener("Time-Sales", configListener);
    // Top-of-book subscription that accepts cached data; refreshMarketData turns it on and off.
    marketDataSubscription = new MarketDataSubscription(MarketDataType.TOP, KeepAlivePreference.CACHE_IS_OK, false);
    marketDataButtons = new MarketDataPermissionsListener(this, marketDataSubscription);
  }

  /**
   * A non-empty pending contract wins; otherwise an empty shown contract gives null.
   */
  public FilterOptions getMarketRules() {
    if (!Contract2.isEmpty(pendingContract)) {
      return pendingContract.getMarketRules();
    }
    if (Contract2.isEmpty(contract)) {
      return null;
    }
    return contract.getMarketRules();
  }

  /**
   * An empty candidate counts as supported; otherwise the contract type decides.
   */
  public boolean isContractSupported(Contract2 candidate) {
    if (!Contract2.isEmpty(candidate)) {
      if (candidate.getType().supportsTimeSales()) {
        return true;
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void destroy() {
    // Releases the button and subscription helpers first, then detaches the host and access level
    // listeners from the shown contract and the host listener from the pending one, removes the
    // configuration listener and drops every status listener.
    marketDataButtons.destroy();
    marketDataSubscription.dispose();
    buttonsHelper.destroy();
    if (!Contract2.isEmpty(contract)) {
      contract.removeHostListener(hostListener);
      MarketDataButtonsUtil.removeAccessLevelListener(contract, accessLevelListener);
    }
    if (!Contract2.isEmpty(pendingContract)) {
      pendingContract.removeHostListener(hostListener);
    }
    if (!CustomSpread.isEmpty(spread)) {
      spread.addStocksTo(spreadDataListener);
    }
    getClient().getConfigManager().removeConfigListener("Time-Sales", configListener);
    listeners.clear();
  }

  /**
   * A non-empty candidate is selectable only if it is the same instance as the current model; an
   * empty one only while the model is empty too.
   */
  @Override
  public boolean canSelect(Contract2 newModel) {
    if (!Contract2.isEmpty(newModel)) {
      return newModel == getModel();
    } else {
      return Contract2.isEmpty(getModel());
    }
  }

  @Override
  public void setModel(Contract2 newModel) {
    // Logs an error with a new exception for its stack trace and leaves the model unchanged;
    // setChartData sets the contract instead.
    ArrayUtils.logError("Shouldn't be called. Now only contract() is supported", new Exception("Obsolete method is called"));
  }

  @Override
  public void setChartData(ChartSource newChartData) {
    // Null is handled as ChartSource.EMPTY, so a repeated null is caught by the equality check
    // below.
    if (newChartData == null) {
      newChartData = ChartSource.EMPTY;
    }

    // Equal settings return without events, so repeating a source neither resets permissions nor
    // reloads the contract.
    if (chartSettings != null && chartSettings.equals(newChartData)) {
      return;
    }

    // Stored before the feature checks, so an early return below still keeps these settings while
    // the contract, spread and listeners stay as they were.
    chartSettings = newChartData;

    CustomSpread newSpread = newChartData.get(ChartSourceKey.SPREAD);
    Contract2 newContract = Contract2.CONTRACT_UNKNOWN;
    if (newSpread != null) {
      // With the spread tape flag off, a spread source is stored but nothing else changes.
      if (!getClient().getFixFeatures().isSpreadTapeEnabled()) {
        return;
      }

      // A spread with stocks disables the tape unless every stock is valid; a spread without
      // stocks leaves the tape enabled.
      tapeDisabled = newSpread.hasStock() && !newSpread.allStocksValid();
    } else {
      Contract2 chartContract = newChartData.get(ChartSourceKey.CONTRACT);

      // A source without a contract disables the tape; a combo contract without the spread tape
      // flag returns early, as a spread does.
      if (chartContract == null) {
        tapeDisabled = true;

      } else if (!Contract2.isEmpty(chartContract) && chartContract.isCombo()
          && !getClient().getFixFeatures().isSpreadTapeEnabled()) {
        return;
      }

      // Example: a non-empty contract whose type lacks time and sales gives tapeDisabled true and
      // the shown contract becomes CONTRACT_UNKNOWN; an empty contract keeps the tape enabled and
      // is shown as given.
      tapeDisabled = chartContract == null
          || (!Contract2.isEmpty(chartContract) && !chartContract.getType().supportsTimeSales());

      newContract = tapeDisabled ? Contract2.CONTRACT_UNKNOWN : chartContract;

    }
    // The old contracts are detached while their fields still refer to them; after the assignments
    // below the controller no longer holds them.
    if (!Contract2.isEmpty(contract)) {
      contract.removeHostListener(hostListener);
      MarketDataButtonsUtil.removeAccessLevelListener(contract, accessLevelListener);
    }
    if (!Contract2.isEmpty(pendingContract)) {
      pendingContract.removeHostListener(hostListener);
    }
    if (!CustomSpread.isEmpty(spread)) {
      spread.addStocksTo(spreadDataListener);
    }
    spread = newSpread;
    contract = newContract;
    // The pending contract and rendered settings belonged to the previous source, so
    // getActiveContract and getActiveChartSettings fall back to the new values.
    pendingContract = null;
    renderedSettings = null;

    if (spread != null) {
      // contractDataListener attaches the host listener to each non-empty contract the spread
      // reports while it resolves.
      spread.resolve(contractDataListener);
    }

    if (!Contract2.isEmpty(contract)) {
      contract.addHostListener(hostListener);
      MarketDataButtonsUtil.addAccessLevelListener(contract, accessLevelListener);
    }

    buttonsHelper.setContract(contract);
    // Permission state starts over for the new contract: DEFAULT with no grant, so isComplete is
    // true until a refresher changes the state.
    timeSalesState = com.ib.chart.timesales.TimeSalesState.DEFAULT;
    permissionsGranted = false;
    timeZone = TimeZone.getDefault();

    // CONTRACT fires before the contract is known to be ready; RENDERED_CONTRACT follows either at
    // once or after loading.
    fireEvent(TapeEvent.Type.CONTRACT);

    if (!ContractActionHandler.requiresContractLoad(chartSettings)) {
      renderedSettings = chartSettings;
      fireEvent(TapeEvent.Type.RENDERED_CONTRACT);
      return;
    }

    // An empty contract whose settings need a load starts nothing, so renderedSettings stays null
    // and getActiveChartSettings returns chartSettings.
    if (!Contract2.isEmpty(contract)) {
      // The callback gets the contract as it was at request time, unaffected by a later
      // setChartData that runs before the load finishes.
      final Contract2 validSnapshot = contract;
      getClient().getServices().getContractDetailsLoader().load(contract, new TapeContractLoadCallback(this, validSnapshot));
    }
  }

  /** Runs the action at once, or after the index capability of the contract became known. */
  private void whenContractLoaded(Contract2 contract, Runnable action) {
    if (!getClient().getFixFeatures().isIndexCapabilityCheckEnabled() || !contract.getType().isIndex()) {
      action.run();
    } else {
      IndexCapabilityManager mgr = getClient().getServices().getIndexCapabilityManager();
      // With no capability known yet, the listener runs the action when a notice for this
      // contract's id arrives, then unregisters itself.
      if (mgr.getCapability(contract) == null) {
        mgr.addListener(contract, new IndexReadyListener(this, contract, mgr, action));
      } else {
        action.run();
      }
    }
  }

  // -----------------------------------------------------------------------------------------------------------------
  public void setTimeZone(TimeZone tz) {
    // TIME_ZONE fires only when ArrayUtils.equal reports the zones differ.
    if (!ArrayUtils.equal(timeZone, tz)) {
      timeZone = tz;
      fireEvent(TapeEvent.Type.TIME_ZONE);
    }
  }

  @Override
  public void setEnabled(final boolean enabled) {
    // ObservingStatusTask is handed to runOnEdt, and it calls setObserving.
    ArrayUtils.runOnEdt(new ObservingStatusTask(this, enabled));
  }

  private void setObserving(boolean enabled) {
    boolean changed = observing != enabled;

    observing = enabled;
    if (changed) {
      // Listeners are called directly because setObserving already runs inside the task that
      // setEnabled hands to runOnEdt.
      notifyListeners(TapeEvent.Type.OBSERVING_STATUS);
    }
  }

  /**
   * Walks IDENTITY_SEQUENCE in order and takes the first mode whose identity columns are null or
   * all present in columns; if none matches, columnMode becomes null.
   */
  protected void selectColumnMode() {
    TapeColumnMode newMode = null;
    for (TapeColumnMode mode : TapeColumnMode.IDENTITY_SEQUENCE) {
      ColumnDescription[] ids = mode.identityColumns();
      if (ids == null) {
        newMode = mode;
      } else if (columns.containsAll(ids)) {
        newMode = mode;
      }
      if (newMode != null) {
        break;
      }
    }
    columnMode = newMode;
  }

  /**
   * Columns are reloaded before the mode is reselected so the mode reflects the new column set;
   * COLUMN_MODE fires after both configuration events, and only if the mode reference changed.
   */
  protected void onConfigUpdated() {
    columns.reload();
    TapeColumnMode oldMode = columnMode;
    selectColumnMode();
    fireEvent(TapeEvent.Type.CONFIGURATION_RESIZE);
    fireEvent(TapeEvent.Type.CONFIGURATION);
    if (columnMode != oldMode) {
      fireEvent(TapeEvent.Type.COLUMN_MODE);
    }
  }

  /**
   * canQuote matches isComplete. Example: a non-DEFAULT state with no grant and no subscription
   * subscribes for the active contract; once permissions are granted while subscribed, the
   * subscription is turned off. A null active contract with no subscription also turns it off.
   */
  private void refreshMarketData() {
    Contract2 contract = getActiveContract();
    if ((contract != null && timeSalesState != com.ib.chart.timesales.TimeSalesState.DEFAULT)
        || marketDataSubscription.isSubscribed()) {
      boolean hasMarketData = marketDataSubscription.isSubscribed();
      boolean canQuote = (timeSalesState == com.ib.chart.timesales.TimeSalesState.DEFAULT || permissionsGranted);
      if (!canQuote && !hasMarketData) {
        marketDataSubscription.setContract(contract);
        marketDataSubscription.setSubscribed(true);
      } else if (canQuote && hasMarketData) {
        marketDataSubscription.setSubscribed(false);
      }
    } else if (contract == null) {
      marketDataSubscription.setSubscribed(false);
    }
  }

  @Override
  public void addListener(WintabStatusListener l) {
    listeners.add(l);
  }

  @Override
  public void removeListener(WintabStatusListener l) {
    listeners.remove(l);
  }

  /**
   * Passes a TapeEventTask to runOnEdt, and the task hands the type to notifyListeners.
   */
  public void fireEvent(final TapeEvent.Type type) {
    ArrayUtils.runOnEdt(new TapeEventTask(this, type));
  }

  /**
   * Each listener gets the same event object, in the set's iteration order.
   */
  private void notifyListeners(TapeEvent.Type type) {
    TapeEventObject eo = new TapeEventObject(this, type);
    for (WintabStatusListener l : listeners) {
      l.onStatusChange(eo);
    }
  }

  /**
   * The static accessors from here on give the helper listener and task classes access to private
   * state and methods; each setter returns the value it stored.
   */
  static void refreshMarketDataOf(TapeController controller) {
    controller.refreshMarketData();
  }

  static com.ib.chart.timesales.TimeSalesState setTimeSalesStateOf(TapeController controller,
      com.ib.chart.timesales.TimeSalesState state) {
    controller.timeSalesState = state;
    return state;
  }

  static com.ib.chart.timesales.TimeSalesState timeSalesStateOf(TapeController controller) {
    return controller.timeSalesState;
  }

  static boolean setPermissionsGrantedOf(TapeController controller, boolean granted) {
    controller.permissionsGranted = granted;
    return granted;
  }

  static Runnable permissionsTaskOf(TapeController controller) {
    return controller.permissionsTask;
  }

  static PermissionListener permissionListenerOf(TapeController controller) {
    return controller.permissionListener;
  }

  static HostListener hostListenerOf(TapeController controller) {
    return controller.hostListener;
  }

  static boolean permissionsGrantedOf(TapeController controller) {
    return controller.permissionsGranted;
  }

  static Contract2 contractOf(TapeController controller) {
    return controller.contract;
  }

  static Contract2 setPendingContractOf(TapeController controller, Contract2 pending) {
    controller.pendingContract = pending;
    return pending;
  }

  static Contract2 pendingContractOf(TapeController controller) {
    return controller.pendingContract;
  }

  static ChartSource setRenderedSettingsOf(TapeController controller, ChartSource settings) {
    controller.renderedSettings = settings;
    return settings;
  }

  static void whenContractLoadedOf(TapeController controller, Contract2 contract, Runnable action) {
    controller.whenContractLoaded(contract, action);
  }

  static void setObservingOf(TapeController controller, boolean enabled) {
    controller.setObserving(enabled);
  }

  static void notifyListenersOf(TapeController controller, TapeEvent.Type type) {
    controller.notifyListeners(type);
  }
}
