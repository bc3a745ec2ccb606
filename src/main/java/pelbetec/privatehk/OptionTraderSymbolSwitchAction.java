/*
 * Parses the parameters line into upper-cased symbols, finds the Option Trader dialog that
 * encloses the source component, and starts SymbolSimulationStep runnables on the Swing event
 * thread that walk one iterator over the symbols.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import trader.option.OptionDialog;
import trader.option.gui.SymbolInputPanel;

/**
 * Enters the symbols of the parameters line one after another into the Option Trader the dialog
 * was opened for, confirming each after a short pause, until that window is closed.
 */
class OptionTraderSymbolSwitchAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    OptionTraderSymbolSwitchAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        List<String> symbols = new ArrayList<String>();
        if (getParams() != null) {
            // Commas, spaces and semicolons all separate symbols, so "ibm, dell;msft" yields IBM,
            // DELL and MSFT; empty tokens are skipped.
            StringTokenizer st = new StringTokenizer(getParams(), ", ;");
            while (st.hasMoreTokens()) {
                symbols.add(st.nextToken().toUpperCase());
            }
        }
        if (symbols.isEmpty()) {
            logger().log("Enter a list of stock symbols, e.g. IBM,DELL,MSFT");
            return;
        }
        // Searches up from the source component, so the action works only when started from inside
        // an Option Trader window.
        OptionDialog dialog = findAncestor(OptionDialog.class, source);
        if (dialog == null) {
            logger().log("Open the simulations from an Option Trader window");
            return;
        }
        // The iterator is created once here; later calls to step that receive it continue from the
        // same position.
        step(this, dialog, symbols, symbols.iterator(), dialog.getSymbolInputPanel());
    }

    /** Starts the step that enters the next symbol of the iterator. */
    static void step(OptionTraderSymbolSwitchAction action, OptionDialog dialog, List symbols, Iterator iterator,
            SymbolInputPanel inputPanel) {
        // invokeLater runs each step on the event thread, which is where the symbol input panel is
        // updated.
        SwingUtilities.invokeLater(new SymbolSimulationStep(action, iterator, dialog, inputPanel, symbols));
    }
}
