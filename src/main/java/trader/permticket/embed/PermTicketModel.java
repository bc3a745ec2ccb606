/*
 * Keeps a ticket's contract, the order its FlowLineEditor selects, its display flags and its
 * dialog presenter, and tells two listener lists about changes. setContract, also reached as
 * setModel from a linked window, stores the contract and asks the session's order manager for a
 * fresh order. That order is tagged with the ticket's key and loaded through OrderLoadCallback.
 * loadOrder selects an order in the flow line and tells order listeners before status listeners.
 * getOrder always reads the flow line's selection, and static package accessors let the other
 * embed classes reach the model's private state.
 */
package trader.permticket.embed;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;

import norrivio.Attributes;

import veldaren.wintab.WintabModelView;
import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import trader.order.LoadMode;
import trader.order.OrderState;
import trader.permticket.flowline.FlowLineEditor;

/**
 * The model of a permanent order ticket: the contract it trades (its wintab model, so a linked
 * window can set it), the order its flow line edits, and how the ticket shows (compact or full).
 * Its status listeners get a PersistentOrderTicketEvent for each change; the ticket's order
 * buttons reach it through getTicketHost().
 */
public class PermTicketModel implements WintabModelView, WintabStatus, TicketHost.DialogSupport
{
  /**
   * Raised by each ticket panel built with debug flags on (PermTicketEmbedPanel); the classes of
   * this package take their other branches while it is above zero.
   */
  static int guard;

  /**
   * The counter is shared by every model in the process, so the first model gets key 1; past
   * Integer.MAX_VALUE it wraps to negative keys.
   */
  private static final AtomicInteger nextTicketKey = new AtomicInteger();

  private final FlowLineEditor flowModel;
  private final int ticketKey = nextTicketKey.incrementAndGet();
  /**
   * Copy-on-write lists let a listener add or remove itself during an event, because iteration
   * uses a snapshot; a listener added twice is called twice.
   */
  private final List<WintabStatusListener> listeners = new CopyOnWriteArrayList<WintabStatusListener>();
  private final List<OrderListener> orderListeners = new CopyOnWriteArrayList<OrderListener>();
  /**
   * Made together with the model and kept for its whole life, so getTicketHost always returns this
   * one.
   */
  private final TicketHost ticketHost = new TicketOrderHost(this);

  /**
   * Never null, because setContract maps null to EMPTY.
   */
  private Contract2 contract = Contract2.EMPTY;
  private boolean compact;
  private boolean hidesPopupOnOrder;
  private boolean oneSided;
  /**
   * Starts true; setOrderEnabled tells the order listeners on every change.
   */
  private boolean orderEnabled = true;
  private Attributes defaultAttributes;
  private TicketHost.Presenter presenter;
  private Component parentComponent;

  /** The flow line editor is the ticket's order line; it starts with no order. */
  public PermTicketModel(FlowLineEditor flowModel)
  {
    this.flowModel = flowModel;
  }

  // ---------------------------------------------------------------- contract (wintab model)

  @Override
  public Contract2 getModel()
  {
    return contract;
  }

  @Override
  public void setModel(Contract2 c)
  {
    // A contract set from a linked window takes the same path as setContract: possibly a new
    // order, then a CONTRACT event.
    setContract(c);
  }

  /** Any contract that is set can be traded in the ticket. */
  @Override
  public boolean canSelect(Contract2 c)
  {
    return !Contract2.isUnset(c);
  }

  public boolean hasModel()
  {
    return !Contract2.isUnset(contract);
  }

  /**
   * The ticket trades the contract from now on: a new order for it (from the order presets of its
   * security type) is loaded into the flow line, unless the ticket edits a new one of it already;
   * listeners get CONTRACT.
   */
  public void setContract(Contract2 c)
  {
    // null is stored as EMPTY, so hasModel and getModel need no null checks.
    contract = c == null ? Contract2.EMPTY : c;
    // A new order is made only when there is a contract and the current order is for another
    // contract object or is no longer in state N. Contracts are compared by identity. Example:
    // while the ticket edits an unsent order of contract A, setting A again keeps that order; once
    // the order is sent, setting A makes a new one.
    if (hasModel() && (getOrder().getContract() != contract || getOrder().getState() != jfix.FixOrderState.N)) {
      newOrder();
    }
    // Fired in every case, even for an unset contract. That path leaves the current order in the
    // flow line, which only applyModel empties.
    fireEvent(PersistentOrderTicketEvent.Type.CONTRACT);
  }

