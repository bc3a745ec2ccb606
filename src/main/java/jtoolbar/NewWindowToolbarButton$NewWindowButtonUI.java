/*
 * The one UI object is made when the class loads and getInstance always returns it, so every
 * button using it shares that single delegate.
 */
package jtoolbar;

/**
 * The look shared by every new-window toolbar button: the main window's toolbar button look, one
 * instance for all of them.
 */
class NewWindowToolbarButton$NewWindowButtonUI extends MainWinToolbarButtonUI {

    private static final NewWindowToolbarButton$NewWindowButtonUI INSTANCE = new NewWindowToolbarButton$NewWindowButtonUI();

    static NewWindowToolbarButton$NewWindowButtonUI getInstance() {
        return INSTANCE;
    }
}
