/*
 * Gives the superclass the client and a new WindowCollection of default capacity; all other
 * behaviour comes from AbstractWindowFactory.
 */
package trader.permticket;

import jclient.ClientApp;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;

/**
 * The factory of the persistent order ticket windows: it keeps their window slots, which
 * WindowSlotAllocator hands out to new windows.
 */
public class PermTicketWindowFactory extends AbstractWindowFactory
{
  public PermTicketWindowFactory(ClientApp client)
  {
    super(client, new WindowCollection(WindowCollection.DEFAULT_CAPACITY));
  }
}
