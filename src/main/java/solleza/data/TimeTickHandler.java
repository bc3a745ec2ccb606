/*
 * Plots a tick's size as the value on the main series at the tick time. In mode 0 a negative size
 * clears the point at the tick time instead. In other modes every tick clears a point, and that
 * point's time is the size value.
 */
package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Tick;

import java.util.Date;

import belvalio.Settings;

/** Plots the tick size; a negative size gives an empty point. */
final class TimeTickHandler extends TickHandler {
    TimeTickHandler() {
        super(null);
    }

    @Override
    public void handle(Settings hd, Tick tick,long time,ChartSeries amain,ChartSeries aVolume) {
            long  size = tick.getSize();
            long effectiveTime = size;
        if (HighLowDataItem.sessionMode==0) {
            if (size>=0L) {
                amain.addPointWithBounds(tick.isReversal(),new Date(time), new Double(size),Double.MAX_VALUE,false);
                return;
            }
            effectiveTime = time;
        }
            clearAt(effectiveTime,amain);
    }
}
