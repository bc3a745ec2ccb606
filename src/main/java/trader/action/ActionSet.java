/*
 * Adds an enabled switch, a help check and three factories to ActionContainer. Every factory
 * defaults to null, so callers must check for null before adding the result to a menu or toolbar.
 * ActionToolbarButton is both a ToolbarButton and a ToolbarControl, so one object can serve both
 * toolbar methods.
 */
package trader.action;

import javax.swing.JMenuItem;

import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarControl;

/**
 * A named set of actions that a window offers in its menus and on its toolbar. A set that is not
 * offered in one of them returns null for it.
 */
public interface ActionSet extends ActionContainer {

    void setEnabled(boolean enabled);

    /** Whether the set has a help page for the help code. */
    boolean supportsHelp(int helpCode);

    /** The set as a submenu of its actions; null when it is not offered as a menu. */
    default JMenuItem createMenuItem() {
        return null;
    }

    /** The set as a toolbar control; null when it is not offered on the toolbar. */
    default ToolbarControl createToolbarButton() {
        return null;
    }

    /** The toolbar entry of the set in the toolbar's own button form; null when it has none. */
    default ToolbarButton getToolbarButton() {
        return null;
    }
}
