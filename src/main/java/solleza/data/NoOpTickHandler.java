/*
 * A TickHandler that leaves both series untouched; in mode 0, TickHandler.forField returns it for
 * any tick type it does not know.
 */
package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Tick;

import belvalio.Settings;

/** Ignores ticks. */
final class NoOpTickHandler extends TickHandler {
    NoOpTickHandler() {
        super(null);
    }

    @Override
    public void handle(Settings hd, Tick tick,long time,ChartSeries amain,ChartSeries aVolume) {
        // no-op
    }
}
