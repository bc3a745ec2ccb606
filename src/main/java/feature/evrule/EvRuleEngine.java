/*
 * evaluate first resets the result, then sets either an error or the rule's value for the result's
 * price; on an error the value stays at Double.MAX_VALUE.
 */
package feature.evrule;

/**
 * Applies a product's economic value rule to a quoted price: a scaled quote (price times the
 * rule's value) or a quote as a complement (the rule's value minus the price, as an ASX price
 * of 100 minus the yield).
 */
public class EvRuleEngine {
  // guess: the two rule kinds the quoted-value products need
  public static final int SCALE = 0;
  public static final int COMPLEMENT = 1;

  /** Sets the result's value for its price, or its error when the rule or the price do not apply. */
  public void evaluate(String ruleKey, int ruleType, double ruleValue, EvRuleResult result, double maxPrice) {
    result.setError(null);
    result.setValue(Double.MAX_VALUE);
    double price = result.getPrice();
    // A null key, a NaN rule value or an unknown rule type is checked before the price, so an
    // invalid rule wins over a bad price.
    if (ruleKey == null || Double.isNaN(ruleValue) || (ruleType != SCALE && ruleType != COMPLEMENT)) {
      error(result, ruleKey, CalculationError$ErrorType.INVALID_RULE, "invalid rule " + ruleKey);
    } else if (Double.isNaN(price) || price == Double.MAX_VALUE || price > maxPrice) {
      error(result, ruleKey, CalculationError$ErrorType.NOT_APPLICABLE, "no value for price " + price);
    } else {
      // Example: SCALE with value 1000 and price 1.25 gives 1250; COMPLEMENT with value 100 and
      // price 4.5 gives 95.5.
      result.setValue(ruleType == SCALE ? price * ruleValue : ruleValue - price);
    }
  }

  private static void error(EvRuleResult result, String key, CalculationError$ErrorType type, String message) {
    CalculationErrorInfo info = new CalculationErrorInfo(key, type);
    info.setMessage(message);
    result.setError(info);
  }
}
