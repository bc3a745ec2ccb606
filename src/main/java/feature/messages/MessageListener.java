/*
 * Callback of DesktopMessage.dispatch, which calls it only when it has been set.
 */
package feature.messages;

import java.awt.Window;

/**
 * Told when a desktop message is dispatched to a window.
 */
public interface MessageListener {
  void onMessage(DesktopMessage message, Window window);
}
