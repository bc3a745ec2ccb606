/*
 * Interface through which the order buttons reach their ticket; TicketOrderHost implements it by
 * forwarding to the ticket model, and the nested interfaces say whether orders pass through the
 * order dialog and how it presents them.
 */
package trader.permticket.embed;

import java.awt.Component;

import jclient.SelectionModel;

import norrivio.Attributes;

import trader.order.entry.OrderDialog;

/**
 * What the order buttons of a ticket need from the ticket: its order, its state, the order
 * dialog, and the ticket's events.
 */
public interface TicketHost
{
  /**
   * Whether the ticket's orders go through the order dialog, and the dialog that shows them.
   */
  interface DialogSupport
  {
    boolean isDialogEnabled();

    Presenter getPresenter();
  }

  /**
   * Shows an order in the order dialog for the given action.
   */
  interface Presenter
  {
    void present(SelectionModel order, OrderDialog.Action action);
  }

  /**
   * The order the ticket edits.
   */
  SelectionModel getModel();

  /**
   * Attributes new orders of the ticket start from, or null.
   */
  Attributes getDefaultAttributes();

  boolean isInitialized();

  boolean isOrderEnabled();

  /**
   * True when the ticket sends one side at a time, so the side selection is cleared after a send.
   */
  boolean oneSidedAction();

  void clearSelection();

  /**
   * TicketHelper fires ORDER through here after it turns an order's side.
   */
  void fireEvent(PersistentOrderTicketEvent.Type type);

  /**
   * TicketOrderHost returns the ticket model itself, which implements DialogSupport.
   */
  DialogSupport getDialogSupport();

  /**
   * The component dialogs of the ticket are shown over.
   */
  Component getParentComponent();

  /**
   * TicketOrderListener is one such listener; it refreshes the buttons on any order change.
   */
  void addOrderListener(OrderListener listener);

  void removeOrderListener(OrderListener listener);
}
