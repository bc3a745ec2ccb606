/*
 * Keeps one shared factory and a set of global display switches for pages. Every constructor
 * stores itself in the static slot, so getInstance and forApp hand back the last factory made, or
 * make one that then becomes the shared one. The enabled, alternate, text and dialog switches are
 * static and volatile, and each is set on its own, so any thread reads the latest value. The icon
 * comes through a chain: getIconImage calls getIcon, which calls getButtonConfig, which always
 * returns the application icon. The print check asks the print system afresh on every call.
 */
package jclient.page;

import java.awt.Image;
import java.awt.print.PrinterJob;

import jclient.ClientApp;

import trader.common.ButtonConfig;

/**
 * Makes the pages (window contents) of the session; one is made with the application's
 * components (trader.common.factory.ComponentProviderImpl). The static modes say how pages are
 * shown: the enable action of the main menu is offered only while the factory is enabled, text
 * and dialog mode open a page as a plain dialog (veldaren.wintab.WintabTab), the alternate mode
 * names the window action of the orders menu differently.
 */
public class PageFactory {

    /**
     * The last constructor to run overwrites this, so the most recent factory wins.
     */
    private static volatile PageFactory s_instance;
    /**
     * Starts true, while the other three switches start false.
     */
    private static volatile boolean s_enabled = true;
    private static volatile boolean s_alternate;
    private static volatile boolean s_textMode;
    private static volatile boolean s_dialogMode;

    private final ClientApp m_app;

    public PageFactory(ClientApp app) {
        m_app = app;
        s_instance = this;
    }

    /** The factory last made, or one for the running application when none was made yet. */
    public static PageFactory getInstance() {
        PageFactory factory = s_instance;
        // The factory made here stores itself in s_instance, so a second call returns that same
        // factory.
        return factory != null ? factory : new PageFactory(ClientApp.getInstance());
    }

    /** The factory of the application. */
    public static PageFactory forApp(ClientApp app) {
        PageFactory factory = s_instance;
        // The app is compared by identity, so a factory of another app is replaced, and the new
        // one takes the shared slot.
        return factory != null && factory.m_app == app ? factory : new PageFactory(app);
    }

    /** The button images of the pages the factory makes (the toolbar item that opens them). */
    public static ButtonConfig createButtonConfig(ClientApp app) {
        return forApp(app).getButtonConfig();
    }

    public ClientApp getApp() {
        return m_app;
    }

    public ButtonConfig getButtonConfig() {
        return ButtonConfig.APP_ICON;
    }

    /** The icon of the windows that show pages. */
    public Image getIcon() {
        // Goes through getButtonConfig, so a subclass that overrides it changes the icon as well.
        return getButtonConfig().getImage();
    }

    public Image getIconImage() {
        return getIcon();
    }

    public static boolean isEnabled() {
        return s_enabled;
    }

    public static void setEnabled(boolean enabled) {
        s_enabled = enabled;
    }

    /** Pages can be printed: this machine has a print service. */
    public static boolean isPrintAvailable() {
        // Asks on every call, so a printer added later is seen; no print services means false.
        return PrinterJob.lookupPrintServices().length > 0;
    }

    public static boolean isAlternate() {
        return s_alternate;
    }

    public static void setAlternate(boolean alternate) {
        s_alternate = alternate;
    }

    public static boolean isTextMode() {
        return s_textMode;
    }

    public static void setTextMode(boolean textMode) {
        s_textMode = textMode;
    }

    public static boolean isDialogMode() {
        return s_dialogMode;
    }

    public static void setDialogMode(boolean dialogMode) {
        s_dialogMode = dialogMode;
    }
}
