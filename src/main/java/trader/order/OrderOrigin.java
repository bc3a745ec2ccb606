/*
 * Lists the windows and tools an order can start from; an OrderContext carries one of them.
 */
package trader.order;

/**
 * Where an order was started from; orders of one origin can be cancelled or tracked together.
 */
public enum OrderOrigin
{
  DEFAULT,
  SPREAD_BUILDER,
  PORTFOLIO,
  POSITION_CLOSE,
  CLOSE_PORTION,
  SIDECAR,
  TIME_SALES,
  CALENDARS
}
