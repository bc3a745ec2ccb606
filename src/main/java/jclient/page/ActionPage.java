package jclient.page;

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
}
