/*
 * Checks the feature permission and the selected contract entry, copies the entry's current
 * simulated quote into its price record, then overwrites the simulated bid, ask and last with -1
 * and their sizes with 0 and fires one update.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.ContractEntry;
import jclient.QuoteSimulation;
import jclient.record.PriceRecord;

import jutils.ArrayUtils;

/**
 * Pushes -1 prices and 0 sizes (bid, ask and last) for the selected contract, keeping the values
 * shown before in its price record.
 */
class NegativeLastPushAction extends PrivateHotkeyAction {
    NegativeLastPushAction(SimulationMgr o, String name) {
        super(name);
        owner = o;
    }

    /**
     * Copies prices, sizes, exchanges and last time from the simulation into the price record; the
     * exchanges and time are not changed afterwards, so only prices and sizes differ between
     * record and simulation.
     */
    private void copyToRecord(ContractEntry ec) {
        QuoteSimulation simulation = ec.simulation();
        PriceRecord ppInfo = ec.priceRecord();
        ppInfo.setBid(simulation.bid());
        ppInfo.setAsk(simulation.ask());
        ppInfo.setBidSize(simulation.bidSize());
        ppInfo.setAskSize(simulation.askSize());
        ppInfo.setLast(simulation.last());
        ppInfo.setLastSize(simulation.lastSize());
        ppInfo.setBidExchange( simulation.bidExchange());
        ppInfo.setAskExchange( simulation.askExchange());
        ppInfo.setLastExchange( simulation.lastExchange());
        ppInfo.setLastTime( simulation.lastTime());
    }

    @Override
    public void execute(ClientApp clientApp, Component source) {
        // The permission comes from the singleton instance, while the selected entry comes from
        // the clientApp argument.
        ClientApp app =
                ClientApp.instance();
        if (!app.features().isLastPushAllowed()) {
            ArrayUtils.warning(
                    "-1 last and 0 last size push private hotkey is not allowed");
            return;
        }
        ContractEntry ec = clientApp.contracts().selected();
        if (ec == null) {
            ArrayUtils.alert("select ec");
            return;
        }
        QuoteSimulation simulation = ec.simulation();
        // Must run before the setters below, or the record would receive -1 and 0 instead of the
        // values shown before.
        copyToRecord(ec);
        simulation.setBid( -1.);
        simulation.setAsk( -1.);
        simulation.setBidSize( 0);
        simulation.setAskSize( 0);
        simulation.setLast( -1.);
        simulation.setLastSize( 0);
        // Fired once after all six setters, so listeners are told about the whole change together.
        simulation.fireUpdate();

    }
    private final SimulationMgr owner;
}
