/*
 * Holds the order id an open ticket is looked up by, together with the contract it trades.
 */
package trader.order;

import jclient.Contract2;

/**
 * An open order ticket: the order it edits, known by the order's id, and the contract it trades.
 * The session's tickets are found by order id; a contract resolved later is set on the ticket.
 */
public class OrderTicket
{
  private final int orderId;
  /**
   * Not final, because setContract replaces it once the contract has been resolved.
   */
  private Contract2 contract;

  public OrderTicket(int orderId, Contract2 contract)
  {
    this.orderId = orderId;
    this.contract = contract;
  }

  public int getOrderId()
  {
    return orderId;
  }

  public Contract2 getContract()
  {
    return contract;
  }

  public void setContract(Contract2 contract)
  {
    this.contract = contract;
  }
}
