/*
 * Two outcomes, LOADED and FAILED.
 */
package trader.order;

/**
 * How loading an order ended.
 */
public enum LoadResult
{
  LOADED,
  FAILED
}
