/*
 * Keeps at most one alert frame per contract id. show looks the id up in a concurrent map; when no
 * frame is found it builds one holding an alert wizard and registers it, then shows the frame and
 * raises it. Closing the frame disposes it, and the close listener removes its entry, so the next
 * call builds a new frame.
 */
package trader.alert.action;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.Contract;
import jclient.Contract2;

import trader.alert.wizard.AlertWizard;

/**
 * The "alert" hotkey of a contract: shows the alert window of the contract when one is open,
 * else opens a new one with the alert wizard set to the contract.
 */
public final class ShowOrNewAlertHotkey {
    /**
     * Keyed by contract id; an entry leaves the map only when its frame is closed.
     */
    private static final Map<Integer, JFrame> OPEN = new ConcurrentHashMap<Integer, JFrame>();

    private ShowOrNewAlertHotkey() {
    }

    public static void show(Contract contract) {
        // A null contract and the shared Contract.NULL open nothing.
        if (contract == null || Contract.NULL == contract) return;
        JFrame frame = OPEN.get(contract.getConid());
        if (frame == null) {
            // the wizard of a hotkey watches no chart indicators: the callback's defaults give none
            AlertWizard wizard = new AlertWizard(new com.ib.support.indicator.IndicatorCallback() { });
            // Other kinds of contract still get a frame, but the wizard's spinner is left unset.
            if (contract instanceof Contract2) {
                wizard.setContract((Contract2) contract);
            }
            frame = new JFrame("Alert - " + contract.getDisplayName());
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(wizard);
            frame.pack();
            // Copied into a final local so the listener removes the entry by the same id the frame
            // was stored under.
            final int conid = contract.getConid();
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosed(java.awt.event.WindowEvent e) {
                    OPEN.remove(conid);
                }
            });
            // Stored only after the frame is built and its close listener attached.
            OPEN.put(conid, frame);
        }
        // Runs for both found and new frames, so a hidden frame, or one behind other windows, is
        // brought forward.
        frame.setVisible(true);
        frame.toFront();
    }
}
