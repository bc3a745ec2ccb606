package trader.tab;

/**
 * How a tab is added to a tab window (jclient.TabHostWindow.addTab, TabModel.addTab).
 */
public enum OpenMode {
    /** The usual way: the tab is added at the end and selected. */
    DEFAULT,
    /** The tab becomes the selected tab of the window. */
    SELECT,
    /** The tab is added at the end; the tab selected before stays selected. */
    APPEND
}
