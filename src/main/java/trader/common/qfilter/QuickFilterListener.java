/*
 * Callback interface for whatever reacts to a quick filter's text.
 */
package trader.common.qfilter;

/**
 * Told each time the text of a quick filter changes or is applied.
 */
public interface QuickFilterListener {

    void filterChanged(QuickFilterEvent event);
}
