/*
 * show displays the message only when it is not null; isWritten is true unless a subclass, such as
 * NoFileResult or RejectedOrderResult, says otherwise.
 */
package tordenex;

import java.awt.Component;

import jutils.ArrayUtils;

/** How a basket export ended; show tells the user what needs telling. */
public abstract class BasketWriteResult {

  /** The text for the user, or null when the export needs no further word. */
  abstract String message();

  public boolean isWritten() {
    return true;
  }

  public void show(Component parent) {
    String m = message();
    if (m != null) ArrayUtils.showMessage(parent, m);
  }
}
