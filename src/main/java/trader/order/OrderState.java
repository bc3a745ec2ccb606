/*
 * Holds only DEFAULT, the one state an order line shows.
 */
package trader.order;

/**
 * The state an order is shown in by an order line.
 */
public enum OrderState
{
  DEFAULT
}
