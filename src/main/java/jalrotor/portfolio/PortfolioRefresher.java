package jalrotor.portfolio;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;

/**
 * <pre>
 * Starts the portfolio refresh if the conditions checked in install() are met.
 * If there is at least one position, the refresh task is scheduled directly.
 * Otherwise, a portfolio listener is installed in order to be notified when
 * positions arrive.
 * </pre>
 */
public class PortfolioRefresher
{
  /**
   * Each task and the listener are created once per instance, so the listener removed later is the
   * same object that was added.
   */
  private final Runnable         removeTask = new RemoveListenerTask(this);
  private final Runnable         refreshTask = new DeferredRefreshRunnable(this);
  private final ChangeListener   listener = new SelectionChangeListener(this);

  /**
   * installs this instance if conditions are met
   */
  static public void install()
  {
    // All four conditions must hold, otherwise no refresher is created at all.
    if
    (
         getClientContext().isConnected()
      && getClientContext().getPermissions().allowsTradingAction()
      && !getClientContext().getSettings().getPortfolioSettings().isSuppressed()
      && !getClientContext().getAccessMode().isRestricted()
    )
    {
      PortfolioRefresher r = new PortfolioRefresher();
      // If positions already exist, the refresh is queued on the event thread right away.
      // Otherwise the refresher waits for the portfolio listener.
      if (getClientContext().getPortfolio().positionIterator().hasNext())
      {
        SwingUtilities.invokeLater(r.refreshTask);
      }
      else
      {
        getClientContext().getPortfolio().addPortfolioListener(r.listener);
      }
    }
  }

  /**
   * Private, so install is the only way an instance is created.
   */
  private PortfolioRefresher()
  {
  }

  /**
   * Shortcut for context getter
   * @return instance of the client context
   */
  private static ClientApp getClientContext()
  {
    return (ClientApp.getInstance());
  }

  static ChangeListener getListenerOf(PortfolioRefresher r)
  {
    return (r.listener);
  }

  static ClientApp getContextInstance()
  {
    return (getClientContext());
  }

  static Runnable getRemoveTaskOf(PortfolioRefresher r)
  {
    return (r.removeTask);
  }

  static Runnable getRefreshTaskOf(PortfolioRefresher r)
  {
    return (r.refreshTask);
  }
}
