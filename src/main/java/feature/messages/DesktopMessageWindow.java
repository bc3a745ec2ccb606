/*
 * DesktopMessage.confirm counts only 0 as yes, so an implementation must return 0 for consent.
 */
package feature.messages;

/**
 * The window that shows a desktop message and returns the user's answer (0 yes, 1 no).
 */
public interface DesktopMessageWindow {
  int showMessage();
}
