/*
 * Holds a spread and a session; each call to open builds a fresh SpreadSidecar from the tab model,
 * the spread and the session and makes it visible, so repeated calls give separate sidecars.
 */
package feature.customspread;

import jclient.ClientSession;

import trader.tab.TabModel;
import trader.tab.TabPanel;

/** Opens the spread editor sidecar of a tab that has none yet. */
class TimePeriodFilter {
    final CustomSpread spread;
    final ClientSession session;

    TimePeriodFilter(CustomSpread spread, ClientSession session) {
        this.spread = spread;
        this.session = session;
    }

    /** A new sidecar for the tab's window, showing the spread. */
    void open(TabModel model, TabPanel tab) {
        SpreadSidecar sidecar = new SpreadSidecar(model, spread, session);
        sidecar.setVisible(true);
    }
}
