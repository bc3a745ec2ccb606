/*
 * Passes its arguments unchanged to OptionSupport.isSupported, so the menus and the option windows
 * always agree on which contracts qualify.
 */
package trader.option.logic;

import jclient.Contract2;

/**
 * The option rules of the menus: a contract's option items are on for the contracts the option
 * windows take (OptionSupport).
 */
public final class OptionRules
{
  private OptionRules()
  {
  }

  public static boolean supports(Contract2 contract, String exchange, boolean withOptions)
  {
    return OptionSupport.isSupported(contract, exchange, withOptions);
  }
}
