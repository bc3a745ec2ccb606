/*
 * Parses a mode letter and optional conids from the comma-separated parameters and checks that the
 * current workspace page is a scanner. It then sets the session contract flag of each matching
 * page contract and prints how many were switched. All parsing finishes before the page is read,
 * so bad input changes nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;

import scanner.ScannerPageModel;

/**
 * Switches the contracts of the current scanner page to frozen (F) or regular (R) market data,
 * through the session's contract flags as FrozenDataSwitchAction does for a page; conids after the
 * letter (F,8341,12129) limit it to those contracts.
 */
class ScannerFrozenSwitchAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ScannerFrozenSwitchAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String[] params = getParams() == null ? new String[0] : getParams().split(",");
        // A null line gives no tokens and so an empty mode; the mode is upper-cased, so 'f' works
        // the same as 'F'.
        String mode = params.length == 0 ? "" : params[0].trim().toUpperCase();
        if (!mode.equals("F") && !mode.equals("R")) {
            output().println("Use F or R as a parameter, also you can add some conids (example: 'F,8341,12129')");
            return;
        }
        boolean frozen = mode.equals("F");
        Set<Integer> conids = new HashSet<Integer>();
        try {
            for (int i = 1; i < params.length; i++) {
                // Blank tokens are skipped, so 'F,,8341' asks for conid 8341 only.
                if (!params[i].trim().isEmpty()) {
                    conids.add(Integer.valueOf(params[i].trim()));
                }
            }
        } catch (NumberFormatException e) {
            output().println("Invalid conid: " + e.getMessage());
            return;
        }
        PageTableModel page = app.getWorkspace().getCurrentPage();
        if (!(page instanceof ScannerPageModel)) {
            output().println("error: current page must be scanner");
            return;
        }
        Vector<Contract2> contracts = new Vector<Contract2>();
        page.collectEcs(contracts);
        int count = 0;
        for (Contract2 contract : contracts) {
            // An empty conid set selects every contract; for example, 'R,8341' on a page holding
            // 8341 and 12129 flags only 8341 and prints 1.
            if (contract != null && (conids.isEmpty() || conids.contains(contract.getConid()))) {
                app.getSession().getContractFlags().setFlag(contract, frozen);
                count++;
            }
        }
        output().println(count + " scanner contract(s) switched to " + (frozen ? "FROZEN" : "REGULAR") + " market data");
    }
}
