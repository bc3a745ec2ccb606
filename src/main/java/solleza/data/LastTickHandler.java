package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Tick;

import java.util.Date;

import belvalio.Settings;

/** Plots the tick price, and the tick size on the volume series when there is one. */
final class LastTickHandler extends TickHandler {
    LastTickHandler() {
        super(null);
    }
    
    @Override
    public void handle(Settings hd, Tick tick,long time,ChartSeries amain,ChartSeries aVolume) {
	    double price = tick.getPrice() * computeScale(hd,amain);
       long volume = tick.getSize();
        if (HighLowDataItem.sessionMode==0) {
       // Same rule as for sizes: a non-positive or NaN price, or a disabled series, clears the
       // point.
       if (!(price > 0.0d) 
	    || ! amain.isEnabled()) {
           clearAt(time,amain);
       } else {             
           if (aVolume!=null) {
               // With a volume series, the size is the bound of the price point and is also
               // plotted as volume. Without one, the bound is Double.MAX_VALUE.
               emitPoint(tick.isReversal(),new Date(time),new Double(price),volume,false, amain);
               aVolume.addPoint(tick.isReversal(),new Date (time),  new Double(volume));
           } else {
           emitPoint(tick.isReversal(),new Date(time),new Double(price),Double.MAX_VALUE,false, amain);
           }
       }
        } else {
           if (price == 0.0d) {
               clearAt(time,amain);
           } else {
               aVolume.addPoint(tick.isReversal(),new Date (time),  new Double(volume));
               emitPoint(tick.isReversal(),new Date(time),new Double(price),Double.MAX_VALUE,false, amain);
               clearAt(time,amain);
           }
        }
    }
}
