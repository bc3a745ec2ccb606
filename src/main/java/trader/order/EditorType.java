/*
 * Three editor choices: DEFAULT, ORDER_ENTRY and ORDER_TICKET.
 */
package trader.order;

/**
 * The editor an order is opened in.
 */
public enum EditorType
{
  DEFAULT,
  ORDER_ENTRY,
  ORDER_TICKET
}
