/*
 * Pairs an event type with the ticket that fired it. isReady, isBusy and isValid ask the ticket at
 * call time, so a listener that reads them later sees the ticket's state then, not its state when
 * the event was made.
 */
package trader.permticket.embed;

import veldaren.wintab.WintabStatus;

/**
 * A change of the persistent order ticket, passed to its status listeners. The ticket's state
 * (ready, busy, valid) is read from the ticket when asked.
 */
public class PersistentOrderTicketEvent implements WintabStatus
{
  public enum Type
  {
    ORDER,
    ORDER_STATUS,
    ORDER_BEING_TRANSMITTED,
    CONTRACT,
    CONFIG_CHANGE,
    BUTTON_CONFIG,
    EXTENDED_POPUP_REQUEST,
    RESIZE_REQUEST
  }

  private final WintabStatus ticket;
  private final Type type;

  public PersistentOrderTicketEvent(WintabStatus ticket, Type type)
  {
    this.ticket = ticket;
    this.type = type;
  }

  public Type getType()
  {
    return type;
  }

  public WintabStatus getTicket()
  {
    return ticket;
  }

  @Override
  public boolean isReady()
  {
    return ticket.isReady();
  }

  @Override
  public boolean isBusy()
  {
    return ticket.isBusy();
  }

  @Override
  public boolean isValid()
  {
    return ticket.isValid();
  }

  @Override
  public String toString()
  {
    // Shows only the type, not the ticket.
    return "PersistentOrderTicketEvent[" + type + "]";
  }
}
