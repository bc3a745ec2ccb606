package trader.option.combo;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractListener;

import jcolumn.IdentifierColumn;

import jalrorio.LegData;

import jfix.LegInfo;
import jfix.OrderSide;

import elrelin.ContractDefinition;

import jutils.ArrayUtils;

/**
 * This class acts as the model of a combo leg and handles UI adjustments as well.
 * 
 */
public class ComboLeg implements ContractListener {

  /**
   * The defaults are a sell of ratio 1 with option type '2'. A strike of Double.MAX_VALUE means no
   * strike is set.
   */
  private OrderSide   side = OrderSide.SELL;
  private int                    ratio = 1;
  private ComboItem              contract;
  private double                 strike      = Double.MAX_VALUE;
  private char                   optionType  = '2';
  private Contract2              instrument;
  private String                 exchangeFilter;
  private String                 routeFilter;
  /**
   * Starts as the shared zero-length array, so callers never get null before setContracts runs.
   */
  private String[]               exchanges   = EMPTY_ARRAY;
  private String[]               routes      = EMPTY_ARRAY;
  private boolean                selected;
  private LegInfo                legInfo = LegInfo.DEFAULT;

  private static final String[] EMPTY_ARRAY = new String[0];


  /**
   * The instrument is bound even when it is null. An option contract replaces the tradable item
   * with one built from its descriptor and copies its right and strike.
   */
  public ComboLeg(Contract2 contract,int ratio){
      bindInstrument(contract);
      this.ratio=ratio;
      if(contract==null) return;

      if(contract.isTradable()){
          this.contract =new ComboItem();
      }
      if(contract.isOption()){
          this.contract =new ComboItem(contract.getDescriptor());
          this.optionType =contract.getRight();
          this.strike = contract.getStrike();
      }
  }


  
  /**
   * Switches between buy and sell.
   */
  public void toggleSide() {
    side = side == OrderSide.SELL ? OrderSide.BUY : OrderSide.SELL;
  }

  public LegData toPositionLeg() {
    LegData positionLeg = new LegData(getRatio(), getSide().getCode(), getInstrument().getDescriptor());
    positionLeg.setContract(getInstrument());
    return positionLeg;
  }


  /**
   * The exchange choices (the contracts' multipliers, which the multiplier column offers) and the
   * route choices are sorted, distinct and taken from every contract before filtering. Only the
   * instrument choice uses the filtered list.
   */
  public void setContracts(List<ContractDefinition> contracts) {
    Set<String> exchanges = new TreeSet<String>();
    Set<String> routes = new TreeSet<String>();
    for (ContractDefinition contract : contracts) {
        exchanges.add(String.valueOf(contract.getMultiplier()));
        routes.add(contract.getRouting());
    }
    this.exchanges = exchanges.toArray(EMPTY_ARRAY);
    this.routes = routes.toArray(EMPTY_ARRAY);
      
    selectInstrument(filterContracts(contracts));
  }

  private List<ContractDefinition> filterContracts(List<ContractDefinition> contracts) {
    List<ContractDefinition> filtered = new ArrayList<ContractDefinition>();
    for (ContractDefinition contract : contracts) {
      // The right must equal optionType. A null exchange (multiplier) or route filter accepts any value.
      if (ArrayUtils.areEqual(Character.valueOf(contract.getRight()), Character.valueOf(optionType))) {
        if (exchangeFilter == null || ArrayUtils.areEqual(String.valueOf(contract.getMultiplier()), exchangeFilter)) {
          if (routeFilter == null || ArrayUtils.areEqual(contract.getRouting(), routeFilter)) {
            filtered.add(contract);
          }
        }
      }
    }
    return filtered;
  }
  
  /**
   * An empty list unbinds the instrument, and a single contract is bound directly. With several
   * contracts, the loops below may rebind, and a previously bound instrument stays when none
   * match.
   */
  private void selectInstrument(List<ContractDefinition> contracts) {
    if(contracts == null || contracts.isEmpty()) {
        bindInstrument(null);
        return;
    }

    if (contracts.size() == 1) {
      bindInstrument(resolveInstrument(contracts.get(0)));
      return;
    }

    Contract2 current = getInstrument();
    // With nothing bound, "SMART" is compared against the contract symbols.
    String baseSymbol =  current == null ? "SMART" : current.getExchange();
    // Search for a matching contract if possible.
    for (ContractDefinition contract : contracts) {
      if (ArrayUtils.areEqual(baseSymbol, contract.getSymbol())) {
        bindInstrument(resolveInstrument(contract));
        break;
      }
    }

    // This loop runs even after a symbol match, so a contract whose currency equals its routing
    // overrides that match.
    for (ContractDefinition contract : contracts) {
      if (ArrayUtils.areEqual(contract.getCurrency(), contract.getRouting())) {
        bindInstrument(resolveInstrument(contract));
        break;
      }
    }

    if (getInstrument() == null) {
      // Falls back to the first contract only when nothing is bound at all.
      bindInstrument(resolveInstrument(contracts.get(0)));
    }
  }
  
  private static final Contract2 resolveInstrument(ContractDefinition contract) {
    return ClientApp.getInstance().getContractCache().lookup(contract);
  }

  /**
   * A new item clears both filters. Returns whether the item changed.
   */
  public boolean setItem(ComboItem item) {
    ComboItem prev = contract;
    contract = item;
    exchangeFilter = null;
    routeFilter = null;
    return !ArrayUtils.areEqual(contract, prev);
  }

  /**
   * The exchange and route filters exclude each other. Setting one unbinds the instrument, clears
   * the other filter, and always reports a change.
   */
  public boolean setRouteFilter(String routeFilter) {
    bindInstrument(null);
    exchangeFilter = null;
    this.routeFilter = routeFilter;
    return true;
  }

