/*
 * Keeps one order row for the combo that a combo panel shows, and prices that row from the combo's
 * quote. onECChanged and setQuote do no work themselves: they only queue tasks through
 * ArrayUtils.runLater. The static helpers below take the panel as an argument, change its fields
 * and then call refresh. The fields referenceOrder, quote, priceEdited, firstUpdate and
 * needsLayout are shared between the instance and those helpers. Once priceEdited is set,
 * applyQuote stops overwriting the price until assignOrder brings in a new order.
 */
package trader.option.combo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import jclient.SelectionModel;

import jcolumn.LayoutFactory;

import jtable.layout.ActiveOrdersMode;
import jtable.layout.LayoutTable;

import jutils.ArrayUtils;

import trader.option.OptionTrader;
import trader.order.OrderOrigin;

/**
 * The actions bar under the combo of a combo panel: the order row of the combo being built (its
 * reference order), whose price follows the combo's quote until the user edits it.
 */
public class PeriodPresets extends JPanel
{
  private static final long serialVersionUID = 1L;

  /** The one renderer of every price cell of the order row (ComboLayoutTable.prepareCell). */
  static final TableCellRenderer priceRenderer = new CutoffFilter();

  private final OptionTrader optionTrader;
  private final ComboPanel owner;
  /**
   * The model gets this panel, the default layout and the orders mode; the constructor places the
   * table and its header.
   */
  private final ComboLayoutTable model = new ComboLayoutTable(this, LayoutFactory.DEFAULT.createLayout(), ActiveOrdersMode.ORDERS, false);
  private final LayoutTable layoutTable = new LayoutTable(model);
  /**
   * Never null: it starts as EMPTY and clearOrder sets it back to EMPTY. isPriceEnabled and
   * applyQuote test it with SelectionModel.isMissing.
   */
  private SelectionModel referenceOrder = SelectionModel.EMPTY;
  /**
   * Kept here so that applyQuote, when called from assignOrder, can price a new order at once from
   * the last quote.
   */
  private Contract2 quote;
  /**
   * Set through setPriceEdited and cleared by assignOrder. While it is true, applyQuote returns
   * without touching the price.
   */
  private boolean priceEdited;
  /**
   * assignOrder sets it back to true for every new order; it is read and changed only through
   * isFirstUpdate and setFirstUpdate.
   */
  private boolean firstUpdate = true;
  /**
   * refresh clears this flag, so each setNeedsLayout(true) causes one revalidate rather than one
   * on every refresh.
   */
  private boolean needsLayout;

  public PeriodPresets(OptionTrader optionTrader, ComboPanel owner)
  {
    super(new BorderLayout());
    this.optionTrader = optionTrader;
    this.owner = owner;
    add(layoutTable.getTableHeader(), BorderLayout.NORTH);
    add(layoutTable, BorderLayout.CENTER);
  }

  public LayoutTable getLayoutTable()
  {
    return layoutTable;
  }

  /** The order of the combo being built; SelectionModel.EMPTY while there is none. */
  public SelectionModel getReferenceOrder()
  {
    return referenceOrder;
  }

  /** The combo shown changed: a new order row for it (none for no combo), priced from its quote. */
  void onECChanged()
  {
    Contract2 combo = ComboPanel.getComboOf(owner);
    // With no combo, or when the trader cannot trade, the current row is dropped instead of a new
    // one being built. The task gets the order shown now, because clearOrder removes only that
    // exact order.
    if (Contract2.isEmpty(combo) || !optionTrader.isTradeable()) {
      ArrayUtils.runLater(new OrderClearTask(this, referenceOrder));
      return;
    }
    // The new order is assigned on the event thread. The combo contract itself then becomes the
    // quote, so its market data supplies the mid price.
    ArrayUtils.runLater(new OrderAssignTask(this, new SelectionModel(combo, OrderOrigin.DEFAULT)));
    setQuote(combo);
  }

  /** A new quote of the combo came; it is applied on the event thread unless a newer one comes first. */
  public void setQuote(Contract2 quote)
  {
    // This is the value that getQuote returns to the queued task.
    this.quote = quote;
    ArrayUtils.runLater(new QuoteUpdateTask(this, quote));
  }

  /** Shows the order row again, laid out again after its first update. */
  public void refresh()
  {
    model.fireTableDataChanged();
    // The layout pass runs only when setNeedsLayout has asked for it; a repaint happens on every
    // call.
    if (needsLayout) {
      needsLayout = false;
      layoutTable.revalidate();
    }
    layoutTable.repaint();
  }

  public void dispose()
  {
    layoutTable.destroy();
    model.destroy();
  }

  static boolean isPriceEnabled(PeriodPresets p)
  {
    // Editing the price is allowed only while an order row exists and the owner's combo is
    // defined.
    return !SelectionModel.isMissing(p.referenceOrder) && !Contract2.isUndefined(ComboPanel.getComboOf(p.owner));
  }

  static void setPriceEdited(PeriodPresets p, boolean edited)
  {
    p.priceEdited = edited;
  }

  static boolean isFirstUpdate(PeriodPresets p)
  {
    return p.firstUpdate;
  }

  static void setFirstUpdate(PeriodPresets p, boolean first)
  {
    p.firstUpdate = first;
  }

  static void setNeedsLayout(PeriodPresets p, boolean needs)
  {
    p.needsLayout = needs;
  }

  static Contract2 getQuote(PeriodPresets p)
  {
    return p.quote;
  }

  /** The order row shows the order; its price starts from the combo's quote again. */
  static void assignOrder(PeriodPresets p, SelectionModel order)
  {
    p.referenceOrder = order;
    // Clearing both flags makes the new order take its price from the quote again. Clearing the
    // rows leaves the table holding only this one order.
    p.priceEdited = false;
    p.firstUpdate = true;
    p.model.clearRows();
    p.model.addOrder(order);
    // If no quote has been stored yet, applyQuote returns and the row keeps its own price until
    // setQuote is called.
    applyQuote(p);
    p.refresh();
  }

  /** Drops the order row when it still shows the order. */
  static void clearOrder(PeriodPresets p, SelectionModel order)
  {
    // This is an identity check, so a clear queued for an older order does nothing once a newer
    // order has been assigned.
    if (p.referenceOrder != order) return;
    p.referenceOrder = SelectionModel.EMPTY;
    p.model.clearRows();
    p.refresh();
  }

  /** Prices the order at the quote's mid price, unless the user edited the price. */
  static void applyQuote(PeriodPresets p)
  {
    if (p.priceEdited || p.quote == null || SelectionModel.isMissing(p.referenceOrder)) return;
    double mid = p.quote.getMarketData().getMidPrice();
    // A mid price that ArrayUtils.isValid rejects leaves the order's price unchanged and skips the
    // refresh.
    if (ArrayUtils.isValid(mid)) {
      p.referenceOrder.applyPrice(mid);
      p.refresh();
    }
  }
}
