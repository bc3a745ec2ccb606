/*
 * Shows a FlowLineEditor's order as a one-row SparseTable, swapped for a hint label through a
 * CardLayout while the editor has a hint. The panel listens to its controller and answers events
 * by queuing tasks on the Swing event thread: the table is re-read, then a resize is requested,
 * then the layout is rebuilt. The setters change the edited order and call controller.refresh, so
 * their effect comes back as an ORDER_ATTRIBUTES event. addNotify hooks the panel's window and
 * marks the editor active; destroy unhooks controller, table, model and window and sets closing,
 * after which handleEvent and refreshLayout do nothing.
 */
package trader.permticket.flowline;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.SelectionModel;

import jcolumn.Column;
import jcolumn.ColorScheme;

import norrivio.Attribute;

import veldaren.table.sparse.SparseTable;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.quote.Quote;
import trader.common.quote.QuotePopupHandler;
import trader.extendedentry.ExtendedEntryPanel;
import trader.order.proc.OrderProcessor;

/**
 * The order line of a ticket: the fields of the edited order (the columns of its editor's layout)
 * in a one-row sparse table, or the editor's hint in place of the table while it has one. Quote
 * popups open from the line, and the editor is active while the window of the line is open.
 */
public class FlowLinePanel extends JPanel
{
  /**
   * Keys under which the table and the hint label are added to the card container.
   */
  private static final String TABLE_CARD = "table";
  private static final String HINT_CARD = "hint";

  private final FlowLineEditor controller;
  private final FlowLineListener listener;
  /**
   * Not final: setCompact changes it.
   */
  private boolean compact;
  private final ColorScheme colorScheme;
  private final SparseTable table;
  private final FlowLineTableModel tableModel;
  private final CardLayout cardLayout = new CardLayout();
  private final JPanel cardContainer = new JPanel(cardLayout);
  private final JLabel hintLabel = new JLabel();
  /**
   * Added to the controller before the outside listener and removed in destroy.
   */
  private final FlowLineListener editorListener = new OrderEditorEventForwarder(this);
  private final EditorWindowListener windowListener = new EditorWindowListener(this);
  private final QuotePopupMouseAdapter quoteMouseListener = new QuotePopupMouseAdapter(this);
  /**
   * The window the panel was last added under; null before addNotify finds one and after destroy.
   */
  private Window window;
  /**
   * Null while no quote is set; setQuote and setSecondaryQuote wrap each new quote in a new
   * handler.
   */
  private QuotePopupHandler popupQuote;
  private QuotePopupHandler secondaryPopupQuote;
  /**
   * Set once by destroy and never cleared.
   */
  private boolean closing;

  /**
   * The listener (may be null) hears of every event of the editor; the table has rows of the given
   * height. The colour scheme (may be null) is the badge look of the line's cells.
   */
  public FlowLinePanel(FlowLineEditor controller, Font font, WintabColorSchemaStyle colorStyle, int rowHeight,
      boolean compact, FlowLineListener listener, ColorScheme colorScheme)
  {
    super(new BorderLayout());
    this.controller = controller;
    this.listener = listener;
    this.compact = compact;
    this.colorScheme = colorScheme;
    this.tableModel = new FlowLineTableModel(controller);
    this.table = new FontTypeProvider(this, tableModel);
    table.setFixedRowHeight(rowHeight);
    tableModel.attach(table);
    // Without a style the backgrounds stay as Swing sets them.
    if (colorStyle != null) {
      setBackground(colorStyle.background());
      cardContainer.setBackground(colorStyle.background());
    }
    // CardLayout shows the first card added, so the table is visible until the queued task below
    // picks the card.
    cardContainer.add(table, TABLE_CARD);
    cardContainer.add(hintLabel, HINT_CARD);
    add(cardContainer, BorderLayout.CENTER);
    table.addMouseListener(quoteMouseListener);
    // The panel's own listener goes first, so on each event its tasks are queued before the
    // outside listener runs.
    controller.addListener(editorListener);
    if (listener != null) {
      controller.addListener(listener);
    }
    if (font != null) {
      setDisplayFont(font);
    }
    // The first card follows the hint the controller has now; queued, so it runs on the event
    // thread after construction ends.
    SwingUtilities.invokeLater(controller.getHint() == null ? new ShowTableTask(this) : new ShowHintTask(this));
  }

  public FlowLineEditor getController()
  {
    return controller;
  }

  /**
   * The table that shows the line.
   */
  public SparseTable getView()
  {
    return table;
  }

  /**
   * The badge look of the line's cells, or null for the columns' own.
   */
  public ColorScheme getColorScheme()
  {
    return colorScheme;
  }

