/*
 * Holds one immutable corporate action and can turn its yyyyMMdd date into epoch milliseconds.
 */
package feature.mt.shared.history;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One corporate action of a contract: its date (yyyyMMdd), the value it applies (the dividend
 * amount, the split ratio), the currency and the description.
 */
public class CorporateAction {
  private final String date;
  private final double value;
  private final String currency;
  private final String description;

  public CorporateAction(String date, double value, String currency, String description) {
    this.date = date;
    this.value = value;
    this.currency = currency;
    this.description = description;
  }

  public String getDate() {
    return date;
  }

  /** The start of the action's day in this machine's time zone, in ms; 0 when the date is not a date. */
  public long getTime() {
    try {
      // A new format on each call avoids sharing a SimpleDateFormat, which is not thread-safe;
      // parsing is lenient, so 20200230 gives March 1, and text after a leading date is ignored.
      return new SimpleDateFormat("yyyyMMdd").parse(date).getTime();
    } catch (ParseException | NullPointerException e) {
      return 0;
    }
  }

  public double getValue() {
    return value;
  }

  public String getCurrency() {
    return currency;
  }

  public String getDescription() {
    return description;
  }
}
