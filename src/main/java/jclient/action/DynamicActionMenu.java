/*
 * Adds nothing to ActionMenu; its subclass type alone marks a menu whose items are rebuilt from
 * the session's state.
 */
package jclient.action;

import jclient.ClientWindow;

import trader.common.tag.ActionGroup;

/**
 * An action menu whose items change while the program runs (made from the session's current
 * state each time it is built), so tools that walk the fixed menus leave it out.
 */
public abstract class DynamicActionMenu extends ActionMenu {

    protected DynamicActionMenu(ClientWindow frame, ActionGroup group) {
        super(frame, group);
    }
}
