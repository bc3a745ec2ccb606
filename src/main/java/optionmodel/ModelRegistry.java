/*
 * Session singleton handing out one VolatilityModel per currency code, created lazily and kept for
 * reuse.
 */
package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pricing models of the session, one a currency, made on first use.
 */
public class ModelRegistry
{
  private static final ModelRegistry INSTANCE = new ModelRegistry();

  private final Map<String, VolatilityModel> models = new ConcurrentHashMap<String, VolatilityModel>();

  public static ModelRegistry getInstance()
  {
    return INSTANCE;
  }

  /** @return the model of the currency (null: a model with no rates) */
  public VolatilityModel getModel(String currency)
  {
    // The concurrent map takes no null key, so a null currency gets a new, unshared model on every
    // call.
    if (currency == null) {
      return new VolatilityModel(null);
    }
    // computeIfAbsent builds at most one model per currency, even when threads race.
    return models.computeIfAbsent(currency, VolatilityModel::new);
  }
}
