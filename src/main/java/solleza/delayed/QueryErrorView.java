/*
 * A view that reports query errors, with or without an importance flag, and exposes its window and
 * market data buttons.
 */
package solleza.delayed;

import feature.mdbuttons.MarketDataButtons;

import solleza.xml.Query;
import solleza.xml.QueryError;

import java.awt.Window;

public interface QueryErrorView {
  Window getWindow();

  void reportError(Query query, QueryError error, boolean important);

  void reportError(Query query, QueryError error);

  MarketDataButtons getButtons();
}
