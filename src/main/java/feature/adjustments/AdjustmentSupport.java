/*
 * Static check of security types; the class cannot be instantiated.
 */
package feature.adjustments;

import jfix.SecType;

/** Which contracts have adjusted histories (splits and dividends, futures rolls). */
public final class AdjustmentSupport {
  private AdjustmentSupport() {
  }

  // guess: stocks (corporate actions) and futures (conid changes at each roll)
  public static boolean isSupported(SecType type) {
    // Any other type, and null, gives false.
    return type == SecType.STK || type == SecType.FUT;
  }
}