  /**
   * True while the line belongs to a compact ticket.
   */
  public boolean isCompact()
  {
    return compact;
  }

  /**
   * The font type the line's table draws with.
   */
  protected FontType getFontType()
  {
    return FontType.ORDER_ENTRY;
  }

  /**
   * True when the line shows a field for the attribute and the edited order can take it.
   */
  public boolean acceptsAttribute(Attribute attribute)
  {
    SelectionModel order = controller.getSelection();
    // An empty order, or one the attribute doesn't apply to, accepts nothing, even when a column
    // shows the attribute.
    if (SelectionModel.isEmpty(order) || !attribute.isApplicable(order)) return false;
    // Linear scan of the layout's columns by attribute key; a column with no key never matches,
    // since equals is called on the attribute's key.
    for (Column column : controller.getLayout().getColumns()) {
      if (attribute.getKey().equals(column.getAttributeKey())) return true;
    }
    return false;
  }

  /**
   * Sets the attribute on the edited order; the line shows the new value.
   */
  public void applyAttribute(Attribute attribute)
  {
    // Replaces the attribute in the order's attributes; refresh then fires ORDER_ATTRIBUTES, which
    // queues the table refresh and a resize request.
    controller.getSelection().getAttributes().replace(attribute);
    controller.refresh();
  }

  /**
   * Sets the price of the edited order.
   */
  public void setPrice(double price)
  {
    SelectionModel order = controller.getSelection();
    // With no order the price is dropped and no event fires.
    if (SelectionModel.isEmpty(order)) return;
    order.setPrice(price);
    controller.refresh();
  }

  /**
   * Sets the quantity of the edited order.
   */
  public void setQuantity(double quantity)
  {
    SelectionModel order = controller.getSelection();
    if (SelectionModel.isEmpty(order)) return;
    // The cast truncates toward zero and clamps: 12.9 becomes 12 and Double.MAX_VALUE becomes
    // Integer.MAX_VALUE.
    order.setQuantity((int) quantity);
    controller.refresh();
  }

  /**
   * The quantity of the order the line edits; Double.MAX_VALUE while it edits none.
   */
  public double getQuantity()
  {
    SelectionModel order = controller.getSelection();
    // Double.MAX_VALUE for no order matches the default quantity of PersistentOrderTicket.
    return SelectionModel.isEmpty(order) ? Double.MAX_VALUE : order.getQuantity();
  }

  /**
   * The height the line asks for: the height of the table, or of the hint shown in its place.
   */
  public int getRequiredHeight()
  {
    // CardLayout sizes for its largest card, hidden or not, so this is the larger of the table's
    // and the hint label's preferred heights plus insets.
    return getPreferredSize().height;
  }

  /**
   * The line edits no order any more.
   */
  public void clear()
  {
    // Fires ORDER unless the selection is already the EMPTY instance.
    controller.setSelection(SelectionModel.EMPTY);
  }

  /**
   * Drops the hint, so the line shows its table again.
   */
  public void resetState()
  {
    // Fires MESSAGE even when no hint is set; handleEvent then queues ShowTableTask.
    controller.setHint(null);
  }

  /**
   * Reads the edited order again into the table.
   */
  public void refresh()
  {
    // Runs the refresh at once on the caller's thread, unlike the event path, which queues it.
    new TableRefreshTask(this).run();
  }

  public void setQuote(Quote quote)
  {
    // Null clears the handler.
    popupQuote = quote == null ? null : new QuotePopupHandler(quote);
  }

  public void setSecondaryQuote(Quote quote)
  {
    secondaryPopupQuote = quote == null ? null : new QuotePopupHandler(quote);
  }

  public void setDisplayFont(Font font)
  {
    // Sets the font on the panel, the table and the hint label but lays nothing out; applyFont
    // adds the relayout.
    setFont(font);
    table.setFont(font);
    hintLabel.setFont(font);
  }

  public void applyFont(Font font)
  {
    setDisplayFont(font);
    updateLayout();
  }

  public void setCompact(boolean compact)
  {
    this.compact = compact;
    updateLayout();
  }

  /**
   * Lays the line out again once the events in the queue are handled.
   */
  public void updateLayout()
  {
    // Each call queues its own DeferredLayout; calls made in one pass are not merged.
    SwingUtilities.invokeLater(new DeferredLayout(this));
  }

  /**
   * Lays the cells out from the editor's layout and tells the listeners the line changed its
   * layout.
   */
  public void refreshLayout()
  {
    // After destroy nothing is rebuilt and no LAYOUT event fires.
    if (closing) return;
    tableModel.resetLayout();
    tableModel.applyLayout();
    revalidate();
    repaint();
    // This panel's own handler ignores LAYOUT, so firing it here can't lead back into another
    // relayout.
    controller.fireEvent(FlowLineOrderEditorEvent.Type.LAYOUT);
  }

