/*
 * A prefix test on the upper-cased id; null counts as excluded, e.g. "f123" is excluded and "U1"
 * is kept.
 */
package feature.clearing;

/**
 * The accounts left out of an advisor family's account list.
 */
public class ExcludedAccounts {

  /** guess: the advisor's own master account (an id starting with "F") is not one of the family's accounts */
  private static final String MASTER_PREFIX = "F";

  public static boolean isExcluded(String account) {
    return account == null || account.toUpperCase().startsWith(MASTER_PREFIX);
  }
}
