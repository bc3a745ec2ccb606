/*
 * Keeps the host window given at construction for subclasses; each subclass supplies the action
 * run for each of the three click kinds, and callers look the action up through these getters.
 */
package trader.option.logic;

import trader.action.Action2;
import trader.option.OptionChainHostApi;

/**
 * The order logic of an option chain window: the actions that its primary, secondary and
 * tertiary clicks on a quote run, for the window that hosts the chain.
 */
public abstract class OptionLogicBase
{
  private final OptionChainHostApi host;

  protected OptionLogicBase(OptionChainHostApi host)
  {
    this.host = host;
  }

  public OptionChainHostApi getHost()
  {
    return host;
  }

  public abstract Action2 getPrimaryAction();

  public abstract Action2 getSecondaryAction();

  public abstract Action2 getTertiaryAction();
}
