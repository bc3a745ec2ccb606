package jalrotor;

import javax.swing.JFrame;

import jclient.ClientApp;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOrigin;

/**
 * The account window: a frame whose hotkeys and menu order commands (the portfolio's popup menus
 * and their trade items) run with the session's hotkey manager.
 */
public class AccountWindow extends JFrame implements pelbetec.HotkeyTarget {
    private final HotkeyHandler m_hotkeys = new HotkeyHandler(OrderOrigin.DEFAULT) {
        @Override
        public JFrame getFrame() {
            return AccountWindow.this;
        }

        @Override
        public HotkeyMgr getHotkeyMgr() {
            return ClientApp.getInstance().getTradingSession().getHotkeyManager();
        }
    };

    public AccountWindow(String title) {
        super(title);
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return m_hotkeys;
    }
}
