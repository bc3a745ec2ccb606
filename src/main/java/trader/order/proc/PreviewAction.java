/*
 * One flag: whether an order placement runs as a preview rather than for real.
 */
package trader.order.proc;

/**
 * The actions of an order placement that can run as a preview: while isPreview() holds, the
 * attached orders' validation opens a validation session and reports its start, conflicts and
 * end as order events (feature/configure/order/attached Account.validate).
 */
public interface PreviewAction
{
  boolean isPreview();
}
