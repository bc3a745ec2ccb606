package belvalio.chart;

import java.util.Iterator;

/**
 * Walks the graphs of a chart that a filter picks; remove takes the last graph returned out of the
 * chart.
 */
public interface GraphIterator extends Iterator<TwsGraphSettings> {
    /** Takes every remaining picked graph out of the chart. */
    void removeAll();
}
