/*
 * Keeps a list of listeners and calls each of them on fireAlertsChanged, on the calling thread, in
 * the order they were added.
 */
package trader.alert.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's alert service (ClientApp.getAlertService()): windows that show alerts beside
 * their rows (the calendars) listen to it from their start to their destroy, to look their rows'
 * alerts up again when told. fireAlertsChanged tells them; nothing calls it yet: the alert center
 * that changes the session's alert records (ClientApp.getAlertCenter()) is still to be written,
 * and is to call it on each change.
 */
public class AlertService
{
  /** Told each time the session's alerts change. */
  public interface Listener
  {
    void onAlertsChanged();
  }

  /**
   * Copy-on-write, so a listener may add or remove listeners while it is being told; the running
   * loop sees the list as it was when the loop started.
   */
  private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

  public void addListener(Listener listener)
  {
    // Adding the same listener twice makes it be told twice; one remove takes out only one copy.
    listeners.add(listener);
  }

  public void removeListener(Listener listener)
  {
    listeners.remove(listener);
  }

  /** Tells each listener that the alerts changed. */
  public void fireAlertsChanged()
  {
    for (Listener listener : listeners) {
      // An exception from one listener ends the loop, so the listeners after it are not told.
      listener.onAlertsChanged();
    }
  }
}
