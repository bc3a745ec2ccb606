/*
 * Callback interface for changes to the text of a filter field.
 */
package trader.common.qfilter;

/**
 * Told each time the text of a filter field changes.
 */
public interface FilterListener {

    void filterChanged(FilterEvent event);
}
