/*
 * Maps YES and NO to Y and N; findByKey returns null for anything else, null included, and
 * matching is case-sensitive.
 */
package feature.oats.enums;

/** A yes/no answer of an OATS field, with its one-letter code. */
public enum YesNoCode {
  YES("Y"),
  NO("N");

  private final String key;

  YesNoCode(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public static YesNoCode findByKey(String key) {
    for (YesNoCode code : values()) {
      if (code.key.equals(key)) {
        return code;
      }
    }
    return null;
  }
}
