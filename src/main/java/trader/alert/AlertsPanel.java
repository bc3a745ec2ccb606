/*
 * Abstract panel with no members of its own; its class alone is what locates an open alerts page.
 */
package trader.alert;

import javax.swing.JPanel;

/**
 * The panel of the alerts page: the page locator (PageLocator.ALERT_PAGE) finds an open alerts
 * page by this class and brings it forward instead of opening another.
 */
public abstract class AlertsPanel extends JPanel
{
  private static final long serialVersionUID = 1L;
}
