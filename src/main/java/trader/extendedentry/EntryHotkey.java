/*
 * Single-method command taking the selected order and the OcoScope the command acts in.
 */
package trader.extendedentry;

import jclient.SelectionModel;
import jclient.order.OcoScope;

/**
 * The order command a window (or its tab) runs when the extended entry hotkey is used on one of
 * its orders.
 */
public interface EntryHotkey
{
  void execute(SelectionModel order, OcoScope scope);
}
