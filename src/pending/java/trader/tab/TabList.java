package trader.tab;

import java.util.ArrayList;

/**
 * The tabs of a tab frame, in tab order.
 */
public class TabList extends ArrayList<TabPanel> {
}
