/*
 * Holds one dividend payment as fixed values plus one mutable status that callers may change after
 * construction.
 */
package feature.dividends;

import optionmodel.Expiry;

/** One dividend of a schedule: its amount, ex-date and, when known, pay date, currency and kind. */
public class DividendPayment {
  private final double amount;
  private final Expiry exDate;
  private final Expiry payDate;
  private final String currency;
  private final String type;
  /**
   * Stored exactly as given; nothing here derives it from the amount, dates or kind.
   */
  private final boolean special;

  // guess: the three middle arguments (null in the one call) are pay date, currency and kind
  public DividendPayment(double amount, Expiry exDate, Expiry payDate, String currency, String type, boolean special) {
    this.amount = amount;
    this.exDate = exDate;
    this.payDate = payDate;
    this.currency = currency;
    this.type = type;
    this.special = special;
  }

  public double getAmount() { return amount; }
  public Expiry getExDate() { return exDate; }
  public Expiry getPayDate() { return payDate; }
  public String getCurrency() { return currency; }
  public String getType() { return type; }
  public boolean isSpecial() { return special; }

  /** Whether the company confirmed the payment's date (code 1) or it is projected (code 0). */
  public enum Status {
    /**
     * getCode gives 0 for a projected payment and 1 for a confirmed one.
     */
    PROJECTED(0L), CONFIRMED(1L);

    private final long code;

    Status(long code) { this.code = code; }

    public long getCode() { return code; }
  }

  /**
   * Every new payment counts as projected until setStatus marks it otherwise, because the
   * constructor takes no status.
   */
  private Status status = Status.PROJECTED;

  public Status getStatus() { return status; }
  public void setStatus(Status status) { this.status = status; }
}
