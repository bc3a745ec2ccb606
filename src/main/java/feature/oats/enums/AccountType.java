/*
 * Maps each account type to its one-letter code; findByKey scans the constants in declaration
 * order and compares codes.
 */
package feature.oats.enums;

/**
 * The OATS account type of an order's account, by its code in the audit trail.
 */
public enum AccountType {
  INSTITUTIONAL("A"),
  EMPLOYEE("E"),
  INDIVIDUAL("I"),
  MARKET_MAKING("O"),
  PROPRIETARY("P"),
  ERROR("X");

  private final String key;

  AccountType(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  /** The type with that code; null when the code is unknown or missing. */
  public static AccountType findByKey(String key) {
    for (AccountType type : values()) {
      // equals is called on the constant's code, so a null argument matches nothing and gives
      // null; matching is case-sensitive, so a finds nothing.
      if (type.key.equals(key)) {
        return type;
      }
    }
    return null;
  }
}
