/*
 * Runs hotkeys from a hotkey manager when a key is pressed or a cell is clicked in a grid table.
 * For a key, a hotkey must be a keyboard one whose code and modifiers equal the event's. For a
 * click, it must be a mouse one whose button and modifiers match, and its code must equal the
 * clicked column's type. The first match consumes the event and runs its action with the app and
 * the table. Action failures are logged as warnings and do not propagate. The constructor attaches
 * both listeners, and destroy removes the same two objects.
 */
package trader.common.hotkey;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jclient.ClientApp;

import jcolumn.Column;

import jtable.basic.GridTable;
import jtable.basic.IColumn;

import jutils.ArrayUtils;

import obtator.trader.common.DialogCallback;

import pelbetec.Hotkey;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

/**
 * Runs the hotkeys of a hotkey manager on key presses in a table, and its mouse hotkeys on a click
 * released on a cell (the hotkey's code is the type of the cell's column), with the table as the
 * component acted on. destroy takes the keys and clicks off the table again.
 */
public class TableHotkeyHandler extends KeyAdapter implements DialogCallback {

    private final HotkeyMgr m_hotkeys;
    private final GridTable m_table;
    /**
     * Kept in a field so destroy can remove the very listener the constructor added.
     */
    private final MouseAdapter m_clicks = new MouseAdapter() {
        @Override
        public void mouseReleased(MouseEvent e) {
            onClick(e);
        }
    };

    public TableHotkeyHandler(HotkeyMgr hotkeys, GridTable table) {
        m_hotkeys = hotkeys;
        m_table = table;
        // Registration happens in the constructor, so every instance must be destroyed to take its
        // listeners off the table.
        table.addKeyListener(this);
        table.addMouseListener(m_clicks);
    }

    /** @return the manager whose hotkeys run; read on each key press */
    protected HotkeyMgr getHotkeyMgr() {
        // Both handlers read the manager on each event, so an override may return another manager,
        // or null to turn hotkeys off.
        return m_hotkeys;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        HotkeyMgr hotkeys = getHotkeyMgr();
        // An event another listener already consumed is left alone, so two handlers never both act
        // on one key.
        if (hotkeys == null || e.isConsumed()) {
            return;
        }
        for (Hotkey hotkey : hotkeys.getHotkeys()) {
            // Modifiers must be equal, not merely included: a hotkey for Ctrl+S does not fire on
            // Ctrl+Shift+S.
            if (!hotkey.isMouse() && hotkey.getCode() == e.getKeyCode() && hotkey.getModifiers() == e.getModifiers()) {
                // Consumed before the action runs, so listeners after this one see the key as
                // handled even if the action throws.
                e.consume();
                try {
                    hotkey.getAction().performWithEvent(ClientApp.getInstance(), m_table, e);
                } catch (HotkeyException he) {
                    ArrayUtils.warn(he.toString());
                }
                return;
            }
        }
    }

    /** A single click released on a cell runs the mouse hotkey of its button, modifiers and column type. */
    private void onClick(MouseEvent e) {
        HotkeyMgr hotkeys = getHotkeyMgr();
        int row = m_table.rowAtPoint(e.getPoint());
        IColumn column = m_table.getColumnAt(e);
        // A release outside any row, on a column that is not a Column, or as part of a double
        // click (click count 2) runs nothing.
        if (hotkeys == null || e.isConsumed() || e.getClickCount() != 1 || row < 0 || !(column instanceof Column)) {
            return;
        }
        // Only the shift, ctrl, alt and meta bits are kept, and a mouse hotkey's modifiers must
        // equal exactly those.
        int modifiers = e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK | InputEvent.META_MASK);
        for (Hotkey hotkey : hotkeys.getHotkeys()) {
            // The column type doubles as the mouse hotkey's code, so one button and modifier set
            // can run a different hotkey per column.
            if (hotkey.isMouse() && hotkey.getButton() == e.getButton() && hotkey.getModifiers() == modifiers
                    && hotkey.getCode() == ((Column) column).getType()) {
                e.consume();
                try {
                    hotkey.getAction().performWithEvent(ClientApp.getInstance(), m_table, e);
                } catch (HotkeyException he) {
                    ArrayUtils.warn(he.toString());
                }
                return;
            }
        }
    }

    @Override
    public void destroy() {
        // Removes the same listener objects the constructor added.
        m_table.removeKeyListener(this);
        m_table.removeMouseListener(m_clicks);
    }
}
