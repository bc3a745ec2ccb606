/*
 * Ties a ticket model to its order line and to the client's configuration and order selection. The
 * constructor registers the configuration and selection listeners with the ClientApp singleton,
 * but the order line's handler is added to the flow model only when setView first receives a view;
 * destroy removes all three. Each handler is built with the ticket itself. The static package
 * accessors give the package the ticket's settings, its order line, a CONFIG_CHANGE event and a
 * way to set its height. quantity, editable and height are plain fields, written through setters
 * and read by the getters.
 */
package trader.permticket.embed;

import jclient.ClientApp;

import trader.configuration.ConfigChangeListener;
import trader.permticket.PersistentOrderTicketConfig;
import trader.permticket.flowline.FlowLineEditor;
import trader.permticket.flowline.FlowLinePanel;

/**
 * The persistent order ticket of a window: the ticket model with its settings and its view. It
 * follows its order line (OrderEventHandler: the ticket keeps the line's quantity, locks editing
 * once its order was sent and takes the height the line needs), the session's configuration
 * (ConfigChangeHandler) and the updates of its order (AccountChangeListener).
 */
public class PersistentOrderTicket extends PermTicketModel
{
  private final PersistentOrderTicketConfig config;
  private final OrderEventHandler orderHandler = new OrderEventHandler(this);
  private final ConfigChangeListener configListener = new ConfigChangeHandler(this);
  private final AccountChangeListener orderListener = new AccountChangeListener(this);
  private PermTicketEmbedPanel view;
  /**
   * Double.MAX_VALUE means no quantity, the same value FlowLinePanel.getQuantity returns while its
   * line edits no order.
   */
  private double quantity = Double.MAX_VALUE;
  private boolean editable = true;
  /**
   * Zero until applyHeight is first called.
   */
  private int height;

  public PersistentOrderTicket(FlowLineEditor flowModel, PersistentOrderTicketConfig config)
  {
    super(flowModel);
    this.config = config;
    ClientApp.getInstance().getConfig().addListener(configListener);
    ClientApp.getInstance().getOrderManager().addSelectionListener(orderListener);
  }

  /** Stops following the order line, the configuration and the order updates. */
  public void destroy()
  {
    getFlowModel().removeListener(orderHandler);
    ClientApp.getInstance().getConfig().removeListener(configListener);
    ClientApp.getInstance().getOrderManager().removeSelectionListener(orderListener);
  }

  /**
   * The panel that shows the ticket; the order line whose quantity and size the ticket takes is
   * inside it, so the line's events are followed from now on.
   */
  public void setView(PermTicketEmbedPanel view)
  {
    // The handler is added only on the step from no view to a view, so replacing one view with
    // another doesn't register it again.
    if (this.view == null && view != null) {
      getFlowModel().addListener(orderHandler);
    }
    this.view = view;
  }

  public PermTicketEmbedPanel getView()
  {
    return view;
  }

  /** The quantity of the ticket's order line; Double.MAX_VALUE while it has none. */
  public double getQuantity()
  {
    return quantity;
  }

  public void setQuantity(double quantity)
  {
    this.quantity = quantity;
  }

  /** False once the ticket's order was sent: it is then shown, not edited. */
  public boolean isEditable()
  {
    return editable;
  }

  /** The cells of the ticket's line take input only while the ticket is editable. */
  public void setEditable(boolean editable)
  {
    this.editable = editable;
    // Without a view there is no line to enable; the flag is still stored and isEditable reports
    // it.
    if (getEditor(this) != null) {
      getEditor(this).getView().setEnabled(editable);
    }
  }

  /** The ticket shows a new order (its line loads new orders only, OrderLoadTask): it is edited again. */
  @Override
  public void update(jclient.SelectionModel order)
  {
    // Editing is unlocked before the base model takes the new order, so the line's cells are
    // already enabled while it handles it.
    setEditable(true);
    super.update(order);
  }

  /** The height the ticket's order line asks for. */
  public int getRequiredHeight()
  {
    return height;
  }

  // ---------------------------------------------------------------- package accessors

  static PersistentOrderTicketConfig getConfig(PersistentOrderTicket ticket)
  {
    return ticket.config;
  }

  /** The ticket's settings apply again: the views that follow them rebuild (CONFIG_CHANGE). */
  static void applyConfig(PersistentOrderTicket ticket)
  {
    ticket.fireEvent(PersistentOrderTicketEvent.Type.CONFIG_CHANGE);
  }

  /** The order line of the ticket's view (set before the line's events are followed). */
  static FlowLinePanel getEditor(PersistentOrderTicket ticket)
  {
    // Null while no view is set; the line is looked up in the view on each call, not kept.
    return ticket.view == null ? null : PermTicketEmbedPanel.getFlowLineOf(ticket.view);
  }

  /** The ticket takes the height its order line needs, and its view is laid out again. */
  static void applyHeight(PersistentOrderTicket ticket, int height)
  {
    // Stored before revalidate, so any layout pass that revalidate schedules already sees the new
    // height.
    ticket.height = height;
    if (ticket.view != null) {
      ticket.view.revalidate();
    }
  }
}
