/*
 * Adapter that hands a PermTicketModel to the order buttons as a TicketHost. Every method forwards
 * to the ticket model unchanged, except getModel, which returns the ticket's order instead of its
 * model, and getDialogSupport, which returns the ticket model itself as the dialog support.
 */
package trader.permticket.embed;

import java.awt.Component;

import jclient.SelectionModel;

import norrivio.Attributes;

/**
 * The ticket as its order buttons see it (OrderButtonPanel): the ticket model's getModel() is the
 * contract (its wintab model), so here getModel() is the order the ticket edits; everything else
 * is the ticket model's own.
 */
class TicketOrderHost implements TicketHost
{
  /**
   * The model every call forwards to; package-visible and never replaced.
   */
  final PermTicketModel ticket;

  TicketOrderHost(PermTicketModel ticket)
  {
    this.ticket = ticket;
  }

  @Override
  public SelectionModel getModel()
  {
    // getOrder, not getModel: the buttons need the order, not the contract.
    return ticket.getOrder();
  }

  @Override
  public Attributes getDefaultAttributes()
  {
    return ticket.getDefaultAttributes();
  }

  @Override
  public boolean isInitialized()
  {
    return ticket.isInitialized();
  }

  @Override
  public boolean isOrderEnabled()
  {
    return ticket.isOrderEnabled();
  }

  @Override
  public boolean oneSidedAction()
  {
    return ticket.oneSidedAction();
  }

  @Override
  public void clearSelection()
  {
    ticket.clearSelection();
  }

  @Override
  public void fireEvent(PersistentOrderTicketEvent.Type type)
  {
    ticket.fireEvent(type);
  }

  @Override
  public DialogSupport getDialogSupport()
  {
    return ticket;
  }

  @Override
  public Component getParentComponent()
  {
    return ticket.getParentComponent();
  }

  @Override
  public void addOrderListener(OrderListener listener)
  {
    ticket.addOrderListener(listener);
  }

  @Override
  public void removeOrderListener(OrderListener listener)
  {
    ticket.removeOrderListener(listener);
  }
}
