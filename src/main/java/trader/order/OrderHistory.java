/*
 * Remembers the last quantity entered for each contract id in a concurrent map, so tickets can
 * read it back; Double.MAX_VALUE marks that no quantity was recorded.
 */
package trader.order;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract2;
import jclient.SelectionModel;

/**
 * The quantities last entered for orders of each contract (by conid), so a ticket can offer the
 * same size again.
 */
public class OrderHistory
{
  private final Map<Integer, Double> quantities = new ConcurrentHashMap<Integer, Double>();

  /** Remembers the quantity entered for the order's contract. */
  public void record(SelectionModel order, double quantity)
  {
    // Empty orders and orders with no contract leave no record; a later record for the same conid
    // replaces the earlier one.
    if (SelectionModel.isEmpty(order) || Contract2.isEmpty(order.getContract())) return;
    quantities.put(order.getContract().getConid(), quantity);
  }

  /** The quantity last entered for the contract; Double.MAX_VALUE for none. */
  public double lastQuantity(Contract2 contract)
  {
    // A null contract reads as no record.
    Double quantity = contract == null ? null : quantities.get(contract.getConid());
    return quantity == null ? Double.MAX_VALUE : quantity;
  }
}
