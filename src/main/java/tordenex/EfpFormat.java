/*
 * Reports a combo security type with code "Efp" and display name "EFP". Ticker size and price
 * decimals both come back as -1. The two multi-argument describe methods return an empty string,
 * and the single-argument one returns null. Its only constructor is private.
 */
package tordenex;

import jfix.SecType$FormatHint;
import jfix.SecTypeFormat;

/** Security type format for EFP (Exchange For Physical). */

class EfpFormat extends SecTypeFormat {

  private EfpFormat() {
  }

  @Override
  public int tickerSize() {
    return -1;
  }

  @Override
  public int priceDecimals() {
    return -1;
  }

  @Override
  public String toString() {
    return "EFP";
  }

  @Override
  public String code() {
    return "Efp";
  }

  @Override
  public boolean isCombo() {
    return true;
  }

  @Override
  public String describe(jfix.SecFormatData sinfo, boolean s1, boolean s2,
      boolean s3, boolean s4, SecType$FormatHint hint) {
    return "";
  }

  @Override
  public String describe(talrenex.ExecContext exec) {
    return null;
  }

  @Override
  public String describe(talrenex.ExecContext exec, boolean s1, boolean s2) {
    return "";
  }
}
