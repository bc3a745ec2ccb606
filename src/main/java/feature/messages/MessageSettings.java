/*
 * Enum of session-wide switches held in volatile fields, readable across threads; each starts off.
 */
package feature.messages;

/** Session switches of the message and activity windows. */
public enum MessageSettings {
  /** Set while a toggle of the activity view must wait (DelayedToggle reads it as busy). */
  TOGGLE_LOCK;

  private volatile boolean set;

  public boolean isSet() {
    return set;
  }

  public void set(boolean on) {
    set = on;
  }
}
