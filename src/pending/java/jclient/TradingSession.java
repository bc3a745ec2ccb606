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
        return user != null && m_restrictedUsers.contains(user);
    }

    public void setRestricted(String user, boolean restricted) {
        if (restricted) {
            m_restrictedUsers.add(user);
        } else {
            m_restrictedUsers.remove(user);
        }
    }
}
