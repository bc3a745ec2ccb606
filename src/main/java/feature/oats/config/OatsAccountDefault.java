/*
 * Holds one account's OATS defaults as immutable values set in a single constructor call; nothing
 * validates them, so any field may be null.
 */
package feature.oats.config;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

/**
 * The OATS defaults of one account: its account and member types and the default value its
 * orders report.
 */
public class OatsAccountDefault {

  private final String account;
  /**
   * The type enums map back from their audit trail codes through findByKey, which gives null for
   * an unknown code.
   */
  private final AccountType accountType;
  private final MemberType memberType;
  private final String defaultValue;
  /**
   * Final like the other fields, so turning the defaults on or off means building a new object.
   */
  private final boolean enabled;

  /**
   * @param enabled whether the defaults apply to the account's orders
   */
  public OatsAccountDefault(String account, AccountType accountType, MemberType memberType, String defaultValue,
                            boolean enabled) {
    this.account = account;
    this.accountType = accountType;
    this.memberType = memberType;
    this.defaultValue = defaultValue;
    this.enabled = enabled;
  }

  public String getAccount() {
    return account;
  }

  public AccountType getAccountType() {
    return accountType;
  }

  public MemberType getMemberType() {
    return memberType;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
