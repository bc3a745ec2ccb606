/*
 * Singleton whose only state is a concurrent map from ContractID to implied volatility, reached
 * through getCache, so writers and readers may be on different threads.
 */
package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The implied volatilities the session knows, by contract (its cache), for those that price
 * options without a quote of their own.
 */
public final class VolatilityService
{
  private static final VolatilityService INSTANCE = new VolatilityService();

  private final Cache cache = new Cache();

  private VolatilityService()
  {
  }

  public static VolatilityService getInstance()
  {
    return INSTANCE;
  }

  public Cache getCache()
  {
    return cache;
  }

  /** The implied volatilities by contract. */
  public static final class Cache
  {
    private final Map<ContractID, Double> volatilities = new ConcurrentHashMap<ContractID, Double>();

    /** The contract's implied volatility; null when not known. */
    public Double getImpliedVolatility(ContractID contract)
    {
      // Returns the boxed value, so null means no entry; ContractID equality decides the match.
      return volatilities.get(contract);
    }

    public void putImpliedVolatility(ContractID contract, double volatility)
    {
      // The double is boxed; a second put for the same contract overwrites the first.
      volatilities.put(contract, volatility);
    }
  }
}
