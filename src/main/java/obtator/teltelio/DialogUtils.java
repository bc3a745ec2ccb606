/*
 * Builds and shows modal option dialogs and closes open modal dialogs. showOptionDialog makes an
 * OK button that becomes the default, a Cancel button and, given a link, a Help button. It shows a
 * fresh ModalDialog until the result is not a confirmed blank entry. The close methods collect
 * windows (all, those owned by a component's window, or the ownerless ones found through
 * reflection), then cancel, hide and dispose modal ModalDialogs and PasswordDialogs before running
 * a callback.
 */
package obtator.teltelio;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import obtator.feature.welcome.WelcomeFrame;
import obtator.ji18n.ControlFlags;
import obtator.veldaren.ButtonArranger;
import obtator.jutils.AppLogger;
import obtator.jutils.CancellableWindow;
import obtator.jutils.DebugFlags;
import obtator.jutils.ModalDialog;
import obtator.jutils.SystemOutFlags;
import obtator.trader.action.ButtonAction;
import obtator.trader.common.tag.LocalizedTag;
import obtator.trader.common.url.UrlLink;

public class DialogUtils
{
    public static SearchEntry showOptionDialog(final Component component, final String s, final UrlLink c) {
        // Buttons are created anew on each call from shared actions, so each dialog gets its own
        // instances.
        final JButton button = DialogUtils.OK_BUTTON.createButton();
        button.addAncestorListener(new DefaultButtonListener());
        // The Help action is given the OK button as well.
        final JButton button2 = c != null ? new HelpAction(new LocalizedTag("Help"), c, button).createButton() : null;
        final Object[] array3;
        if (button2 != null) {
            array3 = new Object[] { button, DialogUtils.CANCEL_BUTTON.createButton(), button2 };
        } else {
            array3 = new Object[] { button, DialogUtils.CANCEL_BUTTON.createButton() };
        }
        // Order here is OK, Cancel, then Help when present, before ButtonArranger lays them out.
        ButtonArranger.arrange(new ButtonArray(array3));
        SystemOutFlags.reset();
        DebugFlags.beforeDialog();
        ModalDialog modalDialog = null;
        while (true) {
            // The previous dialog is disposed before a new one replaces it.
            if (modalDialog != null) {
                modalDialog.dispose();
            }
            modalDialog = ModalDialog.create(component, s, -1, 2, array3, null, true, true);
            modalDialog.display(false);
            final SearchEntry result = modalDialog.getResult();
            // a confirmed but blank entry shows the dialog again
            boolean b = false;
            if (result != null && !result.isCancelled() && result.getText() != null) {
                b = AppLogger.isBlank(result.getText().trim());
            }
            // Returns on cancel, on a null result or null text, and on any non-blank text.
            if (!b) {
                return result;
            }
        }
    }
    
    public static void closeDialogs(final Runnable runnable) {
        closeWindows(Window.getWindows(), runnable);
    }
    
    public static void closeDialogsOf(final Component component, final Runnable runnable) {
        final Window[] ownerlessWindows;
        // A null component means the ownerless windows, which may come back null and then close
        // nothing.
        if (component == null) {
            ownerlessWindows = getOwnerlessWindows();
        } else {
            final Window window;
            if (component instanceof Window) {
                window = (Window)component;
            } else {
                window = SwingUtilities.getWindowAncestor(component);
            }
            // Assumes the component sits in a window; only windows owned by that window are
            // closed, not the window itself.
            ownerlessWindows = window.getOwnedWindows();
        }
        closeWindows(ownerlessWindows, runnable);
    }
    
    private static void closeWindows(final Window[] ownerlessWindows, final Runnable runnable) {
        boolean b = false;
        if (ownerlessWindows != null) {
            for (final Window window : ownerlessWindows) {
                // Both kinds are marked cancelled before being hidden and disposed, so both must
                // be CancellableWindows for the cast.
                if ((window instanceof ModalDialog && ((JDialog)window).isModal()) || window instanceof PasswordDialog) {
                    ((CancellableWindow)window).setCancelled(true);
                    window.setVisible(false);
                    window.dispose();
                    b = true;
                }
            }
        }
        // If anything closed, the callback is queued behind pending events on the event thread;
        // otherwise it runs at once on the calling thread.
        if (b) {
            SwingUtilities.invokeLater(runnable);
            return;
        }
        runnable.run();
    }
    
    private static Window[] getOwnerlessWindows() {
        Window[] array = null;
        // Stays null when this lookup is disabled or the reflective call fails; the failure is
        // only logged.
        if (DebugFlags.canListOwnerlessWindows()) {
            try {
                // not public API, reached through reflection
                final Method declaredMethod = Window.class.getDeclaredMethod("getOwnerlessWindows", (Class<?>[])new Class[0]);
                array = (Window[])declaredMethod.invoke(null, new Object[0]);
            }
            catch (Exception ex) {
                AppLogger.log(ex);
            }
        }
        return array;
    }
    
    public static Window getDefaultParent() {
        // Prefers the welcome frame when it is visible, else the active window, which can be null.
        Window defaultParent = WelcomeFrame.getWindow();
        if (defaultParent != null) {
            if (!defaultParent.isVisible()) {
                defaultParent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
            }
        }
        else {
            defaultParent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        }
        return defaultParent;
    }
    
    private static final ButtonAction CANCEL_BUTTON;
    private static final ButtonAction OK_BUTTON;
    private static final String OWNERLESS_WINDOWS_METHOD = "getOwnerlessWindows";
    
    static {
        // Labels are looked up once, when the class loads.
        CANCEL_BUTTON = new CancelAction(ControlFlags.get("Cancel"));
        OK_BUTTON = new OkAction(ControlFlags.get("OK"));
    }
}
