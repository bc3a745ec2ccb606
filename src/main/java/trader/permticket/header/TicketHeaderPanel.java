/*
 * Shows up to two quote rows, the ticket's contract and an optional secondary one, in a small
 * JTable with the ticket's action button beside it. setQuote and setSecondaryQuote swap the
 * contract of a row, moving the market data subscription and the tick listener from the old
 * contract to the new one. Each tick and each portfolio change redraws the table. A mouse release
 * on the bid, ask or position cell becomes a hotkey event for the registered
 * SparseHotkeyListeners. destroy must be called to drop the portfolio listener and the
 * subscriptions.
 */
package trader.permticket.header;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.Contract2;
import jclient.MarketData;
import jclient.RowItem;

import jutils.ArrayUtils;

import pelbetec.HotkeyMouseEvent;

import veldaren.table.sparse.SparseHotkeyListener;
import veldaren.table.sparse.SparseTableListener;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabDisplay;

import trader.action.TradeAction;
import trader.common.quote.Quote;
import trader.permticket.embed.PermTicketModel;

/**
 * The header of a permanent ticket: the quote of the ticket's contract (symbol, bid, ask, last,
 * position) and of its secondary contract, and the ticket's action button. A click on the bid,
 * ask or position cell is a mouse hotkey for the ticket (copy the bid (4) or ask (5) into the
 * order's price, the position (14) into its size).
 */
public class TicketHeaderPanel extends JPanel
{
  private static final long serialVersionUID = 1L;
  private static final String[] COLUMNS = { "Symbol", "Bid", "Ask", "Last", "Position" };
  /**
   * Indexed by model column, parallel to COLUMNS. A 0 means the column has no hotkey, so clicking
   * Symbol or Last does nothing.
   */
  private static final int[] HOTKEY_OF_COLUMN = { 0, 4, 5, 0, 14 };

  private final PermTicketModel model;
  /**
   * Copy-on-write, so a listener may add or remove listeners while a hotkey is being fired without
   * breaking the loop.
   */
  private final List<SparseTableListener> listeners = new CopyOnWriteArrayList<SparseTableListener>();
  /**
   * One RowItem per table row, kept for the panel's whole life; only its contract changes, and it
   * is what hotkey listeners receive and what supplies the position column.
   */
  private final RowItem[] rows = { new RowItem(null), new RowItem(null) };
  /**
   * Index 0 holds the primary quote and index 1 the secondary one; a null secondary hides the
   * second row.
   */
  private final Quote[] quotes = new Quote[2];
  private final QuoteModel tableModel = new QuoteModel();
  private final JTable table = new JTable(tableModel);
  /**
   * The redraw is posted with invokeLater, so it runs on the Swing event thread whichever thread
   * sends the notification.
   */
  private final javax.swing.event.ChangeListener portfolioListener = e -> javax.swing.SwingUtilities.invokeLater(this::refresh);
  private final jclient.Logger marketData = new jclient.ClassLogger(TicketHeaderPanel.class);
  /**
   * Marks every current row as updated, so bid, ask and last are read again from the quotes; the
   * row count is at least 1, so the range is never empty.
   */
  private final jclient.record.MarketEventListener tickListener = e -> tableModel.fireTableRowsUpdated(0, tableModel.getRowCount() - 1);

