/*
 * A single field set in the constructor and returned unchanged; the value is not checked.
 */
package feature.clearing;

/**
 * How an order is to be cleared: the clearing account asked for (null for the account's default).
 */
public class ClearingSettings {
  private final String account;

  public ClearingSettings(String account) {
    this.account = account;
  }

  public String getAccount() {
    return account;
  }
}
