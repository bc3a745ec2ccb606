/*
 * Lists every feature. Each constant implements all the selector interfaces, so the same value can
 * be passed wherever a SelectorItem, SelectorIcon, IconSource, SelectorFeature, SelectorType or
 * Feature is expected.
 */
package feature.selector;

/**
 * The selectable features of the application, each with the icon of its page or action. A
 * feature's key is its flag name in the settings.
 */
public enum IconRegistry implements SelectorItem, SelectorIcon, IconSource, SelectorFeature, SelectorType, Feature {
  /**
   * NONE is always selectable in SelectorEntry and is ignored by SelectorManager.select.
   */
  NONE,
  DEFAULT,
  DEFAULT_ICON,
  RESET,
  // pages and windows
  ALERT, ALERTS, BASKET, BLOTTER, BOOK, CHART, COMBO, ARBITRAGE_COMBO, DEPTH, EXECUTIONS,
  FILE_TRANSFER, FUNDAMENTALS, FX, INDEX, INDEX_METER, INTEGRATED_TICKET, NEWS, OPEN_CHART, OPTION,
  OPTION_TRADER, ORDER_TICKET, PORTFOLIO, PRICE_HISTORY, REBALANCE, SCANNER, TIME_SALES, TIME_AND_SALES,
  // order entry
  ADJUSTED_STOP, ATTACHED_ORDERS, ATTACHED_ORDER_USED, CROSS_ORDERS, PEGGED_TO_BENCHMARK, SCALE_FIELDS,
  VALUE_RANGE, PRE_BORROW, RFQ, LIQUIDATE_LAST, WHAT_IF,
  // menus and actions
  CONFIG_TOGGLE, LAYOUT_TOGGLE, PAGE_EDIT, SECONDARY_ITEM, SHOW_UNDERLYING, TRADE_ACTION, EDIT_DIVIDENDS,
  // columns and market data
  AUCTION, DMM_FEATURE, DMM_GUIDELINE, IS, NS,
  RISK_CHECK, CHART_ACTIONS;

  /** guess: the constant's name is the flag name */
  @Override
  public String key() {
    // Everything derived from a constant follows from its name. RISK_CHECK has the key
    // "RISK_CHECK", the tag name "RISK_CHECK" and the id "RISK_CHECK".hashCode(), so renaming a
    // constant changes all three.
    return name();
  }
}
