/*
 * A single slot, PRIMARY.
 */
package trader.order;

/**
 * Which slot of an order ticket a loaded order goes to.
 */
public enum LoadMode
{
  PRIMARY
}
