/*
 * Close-portion action: ACTION is a shared instance. Each run opens the dialog with the
 * position-close origin but, unlike close-all, passes no account spec.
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
 * Opens the close-positions dialog to close a portion of the positions, as the portfolio window's
 * close-portion does.
 */
public class ClosePortionPositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ClosePortionPositionsAction ACTION = new ClosePortionPositionsAction();

    public ClosePortionPositionsAction() {
        super(LabelKeys.CLOSE_PORTION, LabelKeys.CLOSE_PORTION, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // The dialog's owner is c itself when it is a JFrame, otherwise its closest JFrame
        // ancestor, or null if c has none.
        JFrame frame = c instanceof JFrame ? (JFrame) c : (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, c);
        ClosePositionsDialog.open(frame, OrderOrigin.POSITION_CLOSE);
    }
}
