/*
 * Classifies an account id by its prefix, ignoring case; a null id never counts as external.
 */
package feature.clearing;

/**
 * How accounts are cleared.
 */
public class ClearingRules {

  /**
   * guess: accounts cleared here have ids starting with "U" (live) or "DU" (paper); any other id
   * is cleared by an outside (external) broker
   */
  public static boolean isExternalAccount(String account) {
    if (account == null) {
      return false;
    }
    String id = account.toUpperCase();
    // e.g. "u123" upper-cases to "U123" and is internal, while "F9" is external.
    return !id.startsWith("U") && !id.startsWith("DU");
  }
}
