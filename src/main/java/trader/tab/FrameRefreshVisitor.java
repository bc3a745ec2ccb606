/*
 * Slot visitor that calls refreshFrame on each visited window, which must be a TabModel.
 */
package trader.tab;

import jclient.WindowFacade;

import trader.common.SlotVisitor;

/**
 * Refreshes every tab frame visited: tab titles, selection state and layout.
 */
class FrameRefreshVisitor implements SlotVisitor {
    final TabManager manager;

    FrameRefreshVisitor(TabManager owner) {
        this.manager = owner;
    }

    @Override
    public void visit(WindowFacade window) {
        ((TabModel) window).refreshFrame();
    }
}
