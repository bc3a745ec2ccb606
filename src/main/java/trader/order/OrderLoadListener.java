/*
 * Declares the callback that receives a loaded order and how the load ended.
 */
package trader.order;

import jclient.SelectionModel;

/**
 * Told when an order asked for has been loaded.
 */
public interface OrderLoadListener
{
  void onOrderLoaded(SelectionModel order, LoadResult result);
}
