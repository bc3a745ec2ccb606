/*
 * Adds only the isEnabled flag to the Attachable marker.
 */
package trader.order;

/**
 * An attached-order source that can be switched off: while it is not enabled, its orders are not
 * attached automatically (Account.isAutoEnabled).
 */
public interface LegendOffsets extends Attachable
{
  boolean isEnabled();
}
