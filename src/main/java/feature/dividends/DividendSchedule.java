/*
 * Keeps a mutable list of payments that callers append to and then sort with recalculate.
 * getNextPayment relies on that order to find the earliest ex-date not yet past, and
 * formatPayments turns any list into one line of text. The loading flag is only stored here for
 * callers to set and read.
 */
package feature.dividends;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jclient.Contract;

/** The dividends of a contract, by ex-date. */
public class DividendSchedule {
  private final List<DividendPayment> payments = new ArrayList<>();
  private boolean loading;

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public int getPaymentCount() {
    return payments.size();
  }

  public List<DividendPayment> getPayments() {
    // The live list is returned, so additions through it change the schedule and bypass
    // recalculate.
    return payments;
  }

  public void addPayment(DividendPayment payment) {
    payments.add(payment);
  }

  /** Puts the payments back in ex-date order after changes. */
  public void recalculate() {
    // Sorting by days until the ex-date gives date order; a payment with no ex-date gets
    // Long.MAX_VALUE and so sorts last.
    payments.sort(Comparator.comparingLong(p -> p.getExDate() == null ? Long.MAX_VALUE : p.getExDate().daysUntilExpiry()));
  }

  /** The first payment whose ex-date is today or later; null when none. */
  public DividendPayment getNextPayment() {
    // The first match is the earliest only if recalculate ran since the last change; on an
    // unsorted list it is the first future payment in list order.
    for (DividendPayment p : payments) {
      if (p.getExDate() != null && p.getExDate().daysUntilExpiry() >= 0) {
        return p;
      }
    }
    return null;
  }

  public String format(Contract contract, boolean detailed) {
    // detailed sets both the all-payments and the pay-date flags; the currency is never shown from
    // here.
    return formatPayments(payments, contract, detailed, detailed, false);
  }

  // guess: the flags are all payments (else the first), with pay dates, with currency
  public static String formatPayments(List<?> payments, Contract contract, boolean all, boolean withPayDate, boolean withCurrency) {
    StringBuilder buf = new StringBuilder();
    for (Object o : payments) {
      // Items that are not DividendPayment are skipped without adding a separator.
      if (!(o instanceof DividendPayment)) {
        continue;
      }
      DividendPayment p = (DividendPayment) o;
      if (buf.length() > 0) {
        buf.append(", ");
      }
      // Four decimals in the default locale: an amount of 0.5 with an ex-date gives "0.5000 ("
      // then the ex-date's text and ")".
      buf.append(String.format("%.4f", p.getAmount()));
      if (withCurrency && p.getCurrency() != null) {
        buf.append(' ').append(p.getCurrency());
      }
      if (p.getExDate() != null) {
        buf.append(" (").append(p.getExDate());
        if (withPayDate && p.getPayDate() != null) {
          buf.append(" / ").append(p.getPayDate());
        }
        buf.append(')');
      }
      // With all false the loop stops after the first DividendPayment it formats, so only that one
      // appears.
      if (!all) {
        break;
      }
    }
    return buf.toString();
  }
}
