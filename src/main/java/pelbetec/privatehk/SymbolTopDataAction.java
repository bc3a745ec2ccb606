/*
 * Turns a comma separated symbol list into a set, then walks the contracts the current page
 * collects. It asks SimulationMgr for simulated top data on each contract whose symbol is in the
 * set, and prints how many matched.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;

import jutils.ArrayUtils;

/**
 * Pushes simulated top data (bid, ask and their sizes) for every contract of the current page
 * whose symbol is in the comma separated list of the parameters line.
 * Format guessed from the label: IBM,DELL,MSFT.
 */
class SymbolTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SymbolTopDataAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Example: IBM,DELL,MSFT");
            return;
        }
        // Entries are trimmed and upper-cased and blanks are dropped, so " ibm, Dell ,," gives
        // {IBM, DELL}; a repeated symbol collapses into one set entry.
        Set<String> symbols = new HashSet<String>();
        for (String symbol : getParams().split(",")) {
            if (!symbol.trim().isEmpty()) {
                symbols.add(symbol.trim().toUpperCase());
            }
        }
        PageTableModel page = app.getPageModel();
        Vector<Contract2> contracts = new Vector<Contract2>();
        // Without a page model the vector stays empty, so nothing is requested and 0 is printed.
        if (page != null) {
            page.collectEcs(contracts);
        }
        int count = 0;
        for (Contract2 contract : contracts) {
            // The contract's symbol is upper-cased too, so matching ignores case; each matching
            // row counts, so a symbol shown on two rows gives 2.
            if (contract != null && contract.getSymbol() != null && symbols.contains(contract.getSymbol().toUpperCase())) {
                SimulationMgr.requestTopData(contract);
                count++;
            }
        }
        output().println("Top data simulated for " + count + " contract(s) of " + symbols);
    }
}
