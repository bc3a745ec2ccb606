/*
 * Opens a basket file the user picks into a frame with the basket table, a two-row summary and a
 * Transmit button. open reads the file with BasketLoader, shows the window and only then requests
 * each order's contract; answers go to the loader's callbacks, and errors come back through fire.
 * transmit turns the basket rows into orders, asks the ConfirmSubmitDialog, hands the orders to
 * the summary and submits them one by one. The basket, the error message and the summary model are
 * the state these steps share.
 */
package tordenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;

import ji18n.Language;

import jutils.ArrayUtils;

import belvalio.Settings;

import syvivio.OrderType;

import trader.common.data.ContractListener;
/**
 * The basket trader window (the main window's basket toolbar item): the orders of a basket file
 * the user picks, in the basket table (insert, delete, refresh, reload). As it loads, the contract
 * of each order is asked of the server by its symbol; Transmit asks for confirmation with the
 * counts of buy and sell orders and submits the orders; the buy and sell summary rows below follow
 * them as they fill.
 */
@SuppressWarnings("serial")
public class BasketWindow extends JFrame implements BasketListener {
  private final Basket basket;
  /**
   * Set by fire, which may run off the Swing thread, and read by isLoaded; volatile makes the
   * write visible to the reader.
   */
  private volatile String error;
  private final BasketSummaryModel summary = new BasketSummaryModel();

  BasketWindow(Basket basket, boolean index) {
    // The title is the last part of the basket's name taken as a path, e.g. "baskets/tech.csv"
    // gives "tech.csv".
    super(new File(basket.getName()).getName());
    this.basket = basket;
    getContentPane().add(index ? new IndexTraderPanel(basket) : new BasketTraderPanel(basket), BorderLayout.CENTER);
    JTable summaryTable = new JTable(summary);
    summaryTable.setPreferredScrollableViewportSize(new Dimension(650, 40));
    JButton transmit = new JButton(Language.get("Transmit"));
    transmit.addActionListener(e -> transmit());
    JPanel south = new JPanel(new BorderLayout());
    south.add(new JScrollPane(summaryTable), BorderLayout.CENTER);
    south.add(transmit, BorderLayout.EAST);
    getContentPane().add(south, BorderLayout.SOUTH);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setSize(750, 320);
  }

  /** Asks for a basket file and opens it; null when the user cancels or the file cannot be read. */
  public static BasketWindow open(Component parent) {
    return open(parent, false);
  }

  /**
   * The index arbitrage trader (the main window's index toolbar item): a basket file traded
   * against its index; once loaded, the user says whether the trade is index arbitrage.
   */
  public static BasketWindow openIndex(Component parent) {
    BasketWindow window = open(parent, true);
    // The dialog opens only when a window did; a cancelled or unreadable file returns null without
    // it.
    if (window != null) {
      // guess: a basket of the index trader is a "small" (program) trade unless said otherwise
      new ProgArbDialog(window, window.basket, ClientApp.getInstance().getSettings().getTraderSettings().getBasketConfig(), false);
    }
    return window;
  }

  private static BasketWindow open(Component parent, boolean index) {
    BasketFileChooser chooser = new BasketFileChooser(new File(Settings.getFilePath("x")).getParent());
    if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return null;
    BasketLoader loader;
    try {
      // A read failure shows its message and returns null; other exceptions pass to the caller.
      loader = BasketLoader.read(chooser.getSelectedFile().getPath());
    } catch (IOException e) {
      ArrayUtils.showMessage(parent, e.getMessage());
      return null;
    }
    BasketWindow window = new BasketWindow(loader.getBasket(), index);
    window.setLocationRelativeTo(parent);
    window.setVisible(true);
    // The window is returned while the lookups are still out; isLoaded tells when every contract
    // has come back.
    window.requestContracts(loader);
    return window;
  }

  /** Asks the server for the contract of each order (by its symbol and security type). */
  private void requestContracts(BasketLoader loader) {
    for (Map<String, String> order : basket.getOrders()) {
      // Each order gets its own callback from the loader, and an order without a Symbol fails at
      // once without a lookup.
      ContractListener callback = loader.contractCallback(this);
      String symbol = order.get("Symbol");
      if (symbol == null) {
        callback.onError(Language.get("Basket_contract_not_found"));
        continue;
      }
      ClientApp.getInstance().getContractCache().lookupSymbol(symbol, response -> {
        elrelin.ContractDefinition found = null;
        for (elrelin.ContractDefinition d : response.getDefinitions()) {
          // Takes the first definition whose security type text equals the order's SecType, or the
          // very first when SecType is absent; an empty answer ends in the not-found error.
          if (found == null && (order.get("SecType") == null || order.get("SecType").equals(d.getSecType().toString()))) found = d;
        }
        if (found == null) callback.onError(Language.get("Basket_contract_not_found"));
        else callback.onContract(ClientApp.getInstance().getContractCache().lookup(found));
      });
    }
  }

