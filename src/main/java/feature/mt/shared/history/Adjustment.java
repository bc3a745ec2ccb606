/*
 * Holds one immutable adjustment of a price history; the nested enum names the dividend payment
 * kinds, each with a key that tag turns into a label.
 */
package feature.mt.shared.history;

import ji18n.Language;

/**
 * One adjustment of a contract's price history: the corporate action, its date (yyyyMMdd) and the
 * value it applies.
 */
public class Adjustment {

  /** How a cash dividend is paid. */
  public enum DividendPaymentType {
    REGULAR("Dividend_regular"),
    SPECIAL("Dividend_special");

    private final String key;

    DividendPaymentType(String key) {
      this.key = key;
    }

    /** The label shown with the dividend. */
    public String tag() {
      // Looks the key up through Language on every call; nothing is cached here.
      return Language.get(key);
    }
  }

  private final CorporateActionType type;
  private final String date;
  private final double value;

  public Adjustment(CorporateActionType type, String date, double value) {
    this.type = type;
    this.date = date;
    this.value = value;
  }

  public CorporateActionType getType() {
    return type;
  }

  public String getDate() {
    return date;
  }

  public double getValue() {
    return value;
  }

  @Override
  public String toString() {
    // Prints the enum name, the raw date string and the value, e.g. CASH_DIVIDEND 20200115 0.5.
    return type + " " + date + " " + value;
  }
}
