/*
 * Singleton holding a standing confirmation flag: confirm returns true at once when the flag is
 * set and otherwise asks over the active window with the Confirm_action text.
 */
package feature.messages;

import ji18n.Language;

import jutils.ArrayUtils;

/**
 * The confirmation the user gives before orders are cancelled or defaults are changed: once
 * confirmed for good, it is not asked again.
 */
public class MessageConfig {

  public static final MessageConfig INSTANCE = new MessageConfig();

  private boolean confirmed;

  public boolean isConfirmed() {
    return confirmed;
  }

  public void setConfirmed(boolean confirmed) {
    this.confirmed = confirmed;
  }

  /** True when confirmed for good, else the user is asked. */
  public boolean confirm() {
    // A yes here does not set confirmed; only setConfirmed(true) stops later prompts.
    return confirmed || ArrayUtils.confirm(jclient.ClientApp.activeWindow(), Language.get("Confirm_action"));
  }
}
