/*
 * Table model behind the combo editor. It keeps the option legs, an optional stock leg with its
 * hedge adjuster, and the contract definitions of the underlying's options. It also keeps the
 * values supplied by the user or the server: the combo contract, price, delta and stock price.
 * Almost every change ends in refresh or rebuild. rebuild asks the view state for new rows, fires
 * a table change and notifies status listeners. refresh also drops the received combo contract
 * and, when there are two or more legs counting the stock leg, starts a new price request. Helper
 * classes reach the private state through the static accessors at the end.
 */
package trader.option.combo;

import feature.font.FontType;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;

import jalrorio.ComboBuilder;
import jalrorio.ComboData;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;

import jfix.LegInfo;
import jfix.OrderSide;
import jfix.SelectionMode;

import jtable.basic.TableView;

import trader.common.data.ContractListener;

import veldaren.wintab.WintabListenable;
import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * The model of the combo being built: its legs, the optional stock (hedge) leg, the rows shown in
 * the combo table, and the combo contract and price that come back from the server.
 */
public class OptionCombo extends TableView<ComboLeg> implements WintabListenable, WintabStatus
{
  /**
   * Switches between the two behaviours the combo classes carry; false is the one in use.
   */
  static final boolean ENABLED = false;

  private final OptionComboLayout layout;
  /**
   * Always true for the full view; for the simple view it is taken as given.
   */
  private final boolean summaryEnabled;
  /**
   * Chosen by the constructor, DefaultComboView or SimpleComboView, and asked to recreate the rows
   * on every rebuild.
   */
  private final ComboViewState viewState;
  /**
   * Created with the model, so the hover and summary wiring exists before any table is attached.
   */
  private final ComboTableControl tableController = new ComboTableControl(this);

  /**
   * Option legs in the order they were entered; createCombo adds them to the builder in this
   * order. The stock leg is kept apart in stockLeg.
   */
  private final List<ComboLeg> legs = new ArrayList<ComboLeg>();
  /**
   * Open/close text for each leg, keyed by the leg object. Entries are removed together with the
   * leg.
   */
  private final Map<ComboLeg, String> openClose = new HashMap<ComboLeg, String>();
  /**
   * The definitions from the latest applyChoices, handed to the legs through setContracts.
   */
  private final List<ContractDefinition> contracts = new ArrayList<ContractDefinition>();
  /**
   * Copy-on-write lists let a listener add or remove itself during a notification without a
   * concurrent modification error.
   */
  private final List<WintabStatusListener> listeners = new CopyOnWriteArrayList<WintabStatusListener>();
  private final List<WintabStatusListener> tabListeners = new CopyOnWriteArrayList<WintabStatusListener>();

  /**
   * Null until release adds the underlying as the stock leg; cleared together with the legs.
   */
  private ComboLeg stockLeg;
  /**
   * Non-null only in leg mode, where it is the empty entry row.
   */
  private ComboLeg extraLeg;
  /**
   * Only the simple view's constructor sets it.
   */
  private ComboLeg footerLeg;
  private ComboLeg aggregateLeg;
  private HedgeAdjuster hedge;
  /**
   * Non-null while a price request is outstanding; isBusy reports this.
   */
  private QuoteCallback pendingRequest;
  /**
   * Replaced on every createQuoteCallback call and cleared by onDeactivate.
   */
  private ContractListener activeListener;

  private Contract2 underlying;
  private Contract2 comboContract;
  /**
   * Double.MAX_VALUE and Integer.MAX_VALUE in these fields mean not entered or not known.
   */
  private double price = Double.MAX_VALUE;
  private int delta = Integer.MAX_VALUE;
  private double stockPrice = Double.MAX_VALUE;
  /**
   * Also controls extraLeg and whether a received combo counts as read-only.
   */
  private boolean legMode;

  /**
   * -1 means no cell is hovered; the static setters write these fields.
   */
  private int hoverRow = -1;
  private int hoverColumn = -1;

  /**
   * Made lazily by getTable and destroyed with the model.
   */
  private ComboTable table;

