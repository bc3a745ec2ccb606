/*
 * Mouse handler for a BasicTabbedPaneUI that keeps all its state in the owner and reads and writes
 * it through TabbedOwner static accessors: pressState and clickState (0, 1 or 2), pressedIndex (-1
 * for none) and an armed flag. A press selects an enabled tab when both states are 0, or else
 * moves a state from 1 to 2. A release over the same tab moves that state back from 2 to 1 and
 * forwards the event to a TabRequestHandler. A popup trigger on an enabled tab shows the owner's
 * popupMenu, and leaving the pane resets the index and both states unless the owner is locked.
 */
package veldaren;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

class TabMouseHandler  extends BasicTabbedPaneUI.MouseHandler {

    final TabbedOwner owner;

    public TabMouseHandler(TabbedOwner owner) {
        // owner.super() makes owner the enclosing BasicTabbedPaneUI of this inner MouseHandler.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // A plain press needs both states at 0 and an enabled tab under the cursor.
        boolean allowPress = (TabbedOwner.pressState(owner) == 0 && TabbedOwner.clickState(owner) == 0 &&
                TabbedOwner.pressedIndex(owner) != -1 && TabbedOwner.tabPane(owner).isEnabledAt(TabbedOwner.pressedIndex(owner)));

        if (allowPress) {
            // Dragging is set when the pressed tab is already selected: with tab 2 selected,
            // pressing 2 gives true and pressing 3 gives false.
            TabbedOwner.setDragging(owner, TabbedOwner.selectionPane(owner).getSelectedIndex() == TabbedOwner.pressedIndex(owner));
            TabbedOwner.setArmed(owner, false);
            TabbedOwner.selectorPane(owner).setSelectedIndex(TabbedOwner.pressedIndex(owner));
            owner.scrollTo(TabbedOwner.tabContent(owner));
            return;
        }
        else if (TabbedOwner.pressState(owner) == 1) {
            TabbedOwner.setPressState(owner, 2);
            owner.refreshTabs();
            return;
        }
        else if (TabbedOwner.clickState(owner) == 1) {
            TabbedOwner.setClickState(owner, 2);
            owner.refreshTabs();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TabbedOwner.setArmed(owner, true);

        if (TabbedOwner.hoverComponent(owner) instanceof ConsumableOwner && ((ConsumableOwner) TabbedOwner.consumerOf(owner)).isConsumed()) {
            return;
        }
        // The base press handling runs on click rather than on press, and only after the consumed
        // check.
        super.mousePressed(e);
        int clickCount = e.getClickCount();
        // A double click on a tab is forwarded to handlePress with that tab's index.
        if (clickCount > 1) {
            // handle double click
            if (TabbedOwner.pressedIndex(owner) == -1)
                return;

            if (!(TabbedOwner.mainPane(owner) instanceof TabRequestHandler))
                return;

            ((TabRequestHandler) TabbedOwner.otherPane(owner)).handlePress(e,TabbedOwner.pressedIndex(owner));
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        TabbedOwner.setArmed(owner, true);
        // The hit test runs at the release point before pressedIndex is read.
        owner.hitTest(e.getX(), e.getY());

        // no tab under the mouse: only a popup request is passed on
        if (TabbedOwner.pressedIndex(owner) == -1) {
            if (e.isPopupTrigger()) {
                if (TabbedOwner.leftPane(owner) instanceof TabRequestHandler)
                    ((TabRequestHandler) TabbedOwner.rightPane(owner)).handleRelease(e);
            }
            return;
        } else if (owner.isEnabledTab() && e.isPopupTrigger() && !e.isConsumed()) {
            super.mousePressed(e);
            TabbedOwner.setPressState(owner, 0);
            TabbedOwner.setClickState(owner, 0);
            owner.popupMenu.show(TabbedOwner.menuParent(owner), e.getX(), e.getY());
            return;
        }

        // check mouse release over tab; if not, cancel
        boolean clickedOverTabs = (TabbedOwner.overTab(owner) != null && TabbedOwner.pressedIndex(owner) == TabbedOwner.hitTestOf(owner, e.getX(), e.getY()));
        if (!clickedOverTabs)
            return;

        // here if we clicked over tabs
        if (TabbedOwner.pressState(owner) == 2) {
            TabbedOwner.setPressState(owner, 1);
            owner.refreshTabs();
            if (TabbedOwner.dispatcher(owner).accepts(TabbedOwner.dispatchKey(owner)))
                ((TabRequestHandler) TabbedOwner.dispatchTarget(owner)).handleEvent((AWTEvent) e, TabbedOwner.pressedIndex(owner));
            return;
        }
        else if (TabbedOwner.clickState(owner) == 2) {
            TabbedOwner.setClickState(owner, 1);
            owner.refreshTabs();
            ((TabRequestHandler) TabbedOwner.fallbackTarget(owner)).handleRelease(e,TabbedOwner.pressedIndex(owner));
            return;
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        TabbedOwner.setArmed(owner, true);
        // While locked, leaving the pane keeps the pressed index and both states, so a cycle
        // survives the exit.
        if (TabbedOwner.isLocked(owner))
            return;

        TabbedOwner.setPressedIndex(owner, -1);
        owner.refreshTabs();
        TabbedOwner.setPressState(owner, 0);
        TabbedOwner.setClickState(owner, 0);
    }
}
