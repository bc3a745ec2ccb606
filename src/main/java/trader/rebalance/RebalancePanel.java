package trader.rebalance;

import javax.swing.JPanel;

/**
 * The panel of the rebalance page: the page locator finds an open rebalance page by this class,
 * and the activity toggle of an order window tells it when the activity panel was toggled
 * (trader.common.activity.ActivityToggle), so it lays itself out for the new room.
 */
public abstract class RebalancePanel extends JPanel
{
  /** The activity panel beside this panel was opened or closed. */
  public abstract void onToggle();
}