  /**
   * Stops following the editor and the window; the line is not used afterwards.
   */
  public void destroy()
  {
    // Set first, so any event or layout request that still reaches handleEvent or refreshLayout is
    // ignored.
    closing = true;
    controller.removeListener(editorListener);
    if (listener != null) {
      controller.removeListener(listener);
    }
    table.removeMouseListener(quoteMouseListener);
    tableModel.detach();
    if (window != null) {
      window.removeWindowListener(windowListener);
      window = null;
    }
    popupQuote = null;
    secondaryPopupQuote = null;
  }

  @Override
  public void addNotify()
  {
    // Called first so the panel is in the hierarchy and getWindowAncestor can find its window.
    super.addNotify();
    Window ancestor = SwingUtilities.getWindowAncestor(this);
    // Only a change of window is handled, so adding the panel again under the same window
    // registers nothing twice.
    if (ancestor != window) {
      // The old window's listener is removed first, so only the current window reports to this
      // panel.
      if (window != null) window.removeWindowListener(windowListener);
      window = ancestor;
      if (window != null) {
        window.addWindowListener(windowListener);
        // A window that is already showing marks the editor active at once; otherwise the flag is
        // left as it is here.
        if (window.isShowing()) controller.setActive(true);
      }
    }
  }

  /**
   * An event of the editor: a new order or new attributes are read into the table and the line
   * then asks for the size it needs; a message shows the hint (or the table again when the hint
   * is gone).
   */
  private void handleEvent(FlowLineEvent event)
  {
    // Events that arrive after destroy are ignored.
    if (closing) return;
    switch (event.getType()) {
      case ORDER:
        // invokeLater runs tasks in the order queued, so the table is re-read before the resize
        // request, and the relayout comes last.
        SwingUtilities.invokeLater(new TableRefreshTask(this));
        SwingUtilities.invokeLater(new ResizeRequestTask(this));
        updateLayout();
        break;
      case ORDER_ATTRIBUTES:
        SwingUtilities.invokeLater(new TableRefreshTask(this));
        // Like ORDER, but without updateLayout.
        SwingUtilities.invokeLater(new ResizeRequestTask(this));
        break;
      case OBSERVING_STATUS:
        // Only the table is re-read; no resize is requested.
        SwingUtilities.invokeLater(new TableRefreshTask(this));
        break;
      case MESSAGE:
        // The card is chosen from the hint as it is when the event is handled, not when the task
        // runs.
        SwingUtilities.invokeLater(controller.getHint() == null ? new ShowTableTask(this) : new ShowHintTask(this));
        break;
      default:
        // LAYOUT, EXTENDED_POPUP_REQUEST and RESIZE_REQUEST change nothing here.
        break;
    }
  }

  // ---------------------------------------------------------------- package accessors

  static FlowLineEditor getController(FlowLinePanel panel)
  {
    return panel.controller;
  }

  static boolean isClosing(FlowLinePanel panel)
  {
    return panel.closing;
  }

  static void handleEvent(FlowLinePanel panel, FlowLineEvent event)
  {
    panel.handleEvent(event);
  }

  static QuotePopupHandler getPopupQuote(FlowLinePanel panel)
  {
    return panel.popupQuote;
  }

  static QuotePopupHandler getSecondaryPopupQuote(FlowLinePanel panel)
  {
    return panel.secondaryPopupQuote;
  }

  static FlowLineTableModel getTableModel(FlowLinePanel panel)
  {
    return panel.tableModel;
  }

  static JLabel getHintLabel(FlowLinePanel panel)
  {
    return panel.hintLabel;
  }

  static CardLayout getCardLayout(FlowLinePanel panel)
  {
    return panel.cardLayout;
  }

  static Container getCardContainer(FlowLinePanel panel)
  {
    return panel.cardContainer;
  }

  static FlowLineTableModel getLayoutHelper(FlowLinePanel panel)
  {
    // The same table model that getTableModel returns.
    return panel.tableModel;
  }

  /**
   * Opens the extended entry of the target order in the popup of the container.
   */
  static void openFor(Container container, OrderProcessor target)
  {
    // Runs the locator at once on the caller's thread.
    new ExtendedEntryLocator(container, target).run();
  }

  static boolean isAttachedTo(ExtendedEntryPanel panel, OrderProcessor target)
  {
    // Compares by identity.
    return panel.getOrderProcessor() == target;
  }

  static void attachTo(ExtendedEntryPanel panel, OrderProcessor target)
  {
    panel.setOrderProcessor(target);
  }
}
