/*
 * Holds, unchanged after construction, what an action on a panel's selection needs: the session,
 * the target account, the rows' selection provider, the hotkey context and an owner object. Only
 * getSelectionProvider comes from the library interface; the other getters are added here for the
 * callers.
 */
package jclient;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

/**
 * The selection of a panel for the hotkeys and menus: the session and account it acts for, the
 * panel's selected rows and the hotkey context of the panel.
 */
public class SelectionSource implements pelbetec.selection.SelectionSource {
    private final ClientSession m_session;
    private final String m_account;
    private final SelectionProvider m_selection;
    private final Context m_context;
    private final Object m_owner;

    /**
     * All five values are stored as given, with no null checks.
     */
    public SelectionSource(ClientSession session, String account, SelectionProvider selection, Context context, Object owner) {
        m_session = session;
        m_account = account;
        m_selection = selection;
        m_context = context;
        m_owner = owner;
    }

    public ClientSession getSession() {
        return m_session;
    }

    /** The account orders of the selection go to; null for the session's default. */
    public String getAccount() {
        return m_account;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * Returned exactly as passed in; nothing in this class reads it.
     */
    public Object getOwner() {
        return m_owner;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return m_selection;
    }
}
