/*
 * Reads a basket file into a new Basket named after the file and wraps it. contractCallback then
 * supplies a DataCallback for each order's contract request.
 */
package tordenex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import trader.common.data.ContractListener;

/**
 * Loads a basket file as BasketExporter writes it: a header line of column names, then one line
 * per order, every cell followed by a comma; an empty cell means the order has no such field.
 */
public class BasketLoader {
  final Basket basket;

  public BasketLoader(Basket basket) {
    this.basket = basket;
  }

  public static BasketLoader read(String fileName) throws IOException {
    Basket basket = new Basket(fileName);
    try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
      String header = in.readLine();
      if (header != null) {
        // The -1 limit keeps trailing empty cells. Header "Symbol,Quantity," gives keys Symbol,
        // Quantity and an empty one, and the line "ABC,,2" gives Symbol=ABC only, since the third
        // key is empty.
        String[] keys = header.split(",", -1);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
          if (line.trim().isEmpty()) continue;
          String[] cells = line.split(",", -1);
          Map<String, String> fields = new HashMap<>();
          // A line shorter or longer than the header is cut to the shorter of the two.
          for (int i = 0; i < keys.length && i < cells.length; i++) {
            if (!keys[i].isEmpty() && !cells[i].isEmpty()) fields.put(keys[i], cells[i]);
          }
          basket.addOrder(fields);
        }
      }
    }
    // Loading is on only when there are orders whose contracts are still to come; an empty file
    // leaves it off.
    Basket.setLoading(basket, basket.getOrders().size() > 0);
    return new BasketLoader(basket);
  }

  public Basket getBasket() {
    return basket;
  }

  /** The listener for the contract request of one of the basket's orders. */
  public ContractListener contractCallback(BasketListener listener) {
    return new DataCallback(this, listener);
  }
}
