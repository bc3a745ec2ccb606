/*
 * Dispatches a tick to a handler chosen by its type name, and gives handlers shared helpers for
 * scaling prices and writing points. forField looks the name up in a static map that is filled
 * once when the class loads, and the four handler instances are shared across all names. Handlers
 * call computeScale for the price factor. They call clearAt or emitPoint to write a point, and
 * both helpers also write it to the series' sub-series.
 */
package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Tick;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import belvalio.Settings;
import belvalio.chart.TwsGraphSettings;

import optionmodel.ScaleFactors;

/**
 * Handles a tick for a series; the handler is chosen by the tick type name.
 */
public abstract class TickHandler {
    /**
     * These instances must be created before the static block below fills the map; static
     * initializers run in textual order, so moving them after it would store nulls.
     */
    private static final TickHandler NO_OP = new NoOpTickHandler();
    private static final TickHandler MID_POINT = new SizeTickHandler();
    private static final TickHandler LAST = new LastTickHandler();
    private static final TickHandler TIME = new TimeTickHandler();

    private TickHandler(){
    }

    public abstract void handle(Settings hd, Tick tick,long time,ChartSeries amain,ChartSeries aVolume); 

    /** Computes the scaling factor applied to tick prices. */
    public static double computeScale(Settings hd,ChartSeries main) {
        // In mode 0 the factor is 1 unless the series has graph settings, is a spread, and the
        // Settings do not ask for unscaled spreads; only then is it ScaleFactors.SPREAD_SCALE.
        if (HighLowDataItem.sessionMode==0) {
        double scale = 1.0d;
        TwsGraphSettings graphSettings = main.getGraphSettings();
        if (graphSettings==null) {
		return scale;
	    }
        if (!main.getGraphSettings().getSpreadSettings().isSpread()) {
		return scale;
	    }
        if (! hd.useUnscaledSpreads()) {
		return ScaleFactors.SPREAD_SCALE;
	    }
        return scale;
        }
        // In other modes a non-spread series gets SPREAD_SCALE and a spread gets 1; the series
        // must have graph settings here, or this line throws.
        if (!main.getGraphSettings().getSpreadSettings().isSpread()) {
		return ScaleFactors.SPREAD_SCALE;
        }
        return 1.0d;
    }

    /** Factory: resolves the right handler for a tick type label. */
    public static TickHandler forField(String tick) {
        // An unknown name gives null from the map; only mode 0 swaps in the no-op handler, so
        // callers in other modes can receive null.
        TickHandler tickHandler = HANDLERS_BY_FIELD.get(tick);
        if (HighLowDataItem.sessionMode==0) {
        if (tickHandler==null) {
		tickHandler = NO_OP;
	    }
        }
        return tickHandler;
    }

    /**
     * Each concrete handler passes null here; the parameter only makes a package-visible
     * constructor while the no-argument one stays private.
     */
    TickHandler(NoOpTickHandler handler) {
        this();
    }

    /** Adds an empty point at the given time to the series and its sub-series. */
    static void clearAt(long time,ChartSeries item) {
        emitEmptyAt(time,item);
    }

    /** Adds a point to the series and its sub-series. */
    static void emitPoint(boolean reversal,Date time,Double value,double v,boolean isNewRow,ChartSeries item2 ) {
        emitToSeries(reversal,time, value, v, isNewRow,item2);
    }

    /**
     * Several names share one instance: for example "Bid" and "Ask" both map to the
     * SizeTickHandler, and the four call/put names map to the TimeTickHandler.
     */
    private final static Map<String ,TickHandler > HANDLERS_BY_FIELD = new HashMap<>();
    static{
    HANDLERS_BY_FIELD.put("Last", LAST);
    HANDLERS_BY_FIELD.put("MidPoint", MID_POINT);
    HANDLERS_BY_FIELD.put("Bid", MID_POINT);
    HANDLERS_BY_FIELD.put("Ask", MID_POINT);
    HANDLERS_BY_FIELD.put("HistVol", MID_POINT);
    HANDLERS_BY_FIELD.put("OptionImpliedVol", MID_POINT);
    HANDLERS_BY_FIELD.put("CallOpenInterest", TIME);
    HANDLERS_BY_FIELD.put("PutOpenInterest", TIME);
    HANDLERS_BY_FIELD.put("CallLast", TIME);
    HANDLERS_BY_FIELD.put("PutLast", TIME);
    HANDLERS_BY_FIELD.put("Prem", MID_POINT);
    HANDLERS_BY_FIELD.put("BidYield", MID_POINT);
    HANDLERS_BY_FIELD.put("AskYield", MID_POINT);
    HANDLERS_BY_FIELD.put("LastYield", MID_POINT);
    HANDLERS_BY_FIELD.put("AuctionImbalance", MID_POINT);
    HANDLERS_BY_FIELD.put("AuctionIndicLast", MID_POINT);
    }

    private final static void emitEmptyAt(long time,ChartSeries item) {
        // An empty point uses Double.MAX_VALUE for both the value and the bound, with reversal set
        // to true.
        emitToSeries(true,new Date(time), new Double(Double.MAX_VALUE), Double.MAX_VALUE, false,item);
    }

    private final static void emitToSeries(boolean reversal, Date time,Double value,double v,boolean isNewRow,ChartSeries item) {
        // In mode 0 the returned index is discarded and every sub-series gets the point from index
        // 0; in other modes the loop starts at that index and writes one sub-series only.
        int first = item.addPointWithBounds(reversal,time,value,v,isNewRow);
        if (HighLowDataItem.sessionMode==0) {
        if (item.getSubSeries()==null) {
		return;
	}
        first = 0;
        }
        for (int i =first;i<item.getSubSeries().length;i++) {
            item.getSubSeries()[i].addPointWithBounds(reversal,time,value,v, isNewRow);
            if (HighLowDataItem.sessionMode!=0) {
                break;
            }
        }
    }
}
