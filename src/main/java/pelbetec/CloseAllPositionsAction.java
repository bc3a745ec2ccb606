/*
 * Close-all action: ACTION is a shared instance, and each run finds the owning frame and opens the
 * dialog with the app's current account spec.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ClosePositionsDialog;

import trader.common.tag.LabelKeys;
import trader.order.OrderOrigin;

/**
 * Opens the close-positions dialog for all positions of the current account, as the portfolio
 * window's close-all does.
 */
public class CloseAllPositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final CloseAllPositionsAction ACTION = new CloseAllPositionsAction();

    public CloseAllPositionsAction() {
        super(LabelKeys.CLOSE_ALL, LabelKeys.CLOSE_ALL, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // Uses c when it is itself a JFrame, else its nearest JFrame ancestor, which is null when
        // there is none.
        JFrame frame = c instanceof JFrame ? (JFrame) c : (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, c);
        ClosePositionsDialog.open(frame, app.getAccountSpec(), OrderOrigin.POSITION_CLOSE);
    }
}