  /** The basket finished loading (errmsg: why an order's contract was not found, which the user is shown). */
  @Override
  public void fire(boolean started, String errmsg) {
    // The started flag is not used; only an error message changes state, and once set it keeps
    // isLoaded false.
    if (errmsg != null) {
      error = errmsg;
      SwingUtilities.invokeLater(() -> ArrayUtils.showMessage(this, errmsg));
    }
  }

  public Basket getBasket() {
    return basket;
  }

  /** Whether every order has its contract. */
  public boolean isLoaded() {
    // E.g. three orders with three contracts, no error and loading done gives true; with two
    // contracts it gives false.
    return !basket.isLoading() && error == null && basket.getContracts().size() >= basket.getOrders().size();
  }

  /** The orders of the basket as orders to submit: each order's fields with the contract of its symbol. */
  private List<SelectionModel> toOrders() {
    List<SelectionModel> list = new ArrayList<>();
    // One basket id is drawn for all orders; each order then draws its own id, which also becomes
    // its reference.
    int basketId = ClientApp.getInstance().idGenerator().nextId();
    for (Map<String, String> fields : basket.getOrders()) {
      Contract2 contract = null;
      for (Contract2 c : basket.getContracts()) {
        // Symbols match without regard to case, and the last matching contract wins; an order with
        // no match is left out without notice.
        if (c.getSymbol().equalsIgnoreCase(fields.get("Symbol"))) contract = c;
      }
      if (contract == null) continue;
      BasketOrder order = new BasketOrder(String.valueOf(ClientApp.getInstance().idGenerator().nextId()), basketId, getTitle());
      order.setOrderId(Integer.parseInt(order.getRef())); // its reference names it in the server's reports
      order.setContract(contract);
      // Missing fields fall back: Account to the user name, Action to BUY, Quantity to zero.
      order.setAccount(fields.getOrDefault("Account", ClientApp.getInstance().getUserName()));
      // Any Action starting with "B" is a buy ('1'); everything else is a sell ('2').
      order.setSide(fields.getOrDefault("Action", "BUY").startsWith("B") ? '1' : '2');
      // Parsed as a double and cut toward zero, so "100.7" gives 100; text that is not a number
      // throws NumberFormatException out of transmit before any dialog.
      order.setQuantity((int) Double.parseDouble(fields.getOrDefault("Quantity", "0")));
      order.setOrderType(OrderType.parseOrderType(fields.get("OrderType"), true));
      if (fields.get("LmtPrice") != null) order.setPrice(Double.parseDouble(fields.get("LmtPrice")));
      list.add(order);
    }
    return list;
  }

  /** Asks to submit all orders of the basket (with their buy and sell counts); on Yes submits them. */
  void transmit() {
    List<SelectionModel> orders = toOrders();
    // Index 0 holds buys and 1 sells; e.g. buys of 100 and 200 and a sell of 50 give "2 (300)" and
    // "1 (50)".
    int[] count = new int[2], qty = new int[2];
    for (SelectionModel o : orders) {
      int side = o.getSide() == '1' ? 0 : 1;
      count[side]++;
      qty[side] += o.getQuantity();
    }
    String buyText = count[0] + " (" + qty[0] + ")";
    String sellText = count[1] + " (" + qty[1] + ")";
    // The dialog shows itself in its constructor and waits for the answer: the counts go in once it shows.
    SwingUtilities.invokeLater(() -> {
      for (Window w : getOwnedWindows()) {
        if (w instanceof ConfirmSubmitDialog && w.isShowing()) ((ConfirmSubmitDialog) w).updateCounts(buyText, sellText, count[0], count[1]);
      }
    });
    ConfirmSubmitDialog confirm = new ConfirmSubmitDialog(ClientApp.getInstance(), this);
    // On No, nothing is submitted and the summary keeps the orders it followed before.
    if (!confirm.isYes()) return;
    // The summary takes the orders before any submit, so the first status reports already find
    // them in its list.
    summary.setOrders(orders);
    for (SelectionModel o : orders) {
      ClientApp.getInstance().getOrderManager().submit(o, false, false, false);
    }
  }

  /** The buy and sell summary rows of the transmitted orders. */
  public BasketSummaryModel getSummary() {
    return summary;
  }
}
