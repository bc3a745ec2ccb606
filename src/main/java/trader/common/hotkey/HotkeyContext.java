/*
 * Base for one window's hotkey environment: it fixes the order origin at construction, supplies
 * the client, frame and hotkey manager, and says which selection contexts the window accepts. Many
 * accessors are aliases that chain to one overridable method (getHotkeyMgr to getHotkeyManager,
 * getSelectionContext to getPrimaryContext to getContext, getSecondaryContext to
 * getParentContext), so a subclass overrides the base method and every alias follows. Page views
 * are found by walking the owner window's component tree. Optional operations refuse by default:
 * runAction throws, and editModel and enterDmmGuideline only log.
 */
package trader.common.hotkey;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;

import jcolumn.Columns;

import jtable.basic.PageView;

import jutils.ArrayUtils;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionState;

import trader.order.OrderOrigin;

/**
 * What hotkeys of one window work in: the window, its hotkey manager, its columns and the
 * selection contexts it offers. Orders started here carry the origin given at construction.
 * Subclasses give the frame and the hotkey manager, and the contexts they have.
 */
public abstract class HotkeyContext {

    private final OrderOrigin m_origin;
    /**
     * Volatile so a write made by runAction is seen by readers on any thread; it stays 0 until the
     * first action.
     */
    private volatile long m_lastKeyTime;

    protected HotkeyContext(OrderOrigin origin) {
        // A null origin falls back to DEFAULT, so getOrigin never returns null.
        m_origin = origin == null ? OrderOrigin.DEFAULT : origin;
    }

    public OrderOrigin getOrigin() {
        return m_origin;
    }

    public ClientApp getClient() {
        return ClientApp.getInstance();
    }

    public ClientApp getApp() {
        return getClient();
    }

    public abstract JFrame getFrame();

    /** @return the window hotkeys of this context act for */
    public Window getOwner() {
        return getFrame();
    }

    public abstract HotkeyMgr getHotkeyManager();

    public HotkeyMgr getHotkeyMgr() {
        return getHotkeyManager();
    }

    // Contexts: the primary one (the quote table) and the secondary one (the order table).

    public Context getContext() {
        return Context.UNKNOWN;
    }

    public Context getPrimaryContext() {
        return getContext();
    }

    public Context getSelectionContext() {
        return getPrimaryContext();
    }

    public Context getParentContext() {
        return Context.UNKNOWN;
    }

    public Context getSecondaryContext() {
        return getParentContext();
    }

    public boolean acceptsPrimary(SelectionState[] states) {
        // Selection is accepted only when at least one state is given and the window has that
        // context; a window left at UNKNOWN accepts nothing there, whatever is selected.
        return states != null && states.length > 0 && getPrimaryContext() != Context.UNKNOWN;
    }

    public boolean acceptsSecondary(SelectionState[] states) {
        return states != null && states.length > 0 && getSecondaryContext() != Context.UNKNOWN;
    }

    public boolean acceptsSelection(SelectionState[] states) {
        return acceptsPrimary(states) || acceptsSecondary(states);
    }

    public boolean isSelectable(SelectionState[] states) {
        return acceptsSelection(states);
    }

    public Columns createColumns() {
        return new Columns();
    }

    /**
     * A new Columns is built on every call, so two calls never return the same instance.
     */
    public Columns getColumns() {
        return createColumns();
    }

    /** @return the page model whose accounts orders of this context use */
    public PageTableModel getDataSource() {
        // Falls back to the client's single page model; windows with their own pages override
        // this.
        return getClient().getPageTableModel();
    }

    public PageTableModel getAccountPicker() {
        return getDataSource();
    }

    /** @return the pages shown in the context's window, each with its table, in window order */
    public Map<PageTableModel, PageView> getPageViews() {
        // The LinkedHashMap keeps the depth-first discovery order; a model shown by two views
        // keeps its first position but maps to the later view.
        Map<PageTableModel, PageView> views = new LinkedHashMap<PageTableModel, PageView>();
        addPageViews(getOwner(), views);
        return views;
    }

    /**
     * Recursive depth-first walk: a component is checked before its children, and every Container
     * is descended into, including a PageView that is one. Only views whose model is a
     * PageTableModel are recorded.
     */
    static void addPageViews(Component c, Map<PageTableModel, PageView> views) {
        if (c instanceof PageView && ((PageView) c).getModel() instanceof PageTableModel) {
            views.put((PageTableModel) ((PageView) c).getModel(), (PageView) c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                addPageViews(child, views);
            }
        }
    }

    public AccountSpec getAccount() {
        return getClient().getAccountSpec();
    }

    /**
     * Carries out the action for the selected states in the window of this context. Actions
     * reach here from their own perform (through dispatchAll and the handlers), so this must not
     * call perform again: windows that carry out such an action (lending, reversing positions)
     * override this; elsewhere the action is refused.
     */
    public void runAction(HotkeyAction action, SelectionState[] states) throws HotkeyException {
        // The time is recorded before the refusal, so even a refused action updates
        // getLastKeyTime.
        m_lastKeyTime = System.currentTimeMillis();
        throw new HotkeyException(action.getTitle() + " is not available in this window");
    }

    /** @return when an action last ran in this context (ms since the epoch), 0 before any */
    public long getLastKeyTime() {
        return m_lastKeyTime;
    }

    /** Called when the context's window reloads its data; nothing is held here to reload. */
    public void refresh() {
    }

    /** Called when the hotkey settings change; nothing is held here to reset. */
    public void reset() {
    }

    /** Called when the context's window closes. */
    public void onDispose() {
    }

    /**
     * Opens the model editor for the contract. Windows that offer it override this; elsewhere the
     * request is logged and refused.
     */
    public void editModel(Contract2 contract) {
        ArrayUtils.logWarning("The model editor is not available in this window");
    }

    /**
     * Opens the DMM guideline entry for the contract. Windows that offer it override this;
     * elsewhere the request is logged and refused.
     */
    public void enterDmmGuideline(Contract2 contract) {
        ArrayUtils.logWarning("The DMM guideline entry is not available in this window");
    }
}