  public TicketHeaderPanel(PermTicketModel model, WintabDisplay display, Object ticketStyle, Font font,
      WintabColorSchemaStyle colorStyle, TradeAction action, int rowHeight)
  {
    super(new BorderLayout());
    this.model = model;
    table.setRowHeight(rowHeight);
    table.setFont(font);
    table.setFillsViewportHeight(false);
    add(table.getTableHeader(), BorderLayout.NORTH);
    add(table, BorderLayout.CENTER);
    // The listener is registered here and removed only in destroy; a panel dropped without destroy
    // stays reachable from the portfolio.
    jalrotor.PortfolioType.IB.portfolio().addPortfolioListener(portfolioListener); // the position cell follows the account's position
    if (action != null) {
      add(new JButton(action), BorderLayout.EAST);
    }
    table.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e)
      {
        int row = table.rowAtPoint(e.getPoint());
        // The clicked view column is mapped to its model index, so the hotkey table still matches
        // after the user drags columns around.
        int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
        // For example, a release on the Ask cell of the second row gives row 1 and column 2, and
        // HOTKEY_OF_COLUMN[2] is 5, so listeners get rows[1] with command 5. A release below the
        // rows gives row -1, and nothing fires.
        if (row >= 0 && column >= 0 && HOTKEY_OF_COLUMN[column] != 0) {
          fireHotkey(rows[row], HOTKEY_OF_COLUMN[column]);
        }
      }
    });
  }

  private void fireHotkey(RowItem row, int command)
  {
    for (SparseTableListener listener : listeners) {
      // Only hotkey listeners are told; other table listeners in the list are skipped.
      if (listener instanceof SparseHotkeyListener) {
        ((SparseHotkeyListener) listener).onHotkey(row, new HotkeyMouseEvent(this, command));
      }
    }
  }

  public void addTableListener(SparseTableListener listener)
  {
    listeners.add(listener);
  }

  public void removeTableListener(SparseTableListener listener)
  {
    listeners.remove(listener);
  }

  public void setQuote(Quote quote)
  {
    show(0, quote);
  }

  public void setSecondaryQuote(Quote quote)
  {
    show(1, quote);
  }

  private void show(int index, Quote quote)
  {
    // The old contract is unsubscribed and loses the tick listener before the field is
    // overwritten, since afterwards it could no longer be reached.
    if (quotes[index] != null && !Contract2.isEmpty(quotes[index].getContract())) {
      quotes[index].getContract().unsubscribe(marketData);
      quotes[index].getContract().getMarketData().removeListener(tickListener);
    }
    quotes[index] = quote;
    // A null quote leaves the row with the empty contract rather than with null.
    rows[index].setContract(quote == null ? Contract2.EMPTY : quote.getContract());
    if (quote != null && !Contract2.isEmpty(quote.getContract())) {
      quote.getContract().subscribe(marketData); // the bid, ask and last are drawn again on each tick, as a page's ticker rows
      quote.getContract().getMarketData().addListener(tickListener);
    }
    // Fires a full data change rather than a row update, because the row count changes when the
    // secondary quote appears or disappears.
    tableModel.fireTableDataChanged();
  }

  /** The key of the ticket's contract, as its quote records know it. */
  public String getSelectedKey()
  {
    // getSelectedRow returns -1 when nothing is selected, so taking the max with 0 falls back to
    // the primary row.
    int row = Math.max(0, table.getSelectedRow());
    // When that row has no quote, the key comes from the ticket model instead.
    return quotes[row] != null ? quotes[row].getContract().getKey() : model.getModel().getKey();
  }

  /** The row of the quote selected (the primary one when none is). */
  public RowItem getRowValue()
  {
    return rows[Math.max(0, table.getSelectedRow())];
  }

  public void setDisplayFont(Font font)
  {
    table.setFont(font);
    table.getTableHeader().setFont(font);
  }

  public void refresh()
  {
    tableModel.fireTableDataChanged();
  }

  /** Drops the quotes shown. */
  public void reset()
  {
    show(0, null);
    show(1, null);
  }

  public void destroy()
  {
    // Listeners are cleared first, so no hotkey reaches them during teardown.
    listeners.clear();
    jalrotor.PortfolioType.IB.portfolio().removePortfolioListener(portfolioListener);
    reset(); // the quotes' market data is no longer followed
    removeAll();
  }

  /** The quote rows: the primary quote, then the secondary one when there is one. */
  private final class QuoteModel extends AbstractTableModel
  {
    private static final long serialVersionUID = 1L;

    @Override
    public int getRowCount()
    {
      // The count depends only on the secondary quote; if only the secondary is set, row 0 is
      // blank.
      return quotes[1] == null ? 1 : 2;
    }

    @Override
    public int getColumnCount()
    {
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column)
    {
      return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column)
    {
      Quote quote = quotes[row];
      if (quote == null) return "";
      if (column == 0) return quote.getContract().getSymbol();
      // The position is shown even when the quote has no market data available.
      if (column == 4) return rows[row].getPosition() == null ? "" : rows[row].getPosition();
      if (!quote.isAvailable()) return "";
      MarketData data = quote.getMarketData();
      // Column 1 reads the bid, column 2 the ask, and any other column that reaches this line
      // (only column 3) reads the last price.
      double value = column == 1 ? data.getBid() : column == 2 ? data.getAsk() : data.getLast();
      // A value that ArrayUtils does not accept as valid shows as a blank rather than as a number.
      return ArrayUtils.isValid(value) ? ArrayUtils.format(value) : "";
    }
  }
}
