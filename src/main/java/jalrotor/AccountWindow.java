/*
 * Frame for the account view that serves both as hotkey target and as order handler. Its hotkey
 * handler resolves the frame to this window and fetches the hotkey manager from the current
 * trading session on every call rather than keeping it. openOrders turns a batch of contracts into
 * order tickets that close positions, and each resulting order goes to the given processor.
 */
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
public class AccountWindow extends JFrame implements pelbetec.HotkeyTarget, trader.common.hotkey.OrderHandler {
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

    /** The portfolio's close-selected (PortfolioTable.onCloseSelectedPositions): an order ticket on each contract in the account, its order handed to the processor. */
    @Override
    public void openOrders(jalrotor.def.AccountSpec account, jclient.Contract[] contracts, boolean transmit, trader.order.EditorType editor,
            jclient.SelectionModel template, trader.order.proc.OrderProcessor processor) {
        for (jclient.Contract contract : contracts) {
            // Contracts that are not Contract2 are skipped without notice.
            if (contract instanceof jclient.Contract2) {
                m_hotkeys.openOrderTicket(account, (jclient.Contract2) contract, transmit, false, jclient.ClosePosition.CLOSE_SINGLE_POSITION, true, editor, null,
                        new trader.order.OrderCallback() {
                            @Override
                            public void onOrder(jclient.SelectionModel order, trader.order.OrderResult result) {
                                // The order result is not inspected; every order the ticket
                                // returns is handed to the processor.
                                processor.process(order);
                            }
                        });
            }
        }
    }
}