  /**
   * The full view: legs, stock leg, summary, footer and a placeholder row for a new leg.
   */
  public OptionCombo(OptionComboLayout layout)
  {
    super(layout);
    this.layout = layout;
    this.summaryEnabled = true;
    // The view state gets this model, and rebuildRows runs last, so every field it can read is
    // already set.
    this.viewState = new DefaultComboView(this, null);
    this.viewState.rebuildRows();
  }

  /**
   * The simple view; summaryEnabled decides whether the summary row and the placeholder row
   * for a new leg are shown below the legs.
   */
  public OptionCombo(OptionComboLayout layout, boolean summaryEnabled)
  {
    super(layout);
    this.layout = layout;
    this.summaryEnabled = summaryEnabled;
    this.viewState = new SimpleComboView(this, null);
    // The footer leg is made before rebuildRows, so it exists when the first rows are built.
    this.footerLeg = new DisabledLeg();
    this.viewState.rebuildRows();
  }

  // ---------------------------------------------------------------- table

  public OptionComboLayout getLayoutManager()
  {
    return layout;
  }

  /**
   * The table is created once, on first use, and registers itself with the table controller.
   */
  public ComboTable getTable()
  {
    // Later calls return the same table. isEditing, stopEditing and destroy act only on this
    // table.
    if (table == null) {
      table = new ComboTable(this, this);
    }
    return table;
  }

  /**
   * A further table of this combo drawn with the given font type (the spread builder shows the
   * combo with the option chain's font); it registers with the table controller as getTable's
   * does. Each call makes a new one.
   */
  public ComboTable createTable(FontType fontType)
  {
    // Not kept in the table field, so isEditing, stopEditing and destroy never act on the tables
    // made here.
    return new FontComboTable(this, this, fontType);
  }

  public boolean isEditing()
  {
    // False until getTable has made the table.
    return table != null && table.isEditing();
  }

  public void stopEditing()
  {
    if (isEditing()) {
      table.getCellEditor().stopCellEditing();
    }
  }

  public Font getFont(int columnId)
  {
    // The argument goes to the view state unchanged; fontFor passes its index the same way.
    return viewState.getFont(columnId);
  }

  public Font fontFor(int columnIndex)
  {
    return viewState.getFont(columnIndex);
  }

  // ---------------------------------------------------------------- legs

  public boolean hasLegs()
  {
    return !legs.isEmpty();
  }

  public boolean hasExtraLeg()
  {
    return extraLeg != null;
  }

  public boolean isSummaryEnabled()
  {
    return summaryEnabled;
  }

  /**
   * Legs are options or futures of the underlying, so none can be added before it is set.
   */
  public boolean canAddLeg()
  {
    return !Contract2.isEmpty(underlying);
  }

  /**
   * Adds a leg for the contract with the given ratio; selected marks it as the leg being edited.
   * Returns false when no leg can be added.
   */
  public boolean addLeg(Contract2 contract, LegInfo legInfo, int ratio, boolean selected)
  {
    // Example: before an underlying is set, by setUnderlying or by showContract, every call
    // returns false and nothing changes.
    if (!canAddLeg() || Contract2.isEmpty(contract)) return false;
    ComboLeg leg = new ComboLeg(contract, ratio);
    leg.setSelected(selected);
    leg.setLegInfo(legInfo);
    leg.setSide(OrderSide.fromCode(leg.getLegInfo().getAction())); // the combo's leg is bought or sold as the leg was picked
    legs.add(leg);
    // refresh drops any received combo contract and, once there are two legs, requests a price.
    refresh();
    return true;
  }

  public LegInfo getLegInfo(Contract2 contract)
  {
    for (ComboLeg leg : legs) {
      // Matches by identity, so an equal but different Contract2 object gets LegInfo.DEFAULT.
      if (leg.getInstrument() == contract) return leg.getLegInfo();
    }
    return LegInfo.DEFAULT;
  }

  /**
   * The only leg when there is exactly one and its ratio is one, else null.
   */
  public ComboLeg onlyLegWithRatioOne()
  {
    // A stock leg also makes the answer null, even when the one option leg has ratio one.
    if (legs.size() != 1 || stockLeg != null) return null;
    ComboLeg leg = legs.get(0);
    return leg.getRatio() == 1 ? leg : null;
  }

