/*
 * Base class of the client's main windows. A static list registers every window at construction
 * and drops it in dispose, so that initialize can restore settings and redraw all live windows
 * once start-up ends. Each window tracks its desktop host and handle and an optional embedded
 * form, whose content pane it moves into its own center. It also keeps a lazily made title label
 * in step with setTitle, and a suspension flag that turns refresh into a no-op while the window is
 * hidden.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.desktop.FrameHost;
import feature.group.GroupWindow;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;

/**
 * A main trading window of the application (the main window, the tabs' windows). It can be
 * placed in a desktop frame host and can show another window's content (a form) inside itself.
 *
 * Every client window made is kept here until it is disposed, so that {@link #initialize()}
 * can bring them all up once the start has finished.
 */
public abstract class ClientWindow extends GroupWindow implements WindowFacade, ManagedWindow {

    /**
     * Copy-on-write, so initialize can iterate while windows are made or disposed elsewhere
     * without a ConcurrentModificationException.
     */
    private static final List<ClientWindow> s_windows = new CopyOnWriteArrayList<ClientWindow>();
    private static volatile boolean s_initialized;

    private FrameHost m_host;
    private ClientWindow m_form;
    private final jclient.action.MenuRegistry m_menus = new jclient.action.MenuRegistry();
    private volatile boolean m_updatesSuspended;
    private javax.swing.JLabel m_titleLabel;

    public ClientWindow(WindowContext context, String title, String key, ButtonConfig buttons) {
        this(context, title, key, buttons, ButtonMode.DEFAULT);
    }

    public ClientWindow(WindowContext context, String title, String key, ButtonConfig buttons, ButtonMode mode) {
        super(context, title, key, buttons, mode);
        s_windows.add(this);
    }

