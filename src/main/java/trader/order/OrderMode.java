/*
 * Lists the two ways an order is handled; OrderConstants uses DEFAULT for accepted orders.
 */
package trader.order;

/**
 * How an order is handled: plainly, or together with its delta hedge.
 */
public enum OrderMode
{
  DEFAULT,
  HEDGING
}
