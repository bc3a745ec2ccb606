/*
 * Abstract frame with no members of its own; its class is the key under which the popup bounds are
 * recorded.
 */
package trader.alert;

import javax.swing.JFrame;

/**
 * The window an alert is edited in. The portfolio's alert menu item records the bounds of its
 * popup under this class (SearchRecorder2.record) before the alert opens, so the window can be
 * placed beside the place it was asked from.
 */
public abstract class AlertWindow extends JFrame
{
  private static final long serialVersionUID = 1L;
}
