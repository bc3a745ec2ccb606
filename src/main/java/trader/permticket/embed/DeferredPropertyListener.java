/*
 * Posts each property change as a PropertyRefreshTask through ArrayUtils.invokeLater and never
 * reads the event itself.
 */
package trader.permticket.embed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.ArrayUtils;

class DeferredPropertyListener implements PropertyChangeListener {
  final PermTicketModel owner;

  DeferredPropertyListener(PermTicketModel panel) {
    owner = panel;
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) { ArrayUtils.invokeLater(new PropertyRefreshTask(this)); }
}