  /**
   * Called after a column changed the leg; returns whether the leg now has an instrument of its
   * own, picked from the contracts of the underlying.
   */
  public boolean applyLeg(ComboLeg leg)
  {
    Contract2 before = leg.getInstrument();
    // An empty definitions list leaves the leg's own choices as they were.
    if (!contracts.isEmpty()) {
      leg.setContracts(contracts);
    }
    // A leg enters the legs list only once it has an instrument, and the stock leg is never added
    // to it.
    if (leg.getInstrument() != null && !legs.contains(leg) && leg != stockLeg) {
      legs.add(leg);
    }
    // Compared by identity, so a new but equal instrument also counts as a change. No rebuild or
    // table event follows from this method.
    return leg.getInstrument() != before;
  }

  /**
   * Drops the leg's instrument choice and rebuilds the rows.
   */
  public void clearLeg(ComboLeg leg)
  {
    // Gives a new empty list rather than the shared definitions, so only this leg loses its
    // choices.
    leg.setContracts(new ArrayList<ContractDefinition>());
    refresh();
  }

  public void deleteRow(ComboLeg leg)
  {
    if (leg == stockLeg) {
      stockLeg = null;
    }
    // Removing a leg that is not in the list changes nothing, but the rows are rebuilt anyway.
    legs.remove(leg);
    openClose.remove(leg);
    refresh();
  }

  public void deleteAllRows()
  {
    clearLegs();
  }

  public void clearLegs()
  {
    // Also drops the combo contract and the hedge, but keeps the underlying, the contract
    // definitions, the price and the delta; clear(true) also resets the last two.
    legs.clear();
    openClose.clear();
    stockLeg = null;
    hedge = null;
    comboContract = null;
    refresh();
  }

  /**
   * Clears the legs; with all set, the entered price and delta are cleared as well.
   */
  public void clear(boolean all)
  {
    if (all) {
      price = Double.MAX_VALUE;
      delta = Integer.MAX_VALUE;
    }
    clearLegs();
  }

  public void clearSelections()
  {
    for (ComboLeg leg : legs) {
      leg.setSelected(false);
    }
    // Only a table event follows: there is no rebuild and no price request.
    fireTableDataChanged();
  }

  public String getOpenCloseText(ComboLeg leg)
  {
    return openClose.get(leg);
  }

  public void setOpenClose(ComboLeg leg, String value)
  {
    // Storing null is allowed and reads back the same as a leg that has no entry.
    openClose.put(leg, value);
    fireTableDataChanged();
  }

  public List<ContractDefinition> getContracts()
  {
    // Returns the live list, not a copy; applyChoices and setUnderlying clear it in place, so a
    // caller's reference sees those changes.
    return contracts;
  }

  /**
   * Takes the contract definitions of the underlying's options; clear drops the legs first.
   */
  public void applyChoices(ChoiceList choices, boolean clear)
  {
    if (clear) {
      clearLegs();
    }
    // Cleared in place before it is refilled; a null choice list leaves it empty.
    contracts.clear();
    if (choices != null) {
      for (int i = 0; i < choices.size(); i++) {
        contracts.add(choices.get(i));
      }
    }
    // Every remaining leg gets the new definitions before the rows are rebuilt.
    for (ComboLeg leg : legs) {
      leg.setContracts(contracts);
    }
    refresh();
  }

  /**
   * Same as applyChoices; with selectOnly the legs are kept.
   */
  public void applyTradeState(ChoiceList choices, boolean selectOnly)
  {
    // Example: selectOnly true calls applyChoices(choices, false) and keeps the legs; false clears
    // them first.
    applyChoices(choices, !selectOnly);
  }

  /**
   * Adds the contract as a leg; a secondary selection sells it.
   */
  public void showContract(Contract2 contract, SelectionMode mode, int ratio, boolean selected)
  {
    if (Contract2.isEmpty(contract)) return;
    // When no underlying is set, the first contract shown sets it from its own underlying, so an
    // empty combo can be started this way.
    if (Contract2.isEmpty(underlying)) {
      underlying = contract.getUnderlying();
    }
    if (!addLeg(contract, LegInfo.DEFAULT, ratio, selected)) return;
    // addLeg appends, so the last entry in the list is the leg just made.
    ComboLeg leg = legs.get(legs.size() - 1);
    // Replaces the side that addLeg took from LegInfo.DEFAULT: a secondary selection sells and any
    // other mode buys.
    leg.setSide(mode == SelectionMode.SECONDARY ? OrderSide.SELL : OrderSide.BUY);
    fireTableDataChanged();
  }

