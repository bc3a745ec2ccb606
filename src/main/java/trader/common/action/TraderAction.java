/*
 * A popup menu base whose items are re-evaluated against the page's current selection. On every
 * show, and once from completeSetup, it builds a SelectionContext from the callback and lets each
 * item whose action is a SelectionFilter set its own visibility and enabled state. The callback is
 * never null, because a missing one and destroy both replace it with SelectionCallback.NONE.
 * Subclasses add their items and then call completeSetup.
 */
package trader.common.action;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenuItem;

import jclient.ClientApp;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionState;

import veldaren.ThemedPopupMenu;

/**
 * The base of the context menus of trading pages: a themed popup menu acting on the selection of
 * its page, which it reads through the selection callback it is made with. Each time it shows, it
 * takes the selection as it is then: an item whose action is a SelectionFilter is shown and enabled
 * as the action says for that selection.
 */
public abstract class TraderAction extends ThemedPopupMenu {
    private SelectionCallback selectionCallback;

    protected TraderAction(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback == null ? SelectionCallback.NONE : selectionCallback;
    }

    public SelectionCallback getSelectionCallback() {
        return this.selectionCallback;
    }

    /** The running application the menu's items act in. */
    public ClientApp getApplication() {
        return ClientApp.getInstance();
    }

    /**
     * Called once the menu's items are all added (before the menu is registered): sets them up for
     * the selection the menu starts with, as show does each time, so the menu is complete as it
     * first stands.
     */
    protected void completeSetup() {
        applySelectionContext(getSelectionContext());
    }

    /** The selection the menu acts on now. */
    public SelectionContext getSelectionContext() {
        // A fresh context is built on every call, from the selections and context the callback
        // reports now, with an empty state array.
        return new SelectionContext(this.selectionCallback.getSelections(), this.selectionCallback.getContext(), new SelectionState[0]);
    }

    @Override
    public void show(Component invoker, int x, int y) {
        // Applying the context before super.show means the items are already hidden or disabled
        // for the current selection when the menu appears.
        applySelectionContext(getSelectionContext());
        super.show(invoker, x, y);
    }

    /** Shows and enables the items whose actions filter by the selection. */
    protected void applySelectionContext(SelectionContext context) {
        for (Component c : getComponents()) {
            // Separators and other components that aren't menu items are skipped. Items whose
            // action is not a SelectionFilter keep whatever state they already had.
            if (!(c instanceof JMenuItem))
                continue;
            Action action = ((JMenuItem) c).getAction();
            if (action instanceof SelectionFilter) {
                SelectionFilter filter = (SelectionFilter) action;
                // An item shows only if it is both available and visible for the context, and is
                // enabled only if it is both enabled and permitted. For example, a filter that is
                // visible but not permitted gives a shown, greyed-out item.
                c.setVisible(filter.isAvailableFor(context) && filter.isVisibleFor(context));
                c.setEnabled(filter.isEnabledFor(context) && filter.isPermitted(context));
            }
        }
    }

    /** The session the menu acts in. */
    protected jclient.ClientSession getSession() {
        return ClientApp.getSession();
    }

    /** Hides the popups the menu's items opened; a menu with such items overrides this. */
    public void hidePopups() {
    }

    /** Lays the menu out again (its items changed). */
    public void refreshLayout() {
        revalidate();
        repaint();
    }

    /** Forgets which of its popups were open; a menu with such popups overrides this. */
    public void clearPopupState() {
    }

    /** Hides the menu and lets go of its items and of the selection it followed. */
    public void destroy() {
        // After destroy the menu holds no items and its callback is NONE, so it no longer reads
        // the page's selection.
        setVisible(false);
        removeAll();
        this.selectionCallback = SelectionCallback.NONE;
    }
}
