/*
 * Holds a basket's order field maps, the contracts resolved for them and a loading flag. A loader
 * fills the orders and sets loading. Each resolved contract then goes through load, which adds it
 * under the basket's lock. Once there are as many contracts as orders, load clears loading and
 * tells the listener the load ended without error.
 */
package tordenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jclient.Contract2;

/**
 * A basket: the orders of a basket file (one field map per order, keyed by the file's column
 * names) and the contracts found for them so far.
 */
public class Basket {
  private final String name;
  private final List<Map<String, String>> orders = new ArrayList<>();
  private final List<Contract2> contracts = new ArrayList<>();
  /**
   * Volatile, so readers on other threads see the changes made by load or setLoading.
   */
  private volatile boolean loading;
  private String arbType;

  public Basket(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public List<Map<String, String>> getOrders() {
    // A read-only view of the live list, not a copy, so it reflects later edits.
    return Collections.unmodifiableList(orders);
  }

  public synchronized List<Contract2> getContracts() {
    return new ArrayList<>(contracts);
  }

  /** The trade type of the basket's orders: index arbitrage (ProgArbDialog.PROG_CODE) or not. */
  public String getArbType() {
    return arbType;
  }

  public void setArbType(String arbType) {
    this.arbType = arbType;
  }

  public boolean isLoading() {
    return loading;
  }

  void addOrder(Map<String, String> fields) {
    orders.add(fields);
  }

  void insertOrder(int index, Map<String, String> fields) {
    // The index is clamped to 0..size, so -1 inserts at the front and any index past the end
    // appends.
    orders.add(Math.max(0, Math.min(index, orders.size())), fields);
  }

  void removeOrder(int index) {
    // An index outside the list throws, as List.remove does.
    orders.remove(index);
  }

  void replaceOrders(List<Map<String, String>> newOrders) {
    orders.clear();
    orders.addAll(newOrders);
  }

  static void setLoading(Basket basket, boolean loading) {
    basket.loading = loading;
  }

  /** One order's contract came; once every order has its contract the listener is told. */
  static void load(Basket basket, Contract2 contract, BasketListener listener) {
    boolean done;
    synchronized (basket) {
      basket.contracts.add(contract);
      // The count is read under the same lock as the add, so two contracts arriving together can't
      // both miss the last one. With three orders, the third call finds 3 >= 3.
      done = basket.contracts.size() >= basket.orders.size();
    }
    if (done) {
      basket.loading = false;
      // The listener is told outside the lock, so its code can't hold up other contract arrivals.
      listener.fire(false, null);
    }
  }
}
