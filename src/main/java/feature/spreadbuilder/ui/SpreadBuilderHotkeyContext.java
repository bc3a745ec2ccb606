/*
 * Connects a SpreadBuilder session to the hotkey system under the SPREAD_BUILDER order origin. The
 * context, frame, hotkey manager and columns are fetched from the session on every call, so they
 * follow whatever the session holds at that moment. getContext and getSelectionContext both return
 * the session's selection context.
 */
package feature.spreadbuilder.ui;

import feature.spreadbuilder.SpreadBuilder;

import javax.swing.JFrame;

import jclient.PageTableModel;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionState;

import trader.order.OrderOrigin;

public class SpreadBuilderHotkeyContext extends trader.common.hotkey.HotkeyContext {
    private final SpreadBuilder session;

    public SpreadBuilder getSession() {
        return this.session;
    }

    public SpreadBuilderHotkeyContext(SpreadBuilder session) {
        super(OrderOrigin.SPREAD_BUILDER);
        this.session = session;
    }

    @Override // trader.common.hotkey.HotkeyContext
    public Context getContext() {
        return this.session.getSelectionContext();
    }

    @Override // trader.common.hotkey.HotkeyContext
    public Context getSelectionContext() {
        return this.session.getSelectionContext();
    }

    @Override // trader.common.hotkey.HotkeyContext
    public JFrame getFrame() {
        // Goes through the session's tab, so that tab must exist by the time a hotkey asks for the
        // frame.
        return this.session.getTab().getFrame();
    }

    @Override // trader.common.hotkey.HotkeyContext
    public void onDispose() {
    }

    @Override // trader.common.hotkey.HotkeyContext
    public HotkeyMgr getHotkeyManager() {
        return this.session.getHotkeyManager();
    }

    @Override // trader.common.hotkey.HotkeyContext
    public Columns getColumns() {
        return this.session.getConfig().getColumns();
    }

    /**
     * Returns false for any states, so this context neither accepts a selection nor treats one as
     * selectable.
     */
    @Override // trader.common.hotkey.HotkeyContext
    public boolean acceptsSelection(SelectionState[] states) {
        return false;
    }

    @Override // trader.common.hotkey.HotkeyContext
    public boolean isSelectable(SelectionState[] states) {
        return false;
    }

    @Override // trader.common.hotkey.HotkeyContext
    public PageTableModel getDataSource() {
        // Callers get no page model from this context and must cope with null.
        return null;
    }
}
