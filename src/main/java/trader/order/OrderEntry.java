/*
 * Turns order commands into calls on the session's orders: submissions go to the client's order
 * model, while cancels and accepts go to the order manager passed in. Most commands first widen
 * the order to its scope with inScope, which adds the manager's other orders of the same OCA group
 * when the scope is ALL_OCO_GROUPED. The entry keeps the contract of the last plain submit, a
 * quantity history and a hedge handler, and it serves as its own order view. The sorting variants
 * order the orders by a comparator before each one is submitted or acted on.
 */
package trader.order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jclient.Contract2;
import jclient.SelectionModel;
import jclient.order.OcoScope;

import trader.order.proc.OrderAction;
import trader.order.proc.RuntimeFlags;

/**
 * The order entry of the session: it submits and cancels orders, alone or with the other orders
 * of their one-cancels-all group, through the order manager.
 *
 * The order context names where a command came from; the manager keeps nothing per origin, so
 * the context is passed along but not read here.
 */
public class OrderEntry implements OrderView
{
  /**
   * Shared with the manager that built this entry; its order list is what inScope searches for
   * group members.
   */
  private final OrderManager manager;
  private final RuntimeFlags validator = new RuntimeFlags(this);
  private final OrderHistory orderHistory = new OrderHistory();
  private final HedgeHandler hedgeHandler = new HedgeHandler();
  /**
   * Starts as Contract2.EMPTY; only submit(order, scope) replaces it, with the contract of the
   * order passed in.
   */
  private Contract2 contract = Contract2.EMPTY;

  public OrderEntry(OrderManager manager)
  {
    this.manager = manager;
  }

  /** Checks orders before they are sent and keeps what the last check found. */
  public RuntimeFlags getValidator()
  {
    return validator;
  }

  /** The contract of the order entered last; Contract2.EMPTY before the first. */
  public Contract2 getContract()
  {
    return contract;
  }

  /**
   * The size of an attached order of the container order: the quantity itself, or with
   * percentage set that share (in percent) of the container's quantity, rounded; the context and
   * the label (the field the size is for) are the caller's.
   */
  public static double compute(Object context, SelectionModel container, Contract2 contract, double quantity,
      trader.common.tag.ActionGroup label, boolean percentage)
  {
    // Double.MAX_VALUE marks no quantity (the value OrderHistory.lastQuantity returns), so it
    // passes through unscaled instead of being read as a percentage. Example: a container of 200
    // with quantity 25 and percentage set gives round(200 * 25 / 100) = 50; with percentage clear,
    // 25 comes back as is.
    if (!percentage || quantity == Double.MAX_VALUE) return quantity;
    return Math.round(container.getQuantity() * quantity / 100.0);
  }

  /** The quantities last entered, per contract. */
  public OrderHistory getOrderHistory()
  {
    return orderHistory;
  }

  public HedgeHandler getHedgeHandler()
  {
    return hedgeHandler;
  }

  public OrderView getOrderView()
  {
    return this;
  }

  /** Puts the contract on the order when it changed and tells the order's observers. */
  @Override
  public void refresh(SelectionModel order, Contract2 contract)
  {
    // Compared by identity, so a contract equal to the order's but a different object is still
    // set; a null contract leaves the order's contract alone, and the order is refreshed either
    // way.
    if (contract != null && order.getContract() != contract) {
      order.setContract(contract);
    }
    order.refresh();
  }

  public void submit(SelectionModel order, OrderContext context, OcoScope scope)
  {
    // The context is dropped here, so both submit overloads behave the same.
    submit(order, scope);
  }

  public void submit(SelectionModel order, OcoScope scope)
  {
    // Taken from the order passed in before the loop, so a group submit records that order's
    // contract and not the contract of the last group member.
    contract = order.getContract();
    // Each order of the scope is submitted on its own with NO_OP, so nothing here learns whether a
    // submission succeeded.
    for (SelectionModel each : inScope(order, scope)) {
      jclient.ClientApp.getInstance().getOrderModel().submit(each, OrderCallback.NO_OP); // volatility and hedged option orders need the option model
    }
  }

