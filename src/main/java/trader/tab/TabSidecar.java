package trader.tab;

/**
 * The controller of a side window shown beside one tab of a tab frame; the frame keeps the
 * controllers of its tabs (TabModel.registerSidecar) so that a tab has at most one.
 */
public interface TabSidecar {

    /** The tab the side window belongs to. */
    TabPanel getTabItem();
}
