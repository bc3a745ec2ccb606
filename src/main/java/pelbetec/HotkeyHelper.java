/*
 * Static helpers that decide whether a key event on a Swing component is a hotkey, and that run
 * hotkey commands. shouldHandleKey chains several checks (text input, dialogs, clipboard
 * shortcuts, list type-ahead) and reports a hotkey only when none of them claims the key for the
 * component. dispatchAction finds the event's window and action root, validates any trading
 * action, executes the command and restores focus through a FocusScope. The other methods fake a
 * mouse release on a selected table cell and queue window or focus-restore tasks on the Swing
 * event thread.
 */
package pelbetec;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import feature.desktop.DesktopFrame;
import feature.desktop.FrameHost;
import jclient.ClientApp;
import jclient.ClientFrame;
import jtable.basic.GridTable;
import jutils.ArrayUtils;
import trader.action.ActionProhibitedException;
import trader.action.ActionRoot;
import trader.action.ActionValidationException;
import trader.action.TradingAction;
import trader.common.hotkey.HotkeyManager;

public class HotkeyHelper {
    
    private static String contextMenuKeyText = "Context Menu";
    
    /**
     * With key true any event id qualifies; otherwise only KEY_RELEASED does. The code must be
     * VK_CONTEXT_MENU and its key text must also equal contextMenuKeyText.
     */
    public static  final boolean isContextMenuKey(KeyEvent e, boolean key) {
        boolean b = false;
        if (key || e.getID() == KeyEvent.KEY_RELEASED) {
            if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU
                    && contextMenuKeyText.equals(KeyEvent.getKeyText(e.getKeyCode())))
                b = true;
        }
        return b;
    }
            
    /**
     * One dispatcher instance, created when the class loads and shared by every caller.
     */
    public static        final KeyEventDispatcher  dispatcher = new HotkeyKeyDispatcher();
    
    private             HotkeyHelper() {
        super();
    }
    
    /**
     * Package-level entry to shouldHandleKey; true means the key should be consumed as a hotkey.
     */
    static    boolean shouldConsumeKey(Component c, KeyEvent e) {
        return shouldHandleKey(c, e);
    }
    
    static void releaseTableCell(KeyEvent e, Component c) {
        sendTableCellRelease(e, c);
    }
    /**
     * Runs the command for the event once its trading action validates,
     * restoring focus afterwards.
     */
    public static      boolean   dispatchAction(HotkeyCommand action, EventObject eo) {
        boolean result = false;
        try {
            Component c = getEventComponent(eo);
            Window w = HotkeyAction.findAction(Window.class, c);
            // The scope captures focus for the window under the app's focus root so it can be put
            // back after the command runs.
            FocusScope fs = FocusScope.create(w, ClientApp.current().getFocusRoot());
            ActionRoot root = null;
            // For an ActionSource the root is looked up from its action rather than from the
            // component itself.
            if (c instanceof ActionSource) {
                ActionSource as = (ActionSource) c;
                root = HotkeyAction.findAction(ActionRoot.class, as.getAction());
            }
            else {
                root = HotkeyAction.findAction(ActionRoot.class, c);
            }
            boolean validated = true;
            TradingAction trAction = resolveActionRoot(root, action);
            // A null trading action skips validation, so the command runs without any check.
            if (trAction != null)
                validated = validateAction(trAction, action);
            if (validated) {
                action.execute(eo);
                result = true;
                // Focus is restored only after a successful run; the scope is released either way
                // just below.
                fs.restore();
            }
            FocusScope.release(fs);
        }
        catch (HotkeyException he) {
            ArrayUtils.warn(he.toString());
        }
        catch(Exception e) {
            ArrayUtils.error(e);
        }
        return result;
    }
    
    
    public static         boolean   isArrowKey(KeyEvent e) {
        if (e == null)
            return false;
        int code = e.getKeyCode();
        switch(code) {
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT: return true;
            default: return false;
        }
    }
    
    /**
     * Only a JTable gets a synthetic event; for any other component the key is left unconsumed and
     * nothing is sent.
     */
    private       static      void      sendTableCellRelease(KeyEvent e, Component c) {
        MouseEvent me = null;
        if (c instanceof JTable) {
            GridTable table = (GridTable) c;
            int row = table.getSelectedRow();
            int col = table.getSelectedColumn();
            Rectangle r = table.getCellRect(row, col, true);
            // Release at the top-left corner of the selected cell, time 0, no modifiers, one
            // click, marked as a popup trigger.
            me = new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0L,
                    0, r.x, r.y, 1, true);
        }
        if (me != null) {
            JComponent jc = (JComponent) c;
            // The key is consumed before the listeners are called directly, not through the event
            // queue.
            e.consume();
            MouseListener[] ml = jc.getMouseListeners();
            for (int i = 0, len = ml.length; i < len; i++)
                ml[i].mouseReleased(me);
        }
    }
    
    /**
     * Returns the inverse of the checks: true only when no check claims the key as component
     * input. Example: Ctrl+C in a text field fails acceptsKeyInput (Ctrl set) but passes
     * isClipboardShortcut, so the result is false; plain F5 on a table outside a dialog passes no
     * check, so the result is true.
     */
    private  static     boolean   shouldHandleKey(Component c, KeyEvent e) {
        boolean valid = true;
        int code = e.getKeyCode();
        // Escape in a JWindow whose root pane enables hotkeys is a hotkey at once, skipping every
        // other check.
        if (code == KeyEvent.VK_ESCAPE) {
            if (isWindowHotkeyEnabled(c))
                return true;
            valid = acceptsKeyInput(c, e);
        }
        else
            valid = acceptsKeyInput(c, e);
        if (!valid)
            valid = isDialogEscape(c, e);
        if (!valid)
            valid = isClipboardShortcut(c, e);
        if (!valid)
            valid = isListNavigationKey(c, e);
        // Flips the result: any check that claimed the key means it is not handled as a hotkey.
        if (valid)
            valid = false;
        else
            valid = true;
        return valid;
    }
    
    
    /**
     * Filter out key events on components which act as input for key
     * events.
     */
    private             static      final      boolean   acceptsKeyInput(Component c, KeyEvent e) {
        boolean result = false;
        // plain or shift-only keys on root pane and text components
        // are input, not hotkeys
        if (c instanceof JRootPane || c instanceof JTextComponent) {
            // Example: Shift+A is input, Ctrl+Shift+A and Alt+A are not, and an unmodified key is
            // always input.
            if (e.getModifiers() != 0) {
                if ((e.getModifiers() & KeyEvent.SHIFT_MASK) != 0 &&
                        (e.getModifiers() & KeyEvent.CTRL_MASK) == 0)
                    result = true;
            } else
                result = true;
        }
        // Key chars are compared with VK constants; for Escape, Space, Delete and Backspace these
        // codes match the character values.
        if (c instanceof JComboBox) {
            int keyCode = e.getKeyCode();
            if (keyCode == KeyEvent.VK_LEFT ||
                    keyCode == KeyEvent.VK_RIGHT ||
                    keyCode == KeyEvent.VK_UP ||
                    keyCode == KeyEvent.VK_DOWN ||
                    e.getKeyChar() == KeyEvent.VK_ESCAPE ||
                    e.getKeyChar() == KeyEvent.VK_SPACE ||
                    e.getKeyChar() == KeyEvent.VK_DELETE ||
                    e.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
                result = true;
            }
        }
        // Space belongs to buttons and check boxes, so it never triggers a hotkey there.
        if (c instanceof AbstractButton || c instanceof JCheckBox) {
            if (e.getKeyChar() == KeyEvent.VK_SPACE)
                result = true;
        }
        return result;
    }
    
    /**
     * Only JWindow ancestors can opt in, through a Boolean client property on the root pane; a
     * missing property or any other window type gives false.
     */
    private static         boolean   isWindowHotkeyEnabled(Component c) {
        Window w = SwingUtilities.getWindowAncestor(c);
        if (w == null)
            return false;
        if (w instanceof JWindow) {
            JWindow jw = (JWindow) w;
            Boolean isEnabled = (Boolean) jw.getRootPane().getClientProperty(HotkeyManager.HOTKEY_ENABLED_PROPERTY);
            if (isEnabled == null)
                return false;
            if (isEnabled.booleanValue())
                return true;
        }
        return false;
    }
    
    private      static        final      boolean   isClipboardShortcut(Component c, KeyEvent e) {
        boolean result = false;
        if (c instanceof JTextComponent) {
            // Ctrl or Meta with V, C or X, matched on the key text regardless of case.
            if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0 || e.isMetaDown()) {
                if (KeyEvent.getKeyText(e.getKeyCode()).equalsIgnoreCase("V") ||
                        KeyEvent.getKeyText(e.getKeyCode()).equalsIgnoreCase("C") ||
                        KeyEvent.getKeyText(e.getKeyCode()).equalsIgnoreCase("X"))
                    result = true;
            }
        }
        return result;
    }
    
    private       static       final      boolean   isDialogEscape(Component c, KeyEvent e) {
        boolean result = false;
        // Uses the component itself when it is a dialog, otherwise its nearest JDialog ancestor.
        JDialog d = (c instanceof JDialog) ? (JDialog) c :
            (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, c);
        if (d == null)
            return result;
        // In a modal dialog every key is claimed, so no hotkey fires there; a non-modal dialog
        // claims only Escape.
        if (d.isModal())
            result = true;
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            result = true;
        return result;
    }
    
    private      static        final      boolean   isListNavigationKey(Component c, KeyEvent e) {
        boolean arrow = false;
        // Trees, lists, combo boxes and direct children of a JList qualify, and only with no
        // modifiers; a component without a parent never does.
        if (c instanceof JTree || c instanceof JList || c instanceof JComboBox) 
            arrow = (e.getModifiers() == 0);
        else if (c.getParent() == null)
            arrow = false;
        else if (c.getParent() instanceof JList)
            arrow = (e.getModifiers() == 0);
        // unmodified single letter keys on lists are type-ahead input
        if (arrow) {
            arrow = false;
            String s = KeyEvent.getKeyText(e.getKeyCode()).toLowerCase();
            if (s.length() == 1) {
                char x = s.charAt(0);
                if (x >= 'a' && x <='z')
                    arrow = true;
            }
        }
        return arrow;
    }
    
    
    
    /**
     * Return true if action and validator pass, otherwise false.
     */
    private    static      boolean   validateAction(TradingAction tradingAction, HotkeyCommand a) {
        boolean result = false;
        try {
            tradingAction.validate();
            result = true; 
        }
        catch (ActionProhibitedException ace) {
            // Only these two exceptions are turned into a false result; any other exception
            // reaches the catch in dispatchAction.
            ArrayUtils.warn("hotkey prohibited: ", ace);
        }
        catch (ActionValidationException ave) {
            ArrayUtils.warn("validation failed for action [" + a.getName() + "]", ave);
        }
        return result;
    }
    
    /**
     * The table cell renderer swallows key and mouse event and a
     * table looks for its own mouse, not the cell renderer
     * component's mouse. So for table cells we need to getParent()
     * and crank it.
     */
    public static         Component getEventComponent(EventObject event) {
        Component c = (Component) event.getSource();
        if (c != null) {
            // Only the direct parent is checked, so a renderer nested deeper stays the source.
            if (c.getParent() instanceof JTable)
                c = c.getParent();
        }
        return c;
    }
    
    /**
     * Returns null when there is no root or the root holds no action.
     */
    private      static       TradingAction   resolveActionRoot(ActionRoot root, HotkeyCommand action) {
        TradingAction trAction = null;
        if (root != null) {
            trAction = root.getAction();
            if (trAction == null) {
                // Frame-type roots without an action are expected, so only other roots are logged.
                if (!(root instanceof ClientFrame) && !(root instanceof FrameHost) && !(root instanceof DesktopFrame))
                    ArrayUtils.info("action root is null for locator [" + root + "] and action ["
                            + action.getName() + "]");
            }
        }
        return trAction;
    }
    
    public static void invokeWindowTask(Window w) {
        // Same as the two-argument form with a null task.
        invokeWindowTask(w, null);
    }
    /**
     * Queues a task for the window on the event thread.
     */
    public static void invokeWindowTask(Window w, Runnable task) {
        SwingUtilities.invokeLater(new WindowTask(w, task));
    }
    /**
     * Gives focus back to the restore window on the event thread, or,
     * when waiting, listens for the active window to change first.
     */
    public static void restoreWindowFocus(Window dispose, Window parent, Window restore, boolean wait, final Runnable task) {
        // Nothing happens unless the window being disposed is still visible.
        if (!dispose.isVisible())
            return;
        // For a separate restore window, focus is restored only when the parent is always on top
        // and the restore window is not.
        if (restore != null && dispose != restore) {
            // a child of the window being disposed is left alone
            if (restore.getParent() == dispose)
                return;
            else if (!parent.isAlwaysOnTop())
                return;
            else if (restore.isAlwaysOnTop())
                return;
            SwingUtilities.invokeLater(new FocusRestoreTask(restore, task));
            return;
        }
        // With restore null or equal to dispose, and wait false, the method does nothing.
        if (wait) {
            String s = "activeWindow";
            ActiveWindowListener awl = new ActiveWindowListener(dispose, parent, task);
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(s, awl);
            // The removal task for this listener is queued right after registering, so it runs on
            // a later event-thread pass.
            SwingUtilities.invokeLater(new ListenerRemovalTask(awl));
        }
    }
}
