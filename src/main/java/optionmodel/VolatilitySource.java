/*
 * Two notification paths: onKeyChanged names one model by its key, onEvent carries a general
 * EventObject.
 */
package optionmodel;

import java.util.EventObject;

/**
 * Told when the volatility data behind an option model changes: the key of a model whose
 * volatility changed, or a change event of the volatility data.
 */
public interface VolatilitySource
{
  void onKeyChanged(String key);

  void onEvent(EventObject event);
}
