/*
 * Page kind wrapping a HotkeyAction: its name comes from the action, and perform runs that action
 * instead of asking the main frame to open a page.
 */
package jclient.page;

import jclient.ClientApp;
import pelbetec.HotkeyAction;

/**
 * A page opened by an action: it is named by the action's title
 * (feature.search.local.locator.PageLocator names its result so).
 */
public class ActionPage extends Page {

    private final HotkeyAction m_action;

    public ActionPage(HotkeyAction action) {
        super(action.getName());
        m_action = action;
    }

    public HotkeyAction getAction() {
        return m_action;
    }

    /** Runs the page's action for the component the event came from. */
    @Override
    public void perform(java.awt.event.ActionEvent event, trader.tab.TickerType context) {
        try {
            // An event source that is not a Component falls back to the main frame as the action's
            // parent.
            m_action.perform(ClientApp.getInstance(), event.getSource() instanceof java.awt.Component ? (java.awt.Component) event.getSource() : ClientApp.getMainFrame());
        } catch (pelbetec.HotkeyException e) {
            // A refused action is only reported as a warning; the exception never reaches the
            // caller.
            jutils.ArrayUtils.warn(e.toString());
        }
    }
}
