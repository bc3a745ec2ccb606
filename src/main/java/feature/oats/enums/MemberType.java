/*
 * Maps each member type to its one-letter code, with findByKey doing a linear scan over the
 * constants.
 */
package feature.oats.enums;

/**
 * The OATS member type of the party an order comes from, by its code in the audit trail.
 */
public enum MemberType {
  MEMBER("M"),
  NON_MEMBER("N"),
  ECN("E");

  private final String key;

  MemberType(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  /** The type with that code; null when the code is unknown or missing. */
  public static MemberType findByKey(String key) {
    for (MemberType type : values()) {
      // Matching is case-sensitive, so m finds nothing, and a null argument gives null.
      if (type.key.equals(key)) {
        return type;
      }
    }
    return null;
  }
}
