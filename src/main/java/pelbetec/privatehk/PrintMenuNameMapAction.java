/*
 * Walks the menus of the main frame's action menu bar and logs, through getHandler(), each menu's
 * text and name and each plain item's text and name. It also logs the items it counts as unnamed.
 * Start and finish markers frame the output, and nothing in the menus is changed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.action.ActionMenu;
import jclient.action.ActionMenuBar;
import jclient.action.DynamicActionMenu;
import jclient.ClientApp;

import pelbetec.HotkeyException;

import veldaren.menu.SubMenu;

import feature.selector.menu.WrapperMenuItem;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

class PrintMenuNameMapAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PrintMenuNameMapAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        // The menu bar comes from getApp(), not from the session argument.
        if (!(ClientApp.getMainFrame().getJMenuBar() instanceof ActionMenuBar)) {
            // Without an ActionMenuBar there is nothing to walk, so one line is logged and the
            // method returns before the start marker.
            getHandler().log("The main window has no action menu bar");
            return;
        }
        ActionMenuBar menuBar = (ActionMenuBar) ClientApp.getMainFrame().getJMenuBar();
        getHandler().log("<<<<<<GENERATING MENU NAME MAP>>>>>>");
        for (Object obj : menuBar.getMenus()) {
            // Each entry returned by getMenus() is cast to ActionMenu, so the bar has to hold only
            // those.
            ActionMenu menu = (ActionMenu) obj;
            // Dynamic menus are neither logged nor walked.
            boolean doNotGo = (menu instanceof DynamicActionMenu);
            if (!doNotGo) {
                getHandler().log("Processing " + menu.getText() + ": " + menu.getName());
            }
            // Walk the items of the menu
            for (int i = (doNotGo ? menu.getItemCount() : 0); i < menu.getItemCount(); i++) {
                try {
                    JMenuItem item = menu.getItem(i);
                    // Swing returns null for entries that are not menu items, such as separators.
                    if (item == null)
                        continue;
                    if (item instanceof SubMenu) {
                        // Do not process containers
                        continue;
                    }
                    if (item instanceof WrapperMenuItem) {
                        // Do not process wrapper menu items
                        continue;
                    }
                    getHandler().log("\t" + item.getText() + ": " + item.getName());
                    // Ensure that every item has a name set
                    if (item.getName() != null) {
                        ActionGroup ag = LabelKeys.DEFAULT;
                        String xmlName = ag.getXmlName();
                        if (!xmlName.equals(item.getName())) {
                            continue;
                        }
                    }
                    getHandler().log("Menu Item " + item.getText() + " does not have name set");
                } catch (Exception e) {
                    getHandler().log("Skipped an item while processing: " + menu.getText());
                }
            }
        }
        getHandler().log("<<<<<<FINISHED GENERATING MENU NAME MAP>>>>>>");
    }
}
