/*
 * Works out cell colours from the BasketModel's order map for a row and the column's name; a null
 * colour leaves the renderer's default in place.
 */
package tordenex;

import java.awt.Color;
import java.util.Map;

/**
 * Colours of the basket table: a row missing a field every order needs gets the alert (its count
 * of missing fields) and those cells are shaded; the action is coloured by side.
 */
class BasketStyler {
  /** The fields without which a basket line is no order. */
  static final String[] REQUIRED = {"Action", "Quantity", "Symbol", "SecType", "Exchange", "Currency"};
  private static final Color MISSING = new Color(255, 220, 220);
  private static final Color BUY = new Color(0, 0, 200);
  private static final Color SELL = new Color(200, 0, 0);

  private final BasketModel model;

  BasketStyler(BasketModel model) {
    this.model = model;
  }

  /**
   * Counts required keys whose value is null; e.g. an order lacking Quantity and Currency gives 2,
   * and a row with no order gives 0.
   */
  int pendingCount(int row) {
    Map<String, String> order = model.getOrder(row);
    if (order == null) return 0;
    int n = 0;
    for (String key : REQUIRED) {
      if (order.get(key) == null) n++;
    }
    return n;
  }

  Color backgroundAt(int row, int column) {
    Map<String, String> order = model.getOrder(row);
    String key = model.getColumnName(column);
    for (String r : REQUIRED) {
      // Shades only a required column whose value is missing; optional columns and rows without an
      // order get null.
      if (r.equals(key) && order != null && order.get(key) == null) return MISSING;
    }
    return null;
  }

  Color foregroundAt(int row, int column) {
    Map<String, String> order = model.getOrder(row);
    if (order == null || !"Action".equals(model.getColumnName(column))) return null;
    String action = order.get("Action");
    if (action == null) return null;
    // Matches on the first letter: "BUY" gives blue, "SELL" red, and an empty or any other value
    // no colour.
    return action.startsWith("B") ? BUY : action.startsWith("S") ? SELL : null;
  }
}
