/*
 * Gathers the session's window services behind one object: per-kind lists of open trade log and
 * scanner windows, an order entry window made on first use, a map from window keys to window
 * groups, and helpers that create tab frames or open content in a new frame. Several getters
 * return this object itself or pass on to the application or to shared instances, so callers reach
 * the opener, frame factory and tab manager through one reference. Frames made here take the
 * simple class name of their page or content as their key.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.WindowGroup;

/**
 * The session's windows: the tab frames (the session's trader.tab.TabManager), the window groups
 * the windows are in, and bringing a desktop frame or window to the front.
 */
public class WindowManager {

    private final ClientApp m_app;
    private final GroupRules m_groupRules = new GroupRules();
    private final WindowList<talrenex.ExecWindow> m_execWindows = new WindowList<talrenex.ExecWindow>();
    private final WindowList<scanner.sidecar.SidecarScannerWindow> m_sidecarWindows = new WindowList<scanner.sidecar.SidecarScannerWindow>();

    public WindowManager(ClientApp app) {
        m_app = app;
    }

    /** The open trade log windows (each registers when it opens). */
    public WindowList<talrenex.ExecWindow> getExecWindows() {
        return m_execWindows;
    }

    /** The open scanner windows (each registers when it opens). */
    public WindowList<scanner.sidecar.SidecarScannerWindow> getSidecarRegistry() {
        return m_sidecarWindows;
    }

    /** The open scanner windows by template (see scanner.sidecar.SidecarManager#getWindowRegistry()). */
    public scanner.sidecar.SidecarWindowRegistry getSidecarWindows() {
        // Unlike getSidecarRegistry, this reads the application's sidecar manager at each call
        // rather than a list held here.
        return m_app.getSidecarManager().getWindowRegistry();
    }

    private trader.permticket.PermTicketWindow m_entryWindow;

    /** The session's order entry window (made on first use). */
    public synchronized trader.permticket.PermTicketWindow getEntryWindow() {
        // Synchronized, so concurrent first calls make one window; the same window is returned for
        // the rest of the session, since nothing here resets the field.
        if (m_entryWindow == null) {
            m_entryWindow = new trader.permticket.PermTicketWindow();
        }
        return m_entryWindow;
    }

    /** Opens contents in windows of their own. */
    public WindowManager getContentOpener() {
        return this;
    }

    /** Makes the frames that tabs are placed in. */
    public WindowManager getFrameFactory() {
        return this;
    }

    /** A new empty tab frame for the page's tab (the caller adds the tab and shows the frame). */
    public trader.tab.TabModel createFrame(trader.tab.PlaceholderPage page) {
        // The frame's key is the page's simple class name, or "Tab" for a null page, so frames for
        // pages of the same class share a key.
        return new trader.tab.TabModel(page == null ? "Tab" : page.getClass().getSimpleName());
    }

    /** Opens the content in a new window of the group and shows it. */
    public trader.tab.TabModel open(belvalio.AbstractContent content, belvalio.WindowGroup group) {
        trader.tab.TabModel window = new trader.tab.TabModel(content.getClass().getSimpleName());
        // The group is set before apply, so the content finds the window already in its group; the
        // window is shown only after the content is applied.
        window.setWindowGroup(group);
        content.apply(m_app, window);
        window.setVisible(true);
        return window;
    }

    /** The book windows' slots (release frees the slots other book windows hold at the same level). */
    // guess: the tracker of book windows is the page collection they live in
    public trader.common.PageCollection getWindowTracker() {
        return trader.common.PageCollection.getInstance();
    }

    /** Finds open book windows by type and contract. */
    public lannovio.BookRegistry getBookRegistry() {
        // A new registry object on each call; nothing of it is kept here.
        return new lannovio.BookRegistry();
    }

    /** Which window (by its window key) is in which window group. */
    public GroupRules getGroupRules() {
        return m_groupRules;
    }

    /** The tab frames of the session and their tabs. */
    public trader.tab.TabManager getTabManager() {
        return m_app.getTabManager();
    }

    public trader.tab.TabManager getTabFrames() {
        // The same tab manager as getTabManager, reached under another name.
        return getTabManager();
    }

    /** Brings the desktop frame to the front and makes it the active one. */
    public void activate(feature.desktop.FrameHost host) {
        host.activate();
    }

    /** Shows the window in front of the others. */
    public void show(java.awt.Window window) {
        window.setVisible(true);
        // The window is made visible first, since toFront only raises a visible window.
        window.toFront();
    }

    /** The window group of each window key; a group is taken when a window of another key is in it. */
    // guess: the windows' group changes (feature.group.GroupWindow.setGroup) are to call setGroup here
    public static class GroupRules {
        /**
         * A concurrent map, so group changes and isGroupTaken scans can run from different
         * threads; it cannot hold a null group.
         */
        private final Map<String, WindowGroup> m_groups = new ConcurrentHashMap<String, WindowGroup>();

        public void setGroup(String windowKey, WindowGroup group) {
            // A null group clears the key's entry, the same as remove, because the map cannot
            // store null values.
            if (group == null) {
                m_groups.remove(windowKey);
            } else {
                m_groups.put(windowKey, group);
            }
        }

        public void remove(String windowKey) {
            m_groups.remove(windowKey);
        }

        public boolean isGroupTaken(String windowKey, WindowGroup group) {
            // A linear scan of all entries in which the caller's own key never counts. Example:
            // with A in group G, isGroupTaken("B", G) is true and isGroupTaken("A", G) is false.
            for (Map.Entry<String, WindowGroup> entry : m_groups.entrySet()) {
                if (!entry.getKey().equals(windowKey) && entry.getValue().equals(group)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Shows the tip of the day over the main window, while the user's help preferences allow it. */
    // guess: no tips file is in the tree; the tip is the text of the TipOfTheDay label key
    public void onTipOfTheDay() {
        // With help tips switched off, nothing is shown.
        if (!m_app.getPreferences().getHelpPreferences().isEnabled()) {
            return;
        }
        // A modal dialog over the main frame; both texts come from the language tables by key.
        javax.swing.JOptionPane.showMessageDialog(ClientApp.getMainFrame(), ji18n.Language.get("TipOfTheDay"),
                ji18n.Language.get("Tip of the Day"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
}
