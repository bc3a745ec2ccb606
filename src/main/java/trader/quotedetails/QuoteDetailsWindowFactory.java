/*
 * A window factory for quote details, built on the client with a window collection of the default
 * capacity.
 */
package trader.quotedetails;

import jclient.ClientApp;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;

/**
 * The factory of the quote details windows: it keeps their window slots, which
 * WindowSlotAllocator hands out to new windows.
 */
public class QuoteDetailsWindowFactory extends AbstractWindowFactory
{
  public QuoteDetailsWindowFactory(ClientApp client)
  {
    super(client, new WindowCollection(WindowCollection.DEFAULT_CAPACITY));
  }
}