  // ---------------------------------------------------------------- stock / hedge leg

  public boolean canAddStock()
  {
    // Allows one stock leg at a time, and only once there is an option leg and an underlying.
    return hasLegs() && stockLeg == null && !Contract2.isEmpty(underlying);
  }

  public boolean canMakeDeltaNeutral()
  {
    // When a stock leg exists, making the combo delta neutral also needs its hedge adjuster.
    return hasLegs() && !Contract2.isEmpty(underlying) && (stockLeg == null || hedge != null);
  }

  /**
   * Adds the underlying as the stock leg, sized by the hedge adjuster from the combo's delta.
   */
  public void release()
  {
    if (!canAddStock()) return;
    // The stock leg has ratio 1 and stays out of the legs list. The hedge is made and refreshed
    // before refresh runs, and one option leg plus the stock leg already count as two, so a price
    // is requested.
    stockLeg = new ComboLeg(underlying, 1);
    hedge = new HedgeAdjuster(this, null);
    hedge.refresh();
    refresh();
  }

  public int getDelta()
  {
    return delta;
  }

  /**
   * A delta typed by the user is the hedge's target quantity.
   */
  public void setDelta(int delta)
  {
    this.delta = delta;
    // The delta is stored even without a hedge; the hedge refreshes only when setTargetQty returns
    // true.
    if (hedge != null && hedge.setTargetQty(delta)) {
      hedge.refresh();
    }
  }

  public double getStockPrice()
  {
    return stockPrice;
  }

  /**
   * The quote of the underlying gives the stock price used by the hedge.
   */
  public void updatePrices(SelectionModel quote)
  {
    // A null quote is ignored and leaves the stock price as it was.
    if (quote == null) return;
    stockPrice = quote.getPrice();
    if (hedge != null && hedge.setTargetPrice(stockPrice)) {
      hedge.refresh();
    }
    fireTableDataChanged();
  }

  // ---------------------------------------------------------------- contracts and price

  public Contract2 getUnderlying()
  {
    return underlying;
  }

  /**
   * A new underlying drops the legs built on the old one.
   */
  public void setUnderlying(Contract2 underlying)
  {
    // The check is identity, not equality, so setting the same object again keeps the legs.
    if (this.underlying == underlying) return;
    this.underlying = underlying;
    // The definitions belong to the old underlying, so they are dropped before the legs are
    // cleared and the rows rebuilt.
    contracts.clear();
    clearLegs();
  }

  public Contract2 getComboContract()
  {
    return comboContract;
  }

  /**
   * Shows the given combo contract: its legs replace the current ones.
   */
  public void setCombo(Contract2 combo)
  {
    // Unlike refresh, this leaves comboContract set and requests no price, so the model becomes
    // read-only unless leg mode is on. A null or empty combo leaves no legs.
    legs.clear();
    openClose.clear();
    stockLeg = null;
    hedge = null;
    comboContract = combo;
    if (!Contract2.isEmpty(combo)) {
      for (ComboLeg leg : combo.getCombo()) {
        legs.add(leg);
      }
    }
    rebuild();
  }

  public void updateCombo(Contract2 combo)
  {
    setCombo(combo);
  }

  /**
   * A stock price typed by the user is the price the hedge is worked out at.
   */
  public void updateCombo(double stockPrice)
  {
    // The hedge is handled as in updatePrices, but the price comes from the caller instead of a
    // quote.
    this.stockPrice = stockPrice;
    if (hedge != null && hedge.setTargetPrice(stockPrice)) {
      hedge.refresh();
    }
    fireTableDataChanged();
  }

  public double getPrice()
  {
    return price;
  }

  public void setPrice(double price)
  {
    // The price is only stored and shown; no request is made.
    this.price = price;
    fireTableDataChanged();
  }

  public boolean isLegMode()
  {
    return legMode;
  }

