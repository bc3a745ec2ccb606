package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The interest rate curves of the session, one a key (a currency, e.g. "USD").
 */
public class InterestRates
{
  private static final InterestRates INSTANCE = new InterestRates();

  private final Map<String, TermStructure> curves = new ConcurrentHashMap<String, TermStructure>();

  public static InterestRates getInstance()
  {
    return INSTANCE;
  }

  /** @return the curve stored under the key, or null while none came */
  public TermStructure getCurve(String key)
  {
    return key == null ? null : curves.get(key);
  }

  /** Stores the curve of a key, replacing the one stored before. */
  public void setCurve(String key, TermStructure curve)
  {
    curves.put(key, curve);
  }
}
