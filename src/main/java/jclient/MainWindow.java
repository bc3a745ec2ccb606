package jclient;

/**
 * The main window of the application, as the menus and toolbars that depend on it see it: the one
 * instance and its view options.
 */
public abstract class MainWindow extends ClientApp2 {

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
}
