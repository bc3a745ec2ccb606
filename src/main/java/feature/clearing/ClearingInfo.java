/*
 * Holds one default account string, set once in the constructor; null is accepted and returned
 * unchanged.
 */
package feature.clearing;

/**
 * What a contract says about its clearing: the clearing account its orders go to by default.
 */
public class ClearingInfo {

  private final String defaultAccount;

  public ClearingInfo(String defaultAccount) {
    this.defaultAccount = defaultAccount;
  }

  public String getDefaultAccount() {
    return defaultAccount;
  }
}
