/*
 * The two outcomes an order callback is told of.
 */
package trader.order;

/**
 * How an order request ended.
 */
public enum OrderResult
{
  CREATED,
  REJECTED
}
