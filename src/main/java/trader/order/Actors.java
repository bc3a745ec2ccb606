/*
 * Has a single constant, BLOTTER.
 */
package trader.order;

/**
 * Who asked for an order action, recorded with the action.
 */
public enum Actors
{
  BLOTTER
}
