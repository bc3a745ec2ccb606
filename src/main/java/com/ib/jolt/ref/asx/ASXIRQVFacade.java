/*
 * Checks a symbol and an optional contract month suffix against fixed lists of product codes and
 * month codes, returning the upper-cased product or throwing IllegalArgumentException.
 */
package com.ib.jolt.ref.asx;

/**
 * Reads the product ids of the ASX interest rate futures whose prices are quoted as a value
 * (100 minus the yield): a product code, optionally followed by a contract month suffix.
 */
public class ASXIRQVFacade {

  /** guess: 90 day bank bills, 30 day interbank cash rate, 3, 10 and 20 year bonds */
  private static final String[] PRODUCTS = {"IR", "IB", "YT", "XT", "LT"};
  /** Futures month codes, January to December. */
  private static final String MONTHS = "FGHJKMNQUVXZ";

  /**
   * @return the product code
   * @throws IllegalArgumentException when the symbol is no such product or the suffix no month
   *         code with an optional year digit (for example "H" or "H5")
   */
  public String parseASXProductID(String symbol, String suffix) {
    // A null symbol matches no code and is rejected; other symbols are trimmed and upper-cased, so
    // " ir " is accepted as "IR".
    String product = symbol == null ? "" : symbol.trim().toUpperCase();
    boolean known = false;
    for (String code : PRODUCTS) {
      known |= code.equals(product);
    }
    if (!known) {
      throw new IllegalArgumentException("not an ASX quoted value product: " + symbol);
    }
    // A null or empty suffix skips the check; otherwise "h5" and "H" pass, while "H15" and "HX"
    // fail.
    if (suffix != null && !suffix.isEmpty()) {
      String s = suffix.trim().toUpperCase();
      if (MONTHS.indexOf(s.charAt(0)) < 0 || s.length() > 2 || (s.length() == 2 && !Character.isDigit(s.charAt(1)))) {
        throw new IllegalArgumentException("not a contract month: " + suffix);
      }
    }
    return product;
  }
}
