/*
 * Ticket settings of type PERSISTENT_ORDER_TICKET: a locked flag that is saved, a refresh-pending
 * flag that is not, and the inherited button layout.
 */
package trader.permticket;

import trader.configuration.data.button.ButtonsMgr;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the persistent order ticket. Kept in the trader settings. A locked config is not
 * applied again when the configuration changes; a pending refresh re-lays the ticket's buttons
 * at the next change.
 */
public class PersistentOrderTicketConfig extends TraderConfig
{
  private boolean locked;
  /**
   * Transient, so Java serialization skips it; a deserialized config starts with it false.
   */
  private transient boolean refreshPending;

  public PersistentOrderTicketConfig()
  {
    super(ConfigType.PERSISTENT_ORDER_TICKET);
  }

  public boolean isLocked()
  {
    return locked;
  }

  public void setLocked(boolean locked)
  {
    this.locked = locked;
  }

  /** The buttons the ticket shows, as these settings lay them out. */
  public ButtonsMgr getButtonLayout()
  {
    // Delegates to the inherited getButtonsMgr.
    return getButtonsMgr();
  }

  public boolean isRefreshPending()
  {
    return refreshPending;
  }

  public void setRefreshPending(boolean refreshPending)
  {
    this.refreshPending = refreshPending;
  }
}
