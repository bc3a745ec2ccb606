/*
 * Status-bar panel with two areas: a left one of fixed tool buttons and a right one holding one
 * WindowButton per window. Each area is placed into its container only when the matching
 * status-bar setting is on. Window buttons are created on demand, cached by window, added to the
 * right panel at most once and disposed when removed. Static helpers hide dialogs and iconify all
 * managed frames while a dialog is up, turning the welcome manager off during that work. Most
 * checks apply only while the static disabled flag is false.
 */
package jclient.status;

import feature.welcome.WelcomeManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jclient.ManagedWindow;

/**
 * Panel holding all window buttons.
 */
public class WindowButtonPanel extends JPanel {

    /**
     * Rigid area added first to the right panel, so window buttons start 4 pixels in.
     */
    private static final Dimension GAP_SIZE = new Dimension(4, 4);

    /**
     * Entries leave this map only through removeWindowButton, so a window that is never removed
     * keeps its button, and that button's listeners, reachable.
     */
    private final Map<Window, WindowButton> windowButtons = new HashMap<>();

    private final JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    /**
     * Both containers are always added to this panel; only the inner panels are placed in them or
     * left out, according to settings or the toggle tasks.
     */
    private final JPanel leftContainer = new JPanel(new BorderLayout());
    private final JPanel rightContainer = new JPanel(new BorderLayout());

    private final ClientApp context;

    public static boolean disabled;

    public WindowButtonPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));

        context = ClientApp.getInstance();

        leftPanel.add(new InfoButton(null));
        leftPanel.add(new RestoreWindowsButton(null));
        leftPanel.add(new HotkeyButton(null));

        rightPanel.add(Box.createRigidArea(GAP_SIZE));

        rightPanel.setOpaque(false);
        leftPanel.setOpaque(false);
        leftContainer.setOpaque(false);
        rightContainer.setOpaque(false);

        add(leftContainer);
        add(rightContainer);

        // Settings are read once here; later visibility changes go through setLeftVisible and
        // setRightVisible.
        if (context.getSettings().getStatusBarSettings().showToolButtons())
            leftContainer.add(leftPanel, BorderLayout.CENTER);
        if (context.getSettings().getStatusBarSettings().showWindowButtons())
            rightContainer.add(rightPanel, BorderLayout.CENTER);
    }

    public void setLeftVisible(boolean visible) {
        // Queued with invokeLater so the container change runs on the event dispatch thread,
        // whatever thread calls this.
        SwingUtilities.invokeLater(new PanelToggleTask(this, visible, leftContainer, leftPanel));
    }

    public void setRightVisible(boolean visible) {
        SwingUtilities.invokeLater(new PanelToggleTask(this, visible, rightContainer, rightPanel));
    }

    /**
     * Reuses the cached button. The ancestor check stops a second add, which in Swing would first
     * take the button out of its parent and then append it, moving it to the end of the row.
     */
    public void addWindowButton(Window window) {
        WindowButton button = getWindowButton(window);

        boolean disabled = WindowButtonPanel.disabled;
        if (!disabled ? rightPanel.isAncestorOf(button) : false) {
            return;
        }
        rightPanel.add(button);

        refreshLayout();
    }

    public void removeWindowButton(Window window) {
        // The map entry is removed first. The button is disposed and taken off the panel only if
        // it is currently in the right panel; otherwise the method just returns.
        WindowButton button = windowButtons.remove(window);

        boolean disabled = WindowButtonPanel.disabled;
        if (button != null) {
            if (!disabled) {
                if (!rightPanel.isAncestorOf(button)) {
                    return;
                }
                button.dispose();
            }
            rightPanel.remove(button);
            refreshLayout();
        }
    }

    /**
     * Returns the cached button or creates one and caches it, so each window maps to a single
     * button.
     */
    private WindowButton getWindowButton(Window window) {
        WindowButton button = windowButtons.get(window);

        boolean disabled = WindowButtonPanel.disabled;
        if (!disabled && button == null) {
            button = new WindowButton(window);

            windowButtons.put(window, button);
        }

        return button;
    }

    private void refreshLayout() {
        // With no parent the panel is not yet in a hierarchy, so there is nothing to repaint or
        // revalidate.
        if (!WindowButtonPanel.disabled ? getParent() == null : false) {
            return;
        }

        getParent().repaint();
        revalidate();
    }

    public static void hideDialogs() {
        hideDialog(null);
    }

    /**
     * skip is hidden right away; the rest of the work is queued as a HideDialogTask on the event
     * thread. hideDialogs passes null, so it only queues the task.
     */
    public static void hideDialog(JDialog skip) {
        boolean disabled = WindowButtonPanel.disabled;
        if (!disabled) {
            if (skip != null) {
                skip.setVisible(false);
            }

            SwingUtilities.invokeLater(new HideDialogTask(skip));
        }
    }

    /**
     * Saves whether the welcome manager is enabled and turns it off. Each managed Frame is then
     * iconified and given a listener built from dialog. The saved setting is put back in a later
     * event-thread task rather than right away.
     */
    public static void iconifyOtherFrames(JDialog dialog) {
        boolean disabled = WindowButtonPanel.disabled;
        DialogRestoreListener restoreListener = new DialogRestoreListener(dialog);
        boolean welcomeEnabled = WelcomeManager.getInstance().isEnabled();
        WelcomeManager.getInstance().setEnabled(false);
        Frame[] frames = listFrames();
        for (int i = 0; !disabled ? i < frames.length
                : disabled; i++) {
            frames[i].setState(Frame.ICONIFIED);
            frames[i].addWindowStateListener(restoreListener);
            if (!disabled) {
                if (disabled)
                    break;
            }
        }
        SwingUtilities.invokeLater(new RestoreWelcomeTask(welcomeEnabled));
    }

    /**
     * Keeps only the managed windows that are Frames, in list order, and returns them sized
     * exactly to that count; an empty window list gives an empty array.
     */
    private static Frame[] listFrames() {
        boolean disabled = WindowButtonPanel.disabled;
        List<ManagedWindow> windows = WelcomeManager.getInstance().getWindows();
        ArrayList arrayList = new ArrayList();
        for (ManagedWindow window : windows) {
            boolean isFrame = !disabled ? window instanceof Frame : false;
            if ((!disabled && isFrame) || disabled) {
                arrayList.add((Frame) window);
                if (!disabled)
                    if (disabled)
                        break;
            }
        }
        return (Frame[]) arrayList.toArray(new Frame[arrayList.size()]);
    }
}
