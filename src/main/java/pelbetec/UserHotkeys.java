/*
 * Copies the manager's hotkeys into a list of its own at construction, so edits on the settings
 * page stay away from the manager until save is called.
 */
package pelbetec;

/**
 * The user's hotkeys as the hotkey settings page edits them: a working list taken from a hotkey
 * manager; save puts the list back into the manager, so the keys take effect.
 */
public class UserHotkeys {
    private final HotkeyMgr m_mgr;
    private final ArHotkey m_list = new ArHotkey();

    public UserHotkeys(HotkeyMgr mgr) {
        m_mgr = mgr;
        m_list.addAll(mgr.getHotkeys());
    }

    /** @return the working list the settings page changes */
    public ArHotkey getHotkeyList() {
        return m_list;
    }

    /** The manager's hotkeys become those of the list. */
    public void save() {
        // Clearing first means keys removed from the working list also leave the manager, and an
        // empty working list leaves the manager with none.
        m_mgr.getHotkeys().clear();
        m_mgr.getHotkeys().addAll(m_list);
    }
}
