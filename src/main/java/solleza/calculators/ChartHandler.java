/*
 * A record listener for the market data of a chart calculator's contract. On every update it asks
 * the calculator to compute its values.
 */
package solleza.calculators;

import jclient.MarketEvent;

import jclient.record.RecordListener;

/**
 * Follows the market data of a chart calculator's contract: each update puts the calculator's
 * values for the time of the update into its series.
 */
class ChartHandler extends RecordListener {
    private final ChartCalculator owner;

    ChartHandler(ChartCalculator owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate(MarketEvent event) {
        // The record listener's own handling runs first, so the calculation sees the update
        // already applied.
        super.onUpdate(event);
        // The time passed is the wall clock at handling time, not a time carried by the event.
        owner.calculate(System.currentTimeMillis());
    }
}
