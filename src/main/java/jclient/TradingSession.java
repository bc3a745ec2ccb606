/*
 * Holds the trading state of a session: a fixed main-window hotkey manager, a concurrent set of
 * restricted user names, and an investment model manager built on first request. The model manager
 * reads the current account from the application each time it asks for it, and a model change
 * makes the application's account manager refresh.
 */
package jclient;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pelbetec.MainWinHotkeyMgr;

/**
 * The trading part of a session: the hotkeys of the main window and the users whose trading the
 * session restricts.
 */
public class TradingSession {

    private final MainWinHotkeyMgr m_hotkeyManager;
    /**
     * A concurrent key set, so restrictions can be changed and checked from several threads
     * without extra locking; like the map behind it, it cannot hold a null user.
     */
    private final Set<String> m_restrictedUsers = ConcurrentHashMap.newKeySet();

    public TradingSession(MainWinHotkeyMgr hotkeyManager) {
        m_hotkeyManager = hotkeyManager;
    }

    /** The hotkeys of the main window. */
    public MainWinHotkeyMgr getHotkeyManager() {
        return m_hotkeyManager;
    }

    /** Whether the session restricts the user's trading. */
    public boolean isRestricted(String user) {
        // The null check comes first because a null lookup on the concurrent set would throw; a
        // null user is never restricted.
        return user != null && m_restrictedUsers.contains(user);
    }

    /**
     * Adding an already restricted user or removing one that is not restricted leaves the set
     * unchanged.
     */
    public void setRestricted(String user, boolean restricted) {
        if (restricted) {
            m_restrictedUsers.add(user);
        } else {
            m_restrictedUsers.remove(user);
        }
    }

    /** The user logged in to the session. */
    public String userName() {
        return ClientApp.getInstance().getUserName();
    }

    private jalrotor.models.ModelManager m_modelManager;

    /** The investment models of the session's current account (made on first use). */
    public synchronized jalrotor.models.ModelManager modelManager() {
        // The method is synchronized, so two threads making the first call still build only one
        // manager.
        if (m_modelManager == null) {
            m_modelManager = new jalrotor.models.ModelManager(new trader.cm.AccountContext() {
                @Override
                public String getAccount() {
                    // Read at each call, so the model manager follows account switches without
                    // being rebuilt.
                    return ClientApp.getInstance().currentAccount();
                }

                /** A model of the account changed: the account's lines are asked for again. */
                @Override
                public void onModelChanged(jalrotor.def.AccountSpec spec, jfix.FixDimensionRequest$RequestType type, String symbol) {
                    ClientApp.getInstance().getAccountManager().refresh();
                }
            });
        }
        return m_modelManager;
    }

    /** Whether the account takes no part in the investment models (the session switched them off for it). */
    public static boolean isExcludedAccount(String account) {
        // A null account counts as excluded without asking the application.
        return account == null || ClientApp.getInstance().isModelDisabled(account);
    }
}