  /**
   * In leg mode an extra, empty row is shown below the legs for entering another leg.
   */
  public void setLegMode(boolean legMode)
  {
    this.legMode = legMode;
    // Each switch into leg mode makes a new empty entry row; switching it off drops the row.
    extraLeg = legMode ? new DisabledLeg() : null;
    // Uses rebuild rather than refresh, so a received combo contract is kept and isReadOnly
    // follows legMode.
    rebuild();
  }

  /**
   * Whether leg mode may be switched (feature/spreadbuilder SpreadBuilderAction): not while the
   * combo only shows a contract it received.
   */
  public boolean isAvailable()
  {
    return !isReadOnly();
  }

  /**
   * Whether the leg entry row is shown (leg mode); the spread builder's toggle button shows it.
   */
  public boolean isActive()
  {
    return legMode;
  }

  /**
   * Read-only while the combo shows a contract it received rather than one being built.
   */
  public boolean isReadOnly()
  {
    // Example: with a received contract and leg mode off, the model is read-only; turning leg mode
    // on makes it editable without dropping the contract.
    return !Contract2.isEmpty(comboContract) && !legMode;
  }

  /**
   * Rebuilds the rows and asks for a new combo price.
   */
  public void refresh()
  {
    // A change to the legs makes the received contract stale, so it is dropped before the rows are
    // rebuilt.
    comboContract = null;
    rebuild();
    // Example: two option legs, or one option leg plus the stock leg, count as two and start a
    // request with a new price model; a single leg starts none.
    if (legs.size() + (stockLeg == null ? 0 : 1) > 1) {
      new ComboPriceModel(this, null).requestPrice();
    }
  }

  private void rebuild()
  {
    // Rows are rebuilt first, then the table event lets the table read them, and status listeners
    // come last so that isReady and isValid already reflect the new state.
    viewState.rebuildRows();
    fireTableDataChanged();
    fireStatus();
  }

  // ---------------------------------------------------------------- activation and status

  public void onActivate()
  {
    // Activation also drops any received contract and may request a new price.
    refresh();
  }

  /**
   * Answers still outstanding are dropped.
   */
  public void onDeactivate()
  {
    // Clearing pendingRequest also makes isBusy return false.
    activeListener = null;
    pendingRequest = null;
  }

  @Override
  public void destroy()
  {
    // Listeners are cleared before the table is destroyed, so any status or tab event during
    // teardown reaches none of them.
    onDeactivate();
    listeners.clear();
    tabListeners.clear();
    if (table != null) {
      table.destroy();
    }
    super.destroy();
  }

