/*
 * Holds a bypass flag and a mode number in volatile fields, so a write on one thread is seen by
 * readers on others; DESKTOP is the shared instance, and nothing here acts on the values.
 */
package feature.messages;

/**
 * How a group of messages is shown: bypassed (not shown at all) or shown in a mode (0 the
 * program trading form, 1 the index arbitrage form).
 */
public class MessageHub {

  /** The desktop's messages. */
  public static final MessageHub DESKTOP = new MessageHub();

  private volatile boolean bypassed;
  /**
   * Starts at 0, the program trading form.
   */
  private volatile int mode;

  public boolean isBypassed() {
    return bypassed;
  }

  public void setBypassed(boolean bypassed) {
    this.bypassed = bypassed;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }
}
