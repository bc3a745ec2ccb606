/*
 * Session singleton keeping the latest TermStructure per currency code; setCurve wraps each
 * InterestCurve and overwrites the earlier entry, and VolatilityModel reads through getCurve on
 * every rate request, so a new curve takes effect at once.
 */
package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.interest.InterestCurve;

/**
 * The interest rate curves of the session, one a currency (keyed by its code, e.g. "USD"), as
 * term structures over the curves received (setCurve).
 */
public class InterestRates
{
  private static final InterestRates INSTANCE = new InterestRates();

  private final Map<String, TermStructure> curves = new ConcurrentHashMap<String, TermStructure>();

  public static InterestRates getInstance()
  {
    return INSTANCE;
  }

  /** @return the term structure of the currency, or null while no curve came for it */
  public TermStructure getCurve(String key)
  {
    // ConcurrentHashMap rejects null keys, so a null currency is answered here instead of
    // throwing.
    return key == null ? null : curves.get(key);
  }

  /** Stores a currency's curve, replacing the one stored before. */
  public void setCurve(InterestCurve curve)
  {
    curves.put(curve.getCurrency().getCode(), new TermStructure(curve));
  }
}
