package trader.common.hotkey;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jclient.ClientApp;

import jtable.basic.GridTable;

import jutils.ArrayUtils;

import obtator.trader.common.DialogCallback;

import pelbetec.Hotkey;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

/**
 * Runs the hotkeys of a hotkey manager on key presses in a table, with the table as the component
 * acted on. destroy takes the keys off the table again.
 */
public class TableHotkeyHandler extends KeyAdapter implements DialogCallback {

    private final HotkeyMgr m_hotkeys;
    private final GridTable m_table;

    public TableHotkeyHandler(HotkeyMgr hotkeys, GridTable table) {
        m_hotkeys = hotkeys;
        m_table = table;
        table.addKeyListener(this);
    }

    /** @return the manager whose hotkeys run; read on each key press */
    protected HotkeyMgr getHotkeyMgr() {
        return m_hotkeys;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        HotkeyMgr hotkeys = getHotkeyMgr();
        if (hotkeys == null || e.isConsumed()) {
            return;
        }
        for (Hotkey hotkey : hotkeys.getHotkeys()) {
            if (!hotkey.isMouse() && hotkey.getCode() == e.getKeyCode() && hotkey.getModifiers() == e.getModifiers()) {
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
        m_table.removeKeyListener(this);
    }
}