  /** Submits the order and its group in the comparator's order, passing the flags on. */
  public void submitWithFlags(SelectionModel order, boolean option1, boolean option2, boolean option3, OcoScope scope,
      Comparator<SelectionModel> sequence)
  {
    // inScope returns a fresh list, so sorting it leaves the manager's order list untouched.
    List<SelectionModel> orders = inScope(order, scope);
    orders.sort(sequence);
    for (SelectionModel each : orders) {
      jclient.ClientApp.getInstance().getOrderModel().submit(each, OrderCallback.NO_OP); // the flags are read by no one yet
    }
  }

  /** Transmits the order and its group; the callback hears of the order once it is sent. */
  public void transmit(SelectionModel order, boolean option1, boolean option2, boolean option3, OcoScope scope,
      OrderCallback callback)
  {
    // The group is sorted by DirectionComparator before sending. The callback then gets CREATED
    // whatever each submission did, and only for the order passed in, not for the other members of
    // its group.
    submitWithFlags(order, option1, option2, option3, scope, DirectionComparator.INSTANCE);
    if (callback != null) {
      callback.onOrder(order, OrderResult.CREATED);
    }
  }

  /** Runs the action on each of the orders, in the comparator's order. */
  public void submitAll(SelectionModel[] orders, OrderAction action, Comparator<SelectionModel> sequence)
  {
    // Sorted on a clone so the caller's array keeps its order; each order is handled alone, with
    // no widening to its group.
    SelectionModel[] sorted = orders.clone();
    Arrays.sort(sorted, sequence);
    for (SelectionModel order : sorted) {
      action.apply(this, order);
    }
  }

  public void cancel(SelectionModel order, OrderContext context, OcoScope scope)
  {
    // Every order of the scope goes through OrderManager.cancel, which decides per order whether a
    // cancel request is sent or the order is only marked cancelled.
    for (SelectionModel each : inScope(order, scope)) {
      manager.cancel(each);
    }
  }

  /** Cancels the one order that was picked. */
  public void cancelSelected(SelectionModel order)
  {
    manager.cancel(order);
  }

  /** Cancels the other children of the order's parent; position is the order's own place among them. */
  public void cancelSiblings(SelectionModel order, int position)
  {
    // An order with no parent has no siblings, so nothing is cancelled. The position must be the
    // order's own index among the parent's children; any other value cancels the order itself and
    // spares the child at that index.
    SelectionModel parent = order.getParent();
    if (parent == null) return;
    for (int i = 0; i < parent.getChildCount(); i++) {
      if (i != position) {
        manager.cancel(parent.getChild(i));
      }
    }
  }

  /**
   * Accepts the order (and its group) into the session's orders without transmitting it; the
   * mode is how the orders are handled, which the manager does not yet tell apart.
   */
  public void accept(SelectionModel order, OrderMode mode, OcoScope scope)
  {
    for (SelectionModel each : inScope(order, scope)) {
      // Each order is kept by the manager (added only once), and the selection listeners are told
      // even when it was already kept; nothing is transmitted.
      manager.orderAdded(each);
    }
  }

  /** The orders a command on the order covers: the order alone, or with its group. */
  public List<SelectionModel> ordersInScope(SelectionModel order, OcoScope scope)
  {
    return inScope(order, scope);
  }

  /** The order alone, or with the session's other orders of its one-cancels-all group. */
  private List<SelectionModel> inScope(SelectionModel order, OcoScope scope)
  {
    // The given order always comes first. A null or empty group name, or any other scope, gives
    // that order alone.
    List<SelectionModel> result = new ArrayList<SelectionModel>();
    result.add(order);
    String group = order.getOcaGroup();
    if (scope == OcoScope.ALL_OCO_GROUPED && group != null && !group.isEmpty()) {
      for (SelectionModel other : manager.getOrders()) {
        // Members are matched by group name and collected in the manager's order; the order itself
        // is skipped by identity, so it is not added a second time.
        if (other != order && group.equals(other.getOcaGroup())) {
          result.add(other);
        }
      }
    }
    return result;
  }
}
