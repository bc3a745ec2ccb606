/*
 * Parses a duration, attaches a TickCountListener to the selected contract's market data, and
 * schedules that same listener to run when the duration ends. Counting and reporting are left to
 * the listener.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArrayUtils;

import obtator.jutils.thread.ThreadUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Counts the market data ticks of the selected contract for the seconds of the parameters line (10
 * when empty) and prints how many arrived.
 * Format guessed from the label: seconds.
 */
class MeasureMarketDataTicksAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    MeasureMarketDataTicksAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        // Used when the line is empty; a bad number returns before any listener is added.
        int seconds = 10;
        try {
            if (ArrayUtils.isNotEmpty(getParams())) {
                seconds = Integer.parseInt(getParams().trim());
            }
        } catch (NumberFormatException e) {
            output().println("Enter the seconds to measure, e.g. 10");
            return;
        }
        TickCountListener counter = new TickCountListener(this, contract, seconds);
        // The listener is attached before the timer is scheduled, so ticks are counted from now
        // on.
        contract.getMarketData().addListener(counter);
        output().println("Measuring market data ticks of " + contract.getSymbol() + " for " + seconds + " s");
        // The delay is int arithmetic in milliseconds: 10 s gives 10000. Values above 2147483 s
        // wrap around, and zero or negative seconds are not rejected.
        ThreadUtils.runLater(seconds * 1000, counter);
    }
}
