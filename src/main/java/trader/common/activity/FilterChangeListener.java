/*
 * A callback run after the order and trade filter changes, with no details of what changed.
 */
package trader.common.activity;

/**
 * Told when the filter of the orders and trades shown has changed.
 */
public interface FilterChangeListener {
    void onFilterChanged();
}
