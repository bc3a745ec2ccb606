/*
 * Window factory for quote matrix windows; it gives the base factory a new WindowCollection of the
 * default capacity as the slots its windows are placed in.
 */
package trader.quotematrix;

import jclient.ClientApp;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;

/**
 * The factory of the quote matrix windows: it keeps their window slots, which
 * WindowSlotAllocator hands out to new windows.
 */
public class QuoteMatrixWindowFactory extends AbstractWindowFactory
{
  public QuoteMatrixWindowFactory(ClientApp client)
  {
    super(client, new WindowCollection(WindowCollection.DEFAULT_CAPACITY));
  }
}
