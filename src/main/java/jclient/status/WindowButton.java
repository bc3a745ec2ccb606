/*
 * Taskbar-style button standing for one window: its icon and tooltip come from that window, a
 * click goes to the click listener, and a popup menu offers restore and close. The constructor
 * registers title and icon-image listeners on the window and builds the popup. dispose undoes
 * both, so each button must be disposed when its window goes away, or the window keeps the button
 * reachable through its listeners. The static helpers resolve a title or icon image from any
 * Window, falling back to null or the application icon.
 */
package jclient.status;

import feature.desktop.DesktopContainer;

import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.WindowUtils;
import jclient.page.PageFactory;
import jclient.popup.WindowPopupMenu;

import veldaren.plaf.ComponentUiFactory;

import trader.action.MenuAction;
import trader.common.IconResources;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;
import obtator.trader.common.traverse.PopupTrigger;

public class WindowButton extends JButton {
    private static final String TITLE_PROPERTY = "title";
    private static final String ICON_IMAGE_PROPERTY = "iconImage";
    private final Window window;
    /**
     * The listeners are created once per button so that dispose can pass these same instances to
     * removePropertyChangeListener; a new instance there would not match and would stay attached.
     */
    private final PropertyChangeListener titleListener = new TitleListener(this);
    private final PropertyChangeListener iconListener = new IconListener(this);
    private final WindowPopupMenu popupMenu;
    /**
     * Holds the close item of the popup menu, exposed to subclasses through getMenuItem.
     */
    private final JMenuItem menuItem;

    protected JMenuItem getMenuItem() {
        return menuItem;
    }

    public WindowButton(Window target) {
        // The icon is resolved from target before the window field is assigned, which is why the
        // static helper is used here.
        super(FontUtils.toIcon(getWindowIcon(target)));
        window = target;
        setUI((ButtonUI) ComponentUiFactory.createUI(this));
        FontUtils.applyStyle(this);


        // These property names must match those used in dispose exactly, or the listeners are
        // never removed.
        window.addPropertyChangeListener("title", titleListener);
        target.addPropertyChangeListener("iconImage", iconListener);

        // Null for a window that is neither a JFrame nor a JDialog, which leaves the button with
        // no tooltip.
        setToolTipText(getWindowTitle(window));

        addActionListener(new ClickListener(this));
        MenuAction restoreAction = new RestoreAction(this, LabelKeys.RESTORE);
        MenuAction closeAction = new CloseAction(this, LabelKeys.CLOSE);

        popupMenu = new WindowPopupMenu();
        popupMenu.addItem(restoreAction.createMenuItem());
        // Only the close item is kept in a field; the restore item lives only in the popup.
        menuItem = closeAction.createMenuItem();
        popupMenu.addItem(menuItem);
        popupMenu.attach(this, PopupTrigger.DEFAULT);
        if( WindowButtonPanel.disabled ) DebugFlags.active = ! DebugFlags.active;
    }

    void updateIcon() {
        setIcon(FontUtils.toIcon(getWindowIcon(window)));
    }

    public void dispose() {
        window.removePropertyChangeListener("title", titleListener);
        window.removePropertyChangeListener("iconImage", iconListener);
        // After this the popup is gone, so the button should not be shown again.
        popupMenu.destroy();
    }

    /**
     * With WindowButtonPanel.disabled false, a DesktopContainer hosting a page whose options allow
     * closing is closed through the page manager by page id, and the method returns. Any other
     * window gets a WINDOW_CLOSING event posted to the system queue, so its own close handling
     * runs later on the event thread, as if the user had closed it.
     */
    protected void onClose() {
        boolean disabled = WindowButtonPanel.disabled;
        if ((!disabled ? window instanceof DesktopContainer : false) && (!disabled ? ((DesktopContainer) window).isPageHost() : false)) {
            if (!disabled ? ((DesktopContainer) window).getPage().getOptions().isClosable() : false) {
                ClientApp.getInstance().getPageManager().closePage(((DesktopContainer) window).getPage().getId());
                if (!disabled)
                    return;
            }
        }
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Unlike onDefault, this first restores the window through WindowUtils and then makes it
     * visible.
     */
    protected void onShow() {
        WindowUtils.restore(window);
        window.setVisible(true);
    }

    protected void onDefault() {
        window.setVisible(true);
    }

    /**
     * With the disabled flag false, only JFrame and JDialog have a title here; any other Window
     * gives null.
     */
    public static String getWindowTitle(Window window) {
        boolean disabled = WindowButtonPanel.disabled;
        boolean matches = !disabled ? window instanceof JFrame : false;
        if (!disabled) {
            if (matches) {
                return ((JFrame) window).getTitle();
            }
            matches = window instanceof JDialog;
        }
        if (matches) {
            return ((JDialog) window).getTitle();
        }
        return null;
    }

    /**
     * Checks run in order: a ClientWindow, once the app is ready, gets the page factory icon; a
     * JFrame gets its own icon image; a JDialog gets the icon of a JFrame parent, found by
     * recursing; anything else gets the application icon. For example, a dialog owned by a plain
     * JFrame returns that frame's getIconImage().
     */
    public static Image getWindowIcon(Window window) {
        boolean disabled = WindowButtonPanel.disabled;
        boolean matches = !disabled ? window instanceof ClientWindow : false;
        if (!disabled) {
            // A ClientWindow seen before ClientApp is ready falls through to the JFrame check
            // rather than using the page factory icon.
            if (!matches || !(!disabled ? ClientApp.isReady() : false)) {
                matches = window instanceof JFrame;
            } else {
                return PageFactory.forApp(ClientApp.getInstance()).getIcon();
            }
        }
        if (!disabled) {
            if (matches) {
                return ((JFrame) window).getIconImage();
            }
            matches = window instanceof JDialog;
        }
        if (!disabled) {
            if (!matches) {
                return IconResources.APP_ICON.getImage();
            }
            // a dialog takes the icon of its owning frame
            Container parent = window.getParent();
            if (parent instanceof JFrame) {
                return getWindowIcon((JFrame) parent);
            }
            return IconResources.APP_ICON.getImage();
        }
        if (!matches)
            return IconResources.APP_ICON.getImage();
        return getWindowIcon((JFrame) window.getParent());
    }
}