  @Override
  public void addListener(WintabStatusListener listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeListener(WintabStatusListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * Tab listeners are told when the combo table is shown or hidden (e.g. with its tab); the
   * table's showing state tells which.
   */
  public void addTabListener(WintabStatusListener listener)
  {
    tabListeners.add(listener);
  }

  void fireTabChange()
  {
    for (WintabStatusListener listener : tabListeners) {
      listener.onStatusChange(this);
    }
  }

  private void fireStatus()
  {
    for (WintabStatusListener listener : listeners) {
      listener.onStatusChange(this);
    }
  }

  /**
   * Ready once the server has answered with a combo contract.
   */
  @Override
  public boolean isReady()
  {
    // Becomes false again after any refresh, because refresh drops the combo contract.
    return !Contract2.isEmpty(comboContract);
  }

  @Override
  public boolean isBusy()
  {
    // Set through setPendingRequest and cleared by onDeactivate.
    return pendingRequest != null;
  }

  @Override
  public boolean isValid()
  {
    // The stock leg is not checked; with no option legs the answer is false.
    for (ComboLeg leg : legs) {
      if (leg.getInstrument() == null) return false;
    }
    return hasLegs();
  }

  // ---------------------------------------------------------------- package accessors

  static int getHoverRow(OptionCombo c) { return c.hoverRow; }
  /**
   * Written through the setters below, with -1 meaning no hover.
   */
  static int getHoverColumn(OptionCombo c) { return c.hoverColumn; }
  static void setHoverRow(OptionCombo c, int row) { c.hoverRow = row; }
  static void setHoverColumn(OptionCombo c, int column) { c.hoverColumn = column; }

  /**
   * Returns the live list, not a copy.
   */
  static List<ComboLeg> getLegs(OptionCombo c) { return c.legs; }
  static ComboLeg getStockLeg(OptionCombo c) { return c.stockLeg; }
  /**
   * Reads the same field as getStockLeg: the stock leg is the hedge leg.
   */
  static ComboLeg getHedgeLeg(OptionCombo c) { return c.stockLeg; }
  static HedgeAdjuster getHedge(OptionCombo c) { return c.hedge; }
  static ComboLeg getExtraLeg(OptionCombo c) { return c.extraLeg; }
  static ComboLeg getFooterLeg(OptionCombo c) { return c.footerLeg; }
  static ComboLeg getAggregateLeg(OptionCombo c) { return c.aggregateLeg; }

  /**
   * Returns its argument with the caller's type, so the leg can be stored and used in one
   * expression.
   */
  static <T extends ComboLeg> T setAggregateLeg(OptionCombo c, T leg)
  {
    c.aggregateLeg = leg;
    return leg;
  }

  static Contract2 getUnderlying(OptionCombo c) { return c.underlying; }
  static Contract2 getContract(OptionCombo c) { return c.comboContract; }
  static Contract2 contractOf(OptionCombo c) { return c.comboContract; }
  /**
   * Stores the server's contract and rebuilds without a price request, so status listeners see
   * isReady become true.
   */
  static void setComboContract(OptionCombo c, Contract2 contract)
  {
    c.comboContract = contract;
    c.rebuild();
  }

  /**
   * Shares of the underlying per option contract.
   */
  static int getMultiplier(OptionCombo c)
  {
    // Example: a first leg whose instrument has multiplier 100 gives 100; no underlying or no legs
    // gives 1. The first leg must already have an instrument.
    return Contract2.isEmpty(c.underlying) || c.legs.isEmpty()
        ? 1 : (int) c.legs.get(0).getInstrument().getMultiplier();
  }

  static void setPendingRequest(OptionCombo c, QuoteCallback request) { c.pendingRequest = request; }
  static void setQuoteListener(OptionCombo c, ContractListener listener) { c.activeListener = listener; }
  static ContractListener getActiveListener(OptionCombo c) { return c.activeListener; }

  static ComboTableControl getTableController(OptionCombo c) { return c.tableController; }
  static ComboViewState getViewState(OptionCombo c) { return c.viewState; }
  static JComponent headerOf(OptionCombo c) { return c.getTable().getTableHeader(); }
  /**
   * Reads the shared ClientApp.getInstance() rather than an instance passed in.
   */
  static ClientApp getClient() { return ClientApp.getInstance(); }

  /**
   * A builder holding the option legs, or null without legs or with a leg still incomplete.
   */
  static ComboBuilder createCombo(OptionCombo c)
  {
    if (c.legs.isEmpty() || Contract2.isEmpty(c.underlying)) return null;
    ComboBuilder combo = new ComboBuilder(c.underlying);
    for (ComboLeg leg : c.legs) {
      // Returns null as soon as one leg lacks an instrument, and the legs already added are
      // discarded.
      if (leg.getInstrument() == null) return null;
      combo.addLeg(leg.toPositionLeg());
    }
    return combo;
  }

  /**
   * The combo of all legs including the stock leg, as the hedge needs it.
   */
  static ComboData getCombo(OptionCombo c)
  {
    ComboBuilder combo = createCombo(c);
    if (combo == null) return null;
    // An incomplete stock leg is left out, so the hedge then sees the options alone.
    if (c.stockLeg != null && !c.stockLeg.isIncomplete()) {
      combo.addLeg(c.stockLeg.toPositionLeg());
    }
    // Reached only with a builder; when createCombo returns null, this method returns null too.
    return combo.build();
  }

  /**
   * The listener that takes the combo contract of the answer; it becomes the active listener, so
   * answers to earlier requests are dropped.
   */
  static ContractListener createQuoteCallback(OptionCombo c, ComboPriceModel priceModel)
  {
    // The listener is made with the price model it answers for.
    DataListenerAdapter listener = new DataListenerAdapter(c, priceModel);
    c.activeListener = listener;
    return listener;
  }
}
