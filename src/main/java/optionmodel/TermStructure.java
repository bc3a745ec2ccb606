/*
 * Wraps one currency's InterestCurve and computes rates on demand: rate converts each forward-rate
 * date into years from a single now, then integrates the step function that rateAt evaluates over
 * the term.
 */
package optionmodel;

import java.util.GregorianCalendar;
import java.util.List;

import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimedValue;

/**
 * The interest rate term structure of a currency, read off its InterestCurve: the curve's forward
 * rates are each in force from their date until the next one (before the first date the first
 * rate holds), and the rate for a term is their average from now to the end of the term
 * (continuous compounding).
 */
public class TermStructure
{
  private final InterestCurve curve;

  public TermStructure(InterestCurve curve)
  {
    this.curve = curve;
  }

  /** @return true when the curve has no rate */
  public boolean isEmpty()
  {
    return curve.getForwardRates().isEmpty();
  }

  /**
   * @return the annual rate for a term of the given years from now (for a term of 0 or less, the
   *         rate in force now), or Double.MAX_VALUE for an empty curve
   */
  public double rate(double years)
  {
    List<TimedValue> rates = curve.getForwardRates();
    if (rates.isEmpty()) {
      return Double.MAX_VALUE;
    }
    // A single now for every date keeps all start offsets measured from the same instant.
    GregorianCalendar now = new GregorianCalendar();
    int n = rates.size();
    // start[i]: years from now at which rate i comes into force (sorted by date, as the curve is)
    double[] start = new double[n];
    for (int i = 0; i < n; i++) {
      start[i] = Expiry.getYearsTillExpiry(now, rates.get(i).getKey());
    }
    if (years <= 0) {
      return rateAt(rates, start, 0);
    }
    double sum = 0;
    double from = 0;
    // Each pass moves from to the next rate start inside (from, years), or to years itself; since
    // to is always greater than from, the loop ends after at most n + 1 passes.
    while (from < years) {
      double to = years;
      for (int i = 0; i < n; i++) {
        if (start[i] > from && start[i] < to) {
          to = start[i];
        }
      }
      sum += rateAt(rates, start, from) * (to - from);
      from = to;
    }
    // Example: 2% in force now and 3% from 1 year; for 2 years the passes add 0.02 * 1 and 0.03 *
    // 1, and 0.05 / 2 gives 0.025.
    return sum / years;
  }

  /** The forward rate in force at the time (years from now). */
  private static double rateAt(List<TimedValue> rates, double[] start, double time)
  {
    // Starting from the first rate gives times before the first date that rate; the break relies
    // on start being ascending.
    double rate = rates.get(0).getValue();
    for (int i = 0; i < start.length; i++) {
      if (start[i] > time) {
        break;
      }
      rate = rates.get(i).getValue();
    }
    return rate;
  }
}