  /**
   * Updates the option type (Call or Put).
   */
  public boolean setOptionType(char optionType) {
    char prev = this.optionType;
      this.optionType = optionType;
    return this.optionType != prev;
  }
  
  /**
   * Sets the exchange filter (the multiplier picked in the multiplier column) and unbinds the
   * instrument.
   *
   * @param exchangeFilter
   */
  public boolean setExchangeFilter(String exchangeFilter) {
      bindInstrument(null);
      routeFilter = null;
      this.exchangeFilter = exchangeFilter;
      return true;
  }

  /**
   * Updates the option strike price to be matched by the backing instrument.
   *
   */
  public boolean setStrike(double strike) {
      // Clears both filters but keeps the bound instrument.
      double prevStrike = this.strike;
      this.strike = strike;
      exchangeFilter = null;
      routeFilter = null;
      return this.strike != prevStrike;
  }
  
  /**
   * Updates the side of this leg.
   *
   */
  public boolean setSide(OrderSide side) {
    if (side == null)
      return false;
    OrderSide prev = this.side;
      this.side = side;
    return this.side != prev;
  }
  
  /**
   * Updates the ratio of this leg.
   */
  public boolean changeRatio(int ratio) {
    double prevRatio = this.ratio;
    this.ratio = ratio;
    return this.ratio != prevRatio;
  }

  /**
   * A selected leg is always available; otherwise only one without a valid
   * instrument and without a usable ratio.
   */
  public boolean isAvailable() {
    // A ratio of Integer.MAX_VALUE counts as unusable here, like a ratio of zero or less.
    return selected || (!Contract2.isValid(getInstrument()) && (ratio <= 0 || ratio == Integer.MAX_VALUE));
  }

  private void bindInstrument(Contract2 instrument) {
      this.instrument = instrument;
      // Adds this leg as listener only to an instrument that Contract2.isEmpty reports as
      // non-empty.
      if (!Contract2.isEmpty(this.instrument)) {
        this.instrument.addListener(this);
      }
  }

  /**
   * The bound instrument is known in full: an option gives the leg its right and strike.
   */
  @Override
  public void onContract(Contract2 contract) {
    if (contract == null || contract != instrument || !contract.isOption()) return;
    optionType = contract.getRight();
    strike = contract.getStrike();
  }

  public Contract2 getInstrument() {
    return instrument;
  }

  /**
   * Determines whether this leg is tradable.
   */
  public boolean isTradable() {
    return getInstrument() == null ? false : getInstrument().isTradable();
  }

  public int getRatio() {
    return ratio;
  }

  /**
   * The definition of the bound instrument, or null while none is bound.
   */
  public ContractDefinition getDefinition() {
    return instrument == null ? null : instrument.getDefinition();
  }

  public ComboItem getContract() {
    return contract;
  }
  
  public char getOptionType() {
    return optionType;
  }

  public double getStrike() {
    return strike;
  }

  public String[] getExchanges() {
    return exchanges;
  }

  public String[] getRoutes() {
    return routes;
  }

  public OrderSide getSide() {
    return side;
  }

  /**
   * How the leg enters an order placed for it alone (its action and ratio).
   */
  public LegInfo getLegInfo() {
    return legInfo;
  }

  void setLegInfo(LegInfo legInfo) {
    this.legInfo = legInfo == null ? LegInfo.DEFAULT : legInfo;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setRatio(int ratio) {
    this.ratio = ratio;
  }

  /**
   * Whether the side matches the given option type.
   */
  public boolean matchesOptionType(char type) {
    // Type '1' expects a buy; any other type expects a sell.
    return type == '1' ? side == OrderSide.BUY : side == OrderSide.SELL;
  }

  public Border createBorder(JComponent renderer, IdentifierColumn column) {
    return BorderFactory.createEmptyBorder(0, 4, 2, 4);
  }

  public Color backgroundColor(IdentifierColumn column) {
      return null;
  }

  boolean supportsPricing() {
    return false;
  }

  /**
   * Retrieves whether the combo leg has a non-empty contract text.
   */
  boolean hasContractText() {
    return contract  != null && ArrayUtils.hasText(contract.toString());
  }

  /** The height of the header the leg's row sits under: the table's row height. */
  public int getHeaderHeight(jtable.basic.TableView tableView) {
    return tableView.getTable() == null ? 0 : tableView.getTable().getRowHeight();
  }

  /** The last column a cell of the leg's row spans to from the column under the mouse: that column alone. */
  public int getLastColumnIndex(javax.swing.JTable table, java.awt.Point mouseLoc, int midColumnIndex) {
    return midColumnIndex;
  }

  /** A leg's cells can be edited (its ratio, side, expiry...). */
  public boolean isEditable() {
    return true;
  }

  /** Shows the leg's instrument in the cell's label. */
  public void renderLabel(java.awt.Component target, int columnId) {
    if (target instanceof javax.swing.JLabel) {
      ((javax.swing.JLabel) target).setText(Contract2.isEmpty(instrument) ? "" : instrument.toDisplayString(false));
    }
  }

  /**
   * Whether the combo leg can be used as hedge argument.
   */
  boolean isHedgeable() {
    return true;
  }

  /**
   * Incomplete while no instrument is bound or the ratio is not usable.
   */
  boolean isIncomplete() {
    return Contract2.isEmpty(instrument) || ratio <= 0 || ratio == Integer.MAX_VALUE;
  }

   boolean isStrikeSet() {
        // Double.MAX_VALUE is the "no strike" marker set by default.
        return strike != Double.MAX_VALUE;
    }

}
