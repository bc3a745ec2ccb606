package trader.tab;

/**
 * What runs the content of a tab (e.g. the controller of an option rollover tab): the tab hands it
 * out, and it is told to bring the content up to date.
 */
public interface TabController {

    /** Loads what the tab shows anew. */
    void refresh();
}
