/*
 * Builds a dividend schedule from a dividends package. Each ex-date in milliseconds becomes a
 * calendar-based Expiry, every payment is given no pay date, currency or kind, and the list is
 * sorted once all payments are added.
 */
package feature.dividends;

import java.util.GregorianCalendar;

import optionmodel.Expiry;

/** A schedule made from the dividends the server sent for a contract (and any added to it). */
public class DerivedSchedule extends DividendSchedule {
  public DerivedSchedule() {
  }

  public DerivedSchedule(DividendsPackage dividends) {
    for (int i = 0; i < dividends.getPaymentCount(); i++) {
      GregorianCalendar date = new GregorianCalendar();
      date.setTimeInMillis(dividends.getExDate(i));
      addPayment(new DividendPayment(dividends.getAmount(i), new Expiry(date), null, null, null, false));
    }
    recalculate();
  }
}
