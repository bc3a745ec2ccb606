package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Tick;

import java.util.Date;

import belvalio.Settings;

/** Plots the tick price on the main series only. */
final class SizeTickHandler extends TickHandler {
    SizeTickHandler() {
        super(null);
    }
    
    @Override
    public void handle(Settings hd, Tick tick,long time,ChartSeries amain,ChartSeries aVolume) {
        double price = tick.getPrice() * computeScale(hd,amain);
        if (HighLowDataItem.sessionMode==0) {
        // !(price > 0) also catches NaN. The point is cleared when the series is
        // disabled or the price is invalid; otherwise the price is plotted.
        if (!(price > 0.0d) 
        || ! amain.isEnabled()) {
		clearAt(time,amain);
	    } else {
	    // Only the main series is written. Sub-series and the volume series are left alone.
	    amain.addPointWithBounds(tick.isReversal(),new Date(time), new Double(price),Double.MAX_VALUE,false);
	    }
        } else {
		clearAt(time,amain);
        }
    }
}
