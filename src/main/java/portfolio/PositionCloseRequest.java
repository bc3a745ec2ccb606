/*
 * Walks through the contracts in order and stops at the first one with a non-zero IB portfolio
 * position. The user gets a single yes/no question showing that contract's description and size,
 * and only a yes calls the listener with CLOSE_SINGLE_POSITION. Later contracts are never offered,
 * whatever the answer.
 */
package portfolio;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;

import jclient.ClosePosition;
import jclient.Contract2;

import ji18n.Language;

/**
 * Asks the user to close the position held in one of the contracts: the first contract the
 * account's portfolio holds a position in is offered, and a yes goes to the listener. With no
 * position held the user is told so.
 */
public class PositionCloseRequest {
    private final JFrame owner;
    private final Contract2[] contracts;
    private final PositionListener listener;

    public PositionCloseRequest(JFrame owner, Contract2[] contracts, PositionListener listener) {
        this.owner = owner;
        this.contracts = contracts;
        this.listener = listener;
    }

    /** Shows the question (on the Swing event thread). */
    public void show() {
        for (Contract2 contract : contracts) {
            DebugFlags position = PortfolioType.IB.portfolio().getPosition(contract.getConid());
            // A size of zero counts as no position.
            if (position == null || position.getSize() == 0) {
                continue;
            }
            String text = Language.getText("Close_positions") + ": " + contract.getDescription() + " (" + position.getSize() + ")";
            if (JOptionPane.showConfirmDialog(owner, text, null, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                listener.onPositionClose(contract, ClosePosition.CLOSE_SINGLE_POSITION);
            }
            // Returning here after either a yes or a no keeps the no-position message for the case
            // where the loop finds no position at all.
            return;
        }
        JOptionPane.showMessageDialog(owner, Language.getText("No_position"));
    }
}
