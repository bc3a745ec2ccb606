/*
 * Decides from the contract's security type alone, after two early refusals for an empty contract
 * or an exchange that does not match.
 */
package trader.option.logic;

import jclient.Contract2;

import jfix.SecType;

/**
 * Which contracts the option windows (option chain, spread builder) take: a contract with listed
 * options (a stock, an index or a future), or, when asked, an option itself.
 */
public final class OptionSupport
{
  private OptionSupport()
  {
  }

  /**
   * Whether the contract is taken; with an exchange given only a contract of that exchange is.
   */
  public static boolean isSupported(Contract2 contract, String exchange, boolean withOptions)
  {
    // An empty contract is refused before its type is read.
    if (Contract2.isEmpty(contract)) return false;
    // Example: exchange "CBOE" with a contract on "SMART" gives false; a null exchange skips this
    // check.
    if (exchange != null && !exchange.equals(contract.getExchange())) return false;
    SecType type = contract.getSecType();
    // Example: an option gives true only when withOptions is set; a stock, index or future gives
    // true either way.
    return type.isStock() || type.isIndex() || type.isFuture()
        || (withOptions && (type.isOption() || type.isFutureOption()));
  }
}