    /**
     * A menu item that opens the page in a window of pages of its own, titled by the item's tag.
     * guess: no file says more of what a page item shows than its PageIcons name (the window's key).
     */
    public static javax.swing.JMenuItem createPageItem(trader.common.tag.ActionGroup tag, jclient.page.PageIcons page) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(tag.getText());
        // Each click builds a new TradingWindow keyed by the page's name; it is sized to 800 by
        // 600 before initFrame and shown last.
        item.addActionListener(event -> {
            TradingWindow window = new TradingWindow(page.name());
            window.takeSlot(null);
            window.setTitle(tag.getText());
            window.setSize(800, 600);
            ClientApp2.initFrame(window);
            window.setVisible(true);
        });
        return item;
    }

    public static javax.swing.JMenuItem createPageMenuItem(trader.common.tag.ActionGroup tag, jclient.page.PageIcons page) {
        return createPageItem(tag, page);
    }

    /** The main window of the application. */
    public static MainFrame getMainFrame() {
        return ClientApp.getMainFrame();
    }

    /** Called once the start has finished: the settings of every client window made so far are restored and the windows redrawn. */
    public static void initialize() {
        // Set before the loop, so code run during a window's restore already sees isInitialized as
        // true; windows made after this call are not restored by it.
        s_initialized = true;
        for (ClientWindow window : s_windows) {
            window.restoreSettings();
            window.refresh();
        }
    }

    public static boolean isInitialized() {
        return s_initialized;
    }

    /** The configuration this window was made from: its key in the window settings. */
    @Override
    public String getConfigKey() {
        return getKey();
    }

    /** The desktop frame that holds this window, or null when it stands alone. */
    public FrameHost getHost() {
        return m_host;
    }

    /**
     * The frame that owns this window in the desktop (its frame host, a component), or null when it
     * stands alone. A tab frame (trader.tab.TabModel) answers with its owner frame.
     */
    public java.awt.Component getOwnerFrame() {
        // The cast requires the host to be a Component; a null host yields null.
        return (java.awt.Component) m_host;
    }

    /**
     * The panel that holds this window's content; once the window is embedded or hosted, the
     * panel sits in the window that shows it.
     */
    public Container getContentPanel() {
        return getContentPane();
    }

    /** Whether the window shows a component of the class (a tab, a panel) anywhere inside it. */
    public boolean hasContent(Class<?> type) {
        return contains(getContentPane(), type);
    }

    private static boolean contains(Container parent, Class<?> type) {
        // Depth-first search of every descendant, stopping at the first match; an empty content
        // pane gives false.
        for (java.awt.Component child : parent.getComponents()) {
            if (type.isInstance(child) || (child instanceof Container && contains((Container) child, type))) {
                return true;
            }
        }
        return false;
    }

    /** The type of this window's configuration (the first part of its key in the window settings). */
    public String getWindowType() {
        return getWindowConfiguration().getType();
    }

    /** The name of this window's configuration (the second part of its key in the window settings). */
    public String getWindowName() {
        return getWindowConfiguration().getName();
    }

    public void setHost(FrameHost host) {
        // The host is told of its window only when it is non-null; setting null just forgets the
        // host and does not call it.
        m_host = host;
        if (host != null) {
            host.setClientWindow(this);
        }
    }

    /** Shows the form's content inside this window in place of what it showed before. */
    public void embedForm(ClientWindow form) {
        Container content = getContentPane();
        // Assumes the content pane uses a BorderLayout, since the cast fails otherwise; only the
        // center component is replaced, so other regions stay.
        java.awt.Component shown = ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.CENTER);
        if (shown != null) {
            content.remove(shown);
        }
        if (m_form != null) {
            // The previous form is told it is no longer embedded before the new one takes its
            // place.
            m_form.setEmbedded(false);
        }
        m_form = form;
        form.setEmbedded(true);
        // Adding the form's content pane here takes it out of the form's own window, because a
        // Swing component has only one parent.
        content.add(form.getContentPane(), BorderLayout.CENTER);
        refresh();
    }

    /** The form shown inside this window, or null. */
    public ClientWindow getEmbeddedForm() {
        return m_form;
    }

    /** The label that shows the window's title where the desktop puts it (its tab bar). */
    public java.awt.Component getTitleComponent() {
        // Made on the first request with the current title; from then on, setTitle keeps its text
        // in step.
        if (m_titleLabel == null) {
            m_titleLabel = new javax.swing.JLabel(getTitle());
        }
        return m_titleLabel;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        if (m_titleLabel != null) {
            m_titleLabel.setText(title);
        }
    }

    /** The menus of this window, one of each kind. */
    public jclient.action.MenuRegistry getMenuRegistry() {
        return m_menus;
    }

    /** The hotkeys of this window's menus: the session's main-window hotkeys, which its pages run. */
    public pelbetec.MainWinHotkeyMgr getMainHotkeyMgr() {
        // Looked up through ClientApp on each call, so it follows the session that is current at
        // that time.
        return ClientApp.getInstance().getTradingSession().getHotkeyManager();
    }

    /** Brings the window in front of the others. */
    public void bringToFront() {
        toFront();
    }

    /** Brings the window to the front and gives it the focus. */
    public void activate() {
        toFront();
        requestFocus();
    }

    /** Lays the window out again and redraws it; nothing while its updates are suspended. */
    public void refresh() {
        // While suspended, layout and repaint are skipped; resumeUpdates calls refresh again, so
        // changes made meanwhile become visible.
        if (m_updatesSuspended) {
            return;
        }
        getContentPane().revalidate();
        repaint();
    }

    /** A shown window takes updates again and is redrawn. */
    @Override
    public void onWindowShown() {
        resumeUpdates();
    }

    /** A hidden window takes no updates until it is shown. */
    @Override
    public void onWindowHidden() {
        suspendUpdates();
    }

    @Override
    public void suspendUpdates() {
        m_updatesSuspended = true;
    }

    @Override
    public void resumeUpdates() {
        // The flag is cleared before refresh, which would otherwise return at once.
        m_updatesSuspended = false;
        refresh();
    }

    @Override
    public void dispose() {
        // Removing the window keeps initialize from restoring a disposed window and lets the list
        // release it.
        s_windows.remove(this);
        super.dispose();
    }

    private feature.desktop.DesktopHandle m_desktopHandle;

    /** The desktop's hold on the window (released when the window's place is given up); null when none. */
    public feature.desktop.DesktopHandle getDesktopHandle() {
        return m_desktopHandle;
    }

    public void setDesktopHandle(feature.desktop.DesktopHandle handle) {
        m_desktopHandle = handle;
    }
}
