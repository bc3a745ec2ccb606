/*
 * Keeps the transmitted orders in a list shared between threads and feeds the two summary rows
 * from it. setOrders replaces the list and registers the model with the order manager, whose
 * modelUpdated calls schedule update on the Swing thread for orders in the list. update clears
 * both rows, adds each order to the buy or sell row and repaints the table.
 */
package tordenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.ClientApp;
import jclient.SelectionListener;
import jclient.SelectionModel;

import tordenex.summary.OrderSummaryRow;
import tordenex.summary.SummaryRow;

/**
 * The buy and sell summary rows of a basket's transmitted orders (filled and total counts and
 * sizes, commissions, net amount); they are worked out again each time one of the orders changes.
 */
@SuppressWarnings("serial")
public class BasketSummaryModel extends AbstractTableModel implements SelectionListener {
  // guess: header texts of the summary columns (OrderSummaryRow.getColumnValue 0-10)
  private static final String[] COLUMNS = {"", "Symbol", "Filled", "Orders", "% Filled", "Filled Qty", "Total Qty",
      "% Qty", "Commission", "Net Amount", "% Comm"};
  private final SummaryRow[] rows = {new OrderSummaryRow(true), new OrderSummaryRow(false)};
  /**
   * Guarded by its own monitor because setOrders and modelUpdated may run off the Swing thread
   * while update reads it.
   */
  private final List<SelectionModel> orders = new ArrayList<>();

  /** Follows these orders from now on (the basket's transmitted orders). */
  void setOrders(List<SelectionModel> transmitted) {
    synchronized (orders) {
      orders.clear();
      orders.addAll(transmitted);
    }
    // Removed first so that a second setOrders does not leave the model listening twice.
    ClientApp.getInstance().getOrderManager().removeSelectionListener(this);
    ClientApp.getInstance().getOrderManager().addSelectionListener(this);
    SwingUtilities.invokeLater(this::update);
  }

  /** The buy row (0) or the sell row (1). */
  public SummaryRow getSummaryRow(int row) {
    // Any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
    return rows[row];
  }

  private void update() {
    // Both rows are reset and rebuilt in full, so an order counts once however many updates
    // arrive.
    for (SummaryRow r : rows) r.reset();
    synchronized (orders) {
      // Side '1' goes to the buy row (index 0); every other side goes to the sell row.
      for (SelectionModel o : orders) rows[o.getSide() == '1' ? 0 : 1].addOrder(o);
    }
    fireTableDataChanged();
  }

  @Override
  public void modelUpdated(SelectionModel order) {
    boolean ours;
    synchronized (orders) {
      // Only the membership test holds the lock; the rebuild runs later on the Swing thread.
      ours = orders.contains(order);
    }
    if (ours) SwingUtilities.invokeLater(this::update);
  }

  @Override
  public int getRowCount() {
    return rows.length;
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(int column) {
    return COLUMNS[column];
  }

  @Override
  public Object getValueAt(int row, int column) {
    return rows[row].getColumnValue(column);
  }
}
