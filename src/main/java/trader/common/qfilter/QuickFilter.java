/*
 * Contract of a toolbar filter: its current text and the registration of listeners told of its
 * changes.
 */
package trader.common.qfilter;

/**
 * A filter field placed on a toolbar, whose text filters what the window shows; toolbars give it
 * the room that is left beside their buttons.
 */
public interface QuickFilter {

    String getFilterText();

    void addFilterListener(QuickFilterListener listener);

    void removeFilterListener(QuickFilterListener listener);
}
