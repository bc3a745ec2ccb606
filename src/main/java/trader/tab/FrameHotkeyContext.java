/*
 * Hotkey context of one tab frame with the DEFAULT order origin: getFrame returns that frame, and
 * getHotkeyManager fetches the trading session's manager anew on each call instead of keeping it.
 */
package trader.tab;

import javax.swing.JFrame;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyContext;
import trader.order.OrderOrigin;

/**
 * The hotkeys of a tab frame: they act for the frame, through the main window's hotkey manager.
 */
class FrameHotkeyContext extends HotkeyContext {
    private final TabModel m_frame;

    FrameHotkeyContext(TabModel frame) {
        super(OrderOrigin.DEFAULT);
        m_frame = frame;
    }

    @Override
    public JFrame getFrame() {
        return m_frame;
    }

    @Override
    public HotkeyMgr getHotkeyManager() {
        return getClient().getTradingSession().getHotkeyManager();
    }
}
