/*
 * Slot visitor that resets the content of every tab of each visited frame; tabs without content
 * are skipped, and each visited window must be a TabModel for the cast to hold.
 */
package trader.tab;

import jclient.WindowFacade;

import trader.common.SlotVisitor;

/**
 * Resets the saved content of every tab of each frame visited (TabManager.resetAll).
 */
class CalendarPanel implements SlotVisitor {
    final TabManager manager;

    CalendarPanel(TabManager owner) {
        this.manager = owner;
    }

    @Override
    public void visit(WindowFacade window) {
        for (TabPanel tab : ((TabModel) window).getTabs()) {
            if (tab.getContent() != null)
                tab.getContent().reset();
        }
    }
}
