/*
 * Takes the selected ContractEntry, sets all six fields of its QuoteSimulation and fires a single
 * update after the last setter. The bid and the ask are drawn independently, each in the range
 * from 4.0 up to, but not including, 4.1.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.ContractEntry;
import jclient.QuoteSimulation;

import jutils.ArrayUtils;

/**
 * Pushes simulated quotes for the selected contract: a bid and an ask at random just above 4, a last
 * of 4.074 and sizes of 100.
 */
class RandomQuoteAction extends PrivateHotkeyAction {
    RandomQuoteAction(SimulationMgr o, String name) {
        super(name);
        owner = o;
    }
    @Override
    public void execute(ClientApp clientApp, Component source) {
        ContractEntry ec = clientApp.contracts().selected();
        // Without a selection an alert is shown and no quote field is touched.
        if (ec == null) {
            ArrayUtils.alert("select ec");
            return;
        }
        QuoteSimulation simulation = ec.simulation();
        simulation.setBid( 4. + Math.random() * 0.10);
        simulation.setAsk( 4. + Math.random() * 0.10);
        simulation.setBidSize( 100);
        simulation.setAskSize( 100);
        simulation.setLast( 4.074);
        simulation.setLastSize( 100);
        simulation.fireUpdate();
    }
    private final SimulationMgr owner;
}
