/*
 * A mutable bean of two settings; until they are set, enabled is false and code is null, so
 * callers must handle a missing code.
 */
package feature.oats.config;

import feature.oats.enums.YesNoCode;

/** The OATS default of new orders: whether it applies and the code it puts on them. */
public class OatsDefault {
  private boolean enabled;
  private YesNoCode code;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public YesNoCode getCode() {
    return code;
  }

  public void setCode(YesNoCode code) {
    this.code = code;
  }
}
