/*
 * An abstract trading window that holds its own view options and a main toolbar built on first
 * request; getInstance returns whatever ClientApp.getMainFrame gives, so every caller shares that
 * one window's state.
 */
package jclient;

/**
 * The main window of the application, as the menus and toolbars that depend on it see it: the one
 * instance and its view options.
 */
public abstract class MainWindow extends TradingWindow {

    private final ViewOptions m_viewOptions = new ViewOptions();

    protected MainWindow(String title) {
        super(title);
    }

    /** The main window of the running application, or null before it is open. */
    public static MainWindow getInstance() {
        return ClientApp.getMainFrame();
    }

    public ViewOptions getViewOptions() {
        return m_viewOptions;
    }

    private jtoolbar.JtsToolbar m_mainToolbar;

    /** The toolbar of the user's toolbar items (made on first use from the user's toolbar setting). */
    public synchronized jtoolbar.JtsToolbar getMainToolbar() {
        // The check runs under the window's lock, so two first calls still build only one toolbar.
        // That toolbar comes from the toolbar setting current at that moment, and later changes to
        // the setting do not rebuild it.
        if (m_mainToolbar == null) {
            m_mainToolbar = new jtoolbar.JtsToolbar(ClientApp.getSettings().getToolbarSetting(), false);
        }
        return m_mainToolbar;
    }
}
