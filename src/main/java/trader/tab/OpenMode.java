package trader.tab;

/**
 * How a tab is added to a tab window (jclient.TabHostWindow.addTab).
 */
public enum OpenMode {
    /** The tab becomes the selected tab of the window. */
    SELECT
}