  /**
   * Makes the ticket's order for its contract; it is loaded as the ticket's (OrderLoadCallback).
   * The ticket's previous order goes away when it was never sent.
   */
  private void newOrder()
  {
    // Only an order in state N is removed from the order manager; a sent order is left alone.
    if (!SelectionModel.isEmpty(getOrder()) && getOrder().getState() == jfix.FixOrderState.N) {
      session().getOrderManager().remove(getOrder());
    }
    // Built before the request, so the callback below can load the result into this ticket.
    final trader.order.OrderLoadListener loader = new OrderLoadCallback(this, false, false, false);
    jclient.OrderCreator creator = new jclient.OrderCreator();
    belvalio.OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, contract.getSecType());
    // Without a preset for the contract's security type, the creator keeps its own size and order
    // type.
    if (preset != null) {
      creator.getOrder().setOrderDefault(preset);
      creator.setSize(preset.getShares());
      creator.setOrderType(preset.getOrderType());
    }
    session().getOrderManager().createOrder(contract, creator, new trader.order.OrderCallback() {
      @Override
      public void onOrder(SelectionModel order, trader.order.OrderResult result)
      {
        // The key is set before loading, so the order is known as this ticket's when its listeners
        // see it. Any result other than CREATED is passed on as FAILED.
        order.setTicketKey(ticketKey);
        loader.onOrderLoaded(order, result == trader.order.OrderResult.CREATED ? trader.order.LoadResult.LOADED : trader.order.LoadResult.FAILED);
      }
    });
  }

  @Override
  public void addListener(WintabStatusListener listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeListener(WintabStatusListener listener)
  {
    listeners.remove(listener);
  }

  /** Tells the status listeners of a change of the ticket. */
  public void fireEvent(PersistentOrderTicketEvent.Type type)
  {
    // One event object goes to every listener, synchronously, in list order, on the caller's
    // thread.
    PersistentOrderTicketEvent event = new PersistentOrderTicketEvent(this, type);
    for (WintabStatusListener listener : listeners) {
      listener.onStatusChange(event);
    }
  }

  // ---------------------------------------------------------------- the ticket's state

  /** Ready once it has a contract and an order to edit. */
  @Override
  public boolean isReady()
  {
    return isInitialized();
  }

  /** Busy while the order it edits has been sent and is not done. */
  @Override
  public boolean isBusy()
  {
    SelectionModel order = getOrder();
    // An empty order is never busy; any other order is busy whenever isActive reports it.
    return !SelectionModel.isEmpty(order) && order.isActive();
  }

  @Override
  public boolean isValid()
  {
    return hasModel();
  }

  public boolean isInitialized()
  {
    return hasModel() && !SelectionModel.isEmpty(getOrder());
  }

  // ---------------------------------------------------------------- the order

  public FlowLineEditor getFlowModel()
  {
    return flowModel;
  }

  /** The order the ticket's flow line edits; SelectionModel.EMPTY while none. */
  public SelectionModel getOrder()
  {
    SelectionModel order = flowModel.getSelection();
    // A null selection reads as EMPTY, so callers never get null and can test the result with
    // SelectionModel.isEmpty.
    return order == null ? SelectionModel.EMPTY : order;
  }

  /** The key the ticket's orders carry, so an order loaded later is known as this ticket's. */
  public int getTicketKey()
  {
    return ticketKey;
  }

  /** The view of the ticket its order buttons work with (OrderButtonPanel). */
  public TicketHost getTicketHost()
  {
    return ticketHost;
  }

  public boolean isOrderEnabled()
  {
    return orderEnabled;
  }

  public void setOrderEnabled(boolean orderEnabled)
  {
    this.orderEnabled = orderEnabled;
    // The order is unchanged, but its listeners are told so they can react to the new flag; no
    // status event is fired.
    notifyOrderListeners();
  }

  public boolean oneSidedAction()
  {
    return oneSided;
  }

  public void setOneSided(boolean oneSided)
  {
    // No listener is told; readers see the new value on their next call.
    this.oneSided = oneSided;
  }

  public Attributes getDefaultAttributes()
  {
    return defaultAttributes;
  }

  public void setDefaultAttributes(Attributes defaultAttributes)
  {
    this.defaultAttributes = defaultAttributes;
  }

  /** Clears the selection of the session's trading windows. */
  public void clearSelection()
  {
    session().getTradingManager().clearSelection();
  }

  public void addOrderListener(OrderListener listener)
  {
    orderListeners.add(listener);
  }

  public void removeOrderListener(OrderListener listener)
  {
    orderListeners.remove(listener);
  }

  private void notifyOrderListeners()
  {
    // The order is read once, so every listener gets the same order even if one of them changes
    // the selection.
    SelectionModel order = getOrder();
    for (OrderListener listener : orderListeners) {
      listener.orderChanged(order);
    }
  }

  /** Puts the order in the ticket's flow line; listeners get ORDER. */
  private void loadOrder(SelectionModel order, LoadMode mode)
  {
    // The flow line is updated first, so listeners that call getOrder see the new order; order
    // listeners are told before status listeners.
    flowModel.setSelectionModel(order, OrderState.DEFAULT);
    notifyOrderListeners();
    fireEvent(PersistentOrderTicketEvent.Type.ORDER);
  }

  /**
   * The ticket's contract changed or went away: without a contract the flow line edits no order.
   */
  private void applyModel(Contract2 model)
  {
    if (Contract2.isUnset(model)) {
      // setSelection with EMPTY clears the line. The stored contract is not changed here, so
      // getModel keeps returning what setContract last set.
      flowModel.setSelection(SelectionModel.EMPTY);
      notifyOrderListeners();
    }
    // CONTRACT is also fired for a set contract, with the order left as it was.
    fireEvent(PersistentOrderTicketEvent.Type.CONTRACT);
  }

  // ---------------------------------------------------------------- display

  public boolean isCompact()
  {
    return compact;
  }

  /** Switches between the compact and the full ticket; listeners get BUTTON_CONFIG. */
  public void setCompact(boolean compact)
  {
    this.compact = compact;
    // Fired even when the value does not change.
    fireEvent(PersistentOrderTicketEvent.Type.BUTTON_CONFIG);
  }

  /** Whether the attached popup over the ticket closes once an order is made. */
  public boolean hidesPopupOnOrder()
  {
    return hidesPopupOnOrder;
  }

  public void setHidesPopupOnOrder(boolean hidesPopupOnOrder)
  {
    this.hidesPopupOnOrder = hidesPopupOnOrder;
  }

  /** The component the ticket's dialogs are shown over. */
  public Component getParentComponent()
  {
    return parentComponent;
  }

  public void setParentComponent(Component parentComponent)
  {
    this.parentComponent = parentComponent;
  }

  // ---------------------------------------------------------------- order dialog

  /** Orders go through the order dialog while one is set to present them. */
  @Override
  public boolean isDialogEnabled()
  {
    return presenter != null;
  }

  @Override
  public TicketHost.Presenter getPresenter()
  {
    return presenter;
  }

  public void setPresenter(TicketHost.Presenter presenter)
  {
    this.presenter = presenter;
  }

  // ---------------------------------------------------------------- package accessors

  static int ticketKeyOf(PermTicketModel model)
  {
    return model.ticketKey;
  }

  static ClientApp session()
  {
    // The application instance is looked up on every call, not cached.
    return ClientApp.getInstance();
  }

  static void loadOrder(PermTicketModel model, SelectionModel order, LoadMode mode)
  {
    model.loadOrder(order, mode);
  }

  /** The ticket's order was updated elsewhere (e.g. its account): its order listeners are told. */
  static void orderUpdated(PermTicketModel model)
  {
    // Only the order listeners are told; status listeners get no ORDER event.
    model.notifyOrderListeners();
  }

  static void applyModel(PermTicketModel model, Contract2 contract)
  {
    model.applyModel(contract);
  }

  /** The order belongs to the ticket from now on: it carries the ticket's key. */
  static void attachOrder(PermTicketModel model, SelectionModel order)
  {
    order.setTicketKey(model.ticketKey);
  }

  /** The details view of the ticket: the flow line that edits the order's fields. */
  static FlowLineEditor detailsViewOf(PermTicketModel model)
  {
    return model.flowModel;
  }

  /** The summary of the ticket: the model, whose listeners show the order. */
  static PermTicketModel summaryViewOf(PermTicketModel model)
  {
    // Returns the model itself, whose listeners act as the summary view.
    return model;
  }

  /** Shows the order in the ticket's summary: order listeners, then status listeners (ORDER). */
  public void update(SelectionModel order)
  {
    // Order listeners get getOrder(), the flow line's current selection, and then status listeners
    // get ORDER.
    notifyOrderListeners();
    fireEvent(PersistentOrderTicketEvent.Type.ORDER);
  }

  /**
   * An order the flow line cannot edit opens in the ticket's order dialog (transmit when asked,
   * else accept); without a dialog it is loaded into the ticket as it is and shown (update).
   */
  // guess: of the three load flags only the first (transmit) is read
  static void openOrder(PermTicketModel model, SelectionModel order, boolean transmit, boolean second, boolean third)
  {
    if (model.presenter != null) {
      // With a presenter, transmit true asks for TRANSMIT and false for ACCEPT.
      model.presenter.present(order, transmit ? trader.order.entry.OrderDialog.Action.TRANSMIT : trader.order.entry.OrderDialog.Action.ACCEPT);
    } else {
      // loadOrder and update both notify, so order listeners and ORDER status listeners are each
      // called twice on this path.
      model.loadOrder(order, LoadMode.PRIMARY);
      model.update(order);
    }
  }

  /** The classes of the attributes the ticket's flow line edits: those of the primary attached-order columns. */
  static java.util.Set<Class<?>> primaryAttributeClasses()
  {
    // EntryContext.PRIMARY serves as the AttachmentKind, and a new set is returned on each call,
    // so callers may change it.
    return attributeClasses(trader.extendedentry.attached.EntryContext.PRIMARY);
  }

  /** The classes of the attributes of the other attachment kinds (extended and linked entries). */
  static java.util.Set<Class<?>> extraAttributeClasses()
  {
    java.util.Set<Class<?>> set = attributeClasses(trader.extendedentry.attached.EntryContext.SECONDARY);
    // addAll merges the two kinds, so a class found in both appears once.
    set.addAll(attributeClasses(trader.extendedentry.attached.EntryContext.TERTIARY));
    return set;
  }

  private static java.util.Set<Class<?>> attributeClasses(trader.extendedentry.attached.AttachmentKind kind)
  {
    java.util.Set<Class<?>> set = new java.util.HashSet<Class<?>>();
    jcolumn.OrderColumns columns = jcolumn.OrderColumns.INSTANCE;
    // Each column id of the kind is looked up in the shared OrderColumns.INSTANCE; only attribute
    // columns with a non-null attribute add to the set.
    for (int id : kind.getColumnIds()) {
      jcolumn.Column column = columns.findById(id);
      // If findById returns null, instanceof fails and the id is skipped. The attribute's runtime
      // class is stored, so two columns whose attributes share one class add a single entry.
      if (column instanceof jcolumn.AttributeColumn && ((jcolumn.AttributeColumn) column).getAttribute() != null) {
        set.add(((jcolumn.AttributeColumn) column).getAttribute().getClass());
      }
    }
    return set;
  }
}
