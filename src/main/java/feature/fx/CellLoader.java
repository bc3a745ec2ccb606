/*
 * Wraps an optional contract definition for one matrix cell. EMPTY is the shared cell with no
 * contract, and each numbered default factory builds a new cash-pair definition on IDEALPRO.
 */
package feature.fx;

import elrelin.ContractDefinition;
import jfix.SecType;

/** One cell of the FX trader's matrix: the currency pair it shows, or none (EMPTY). */
public class CellLoader {
  /**
   * Shared instance; isEmpty is true for it because its definition is null, as for any cell made
   * with null.
   */
  public static final CellLoader EMPTY = new CellLoader(null);

  private final ContractDefinition definition;

  public CellLoader(ContractDefinition definition) {
    this.definition = definition;
  }

  public ContractDefinition getDefinition() {
    return definition;
  }

  public boolean isEmpty() {
    return definition == null;
  }

  // guess: the defaults used when the server sends no FX contracts are the seven major pairs
  public static CellLoader firstDefault() { return pair("EUR", "USD"); }
  public static CellLoader secondDefault() { return pair("GBP", "USD"); }
  public static CellLoader thirdDefault() { return pair("USD", "JPY"); }
  public static CellLoader fourthDefault() { return pair("USD", "CHF"); }
  public static CellLoader fifthDefault() { return pair("AUD", "USD"); }
  public static CellLoader sixthDefault() { return pair("USD", "CAD"); }
  public static CellLoader seventhDefault() { return pair("EUR", "JPY"); }

  /**
   * Each call builds a fresh definition: the symbol is the base currency, the currency code is the
   * quote currency, and the sec type is CASH.
   */
  private static CellLoader pair(String base, String quote) {
    ContractDefinition def = new ContractDefinition();
    def.setSymbol(base);
    def.setCurrencyCode(quote);
    def.setSecType(SecType.CASH);
    def.setExchangeCode("IDEALPRO");
    return new CellLoader(def);
  }

  @Override
  public String toString() {
    // Joins the definition's symbol and getCurrency with a dot; an empty cell prints EMPTY.
    return isEmpty() ? "EMPTY" : definition.getSymbol() + "." + definition.getCurrency();
  }
}
