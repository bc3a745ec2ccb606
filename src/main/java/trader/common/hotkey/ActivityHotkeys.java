/*
 * Binds the keyboard hotkeys of one hotkey manager to one table. The constructor registers the
 * object as the table's key listener, each key press is matched against the manager's non-mouse
 * hotkeys, and destroy unregisters the listener.
 */
package trader.common.hotkey;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

import jclient.ClientApp;

import pelbetec.Hotkey;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

import jutils.ArrayUtils;

import obtator.trader.common.DialogCallback;

/**
 * Runs the hotkeys of a window's manager in its activity orders table: a key pressed there that is
 * one of the manager's hotkeys runs its action on the table; destroy takes the keys off the table.
 */
public class ActivityHotkeys extends KeyAdapter implements DialogCallback {

    private final HotkeyMgr hotkeys;
    private final JTable table;

    public ActivityHotkeys(HotkeyMgr hotkeys, JTable table) {
        this.hotkeys = hotkeys;
        this.table = table;
        table.addKeyListener(this);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // A key event already consumed by another listener is left alone, and a null manager means
        // there are no hotkeys to run.
        if (e.isConsumed() || hotkeys == null) {
            return;
        }
        for (Hotkey hotkey : hotkeys.getHotkeys()) {
            // Key code and modifier mask must match exactly, so Ctrl+Shift+K does not fire a
            // hotkey bound to Ctrl+K.
            if (!hotkey.isMouse() && hotkey.getCode() == e.getKeyCode() && hotkey.getModifiers() == e.getModifiers()) {
                // The event is consumed before the action runs, so Swing's key bindings skip this
                // key even if the action then fails.
                e.consume();
                try {
                    hotkey.getAction().performWithEvent(ClientApp.getInstance(), table, e);
                } catch (HotkeyException he) {
                    // A failing action is only logged, so one bad hotkey does not break the
                    // table's key handling.
                    ArrayUtils.warn(he.toString());
                }
                // Only the first matching hotkey runs.
                return;
            }
        }
    }

    @Override
    public void destroy() {
        table.removeKeyListener(this);
    }
}
