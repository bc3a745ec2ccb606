/*
 * Extends JFreeChart's XYDataset with access by series index to the entry, the items, the label,
 * the chain name and the adjusted y value; findEntry is the only lookup by name.
 */
package cybezo.data.series;

import org.jfree.data.xy.XYDataset;

/**
 * The data set of a chart: its series, each with its entry, items and the names of its chain.
 */
public interface SeriesCollection extends XYDataset {
    SeriesEntry getEntry(int series);

    /** @return the entry of the series with this name, or null */
    SeriesEntry findEntry(String name);

    SeriesItems getItems(int series);

    SeriesItems getSeries(int series);

    /** @return the label shown for the series */
    String getLabel(int series);

    /** @return the name of the chain the series belongs to */
    String getChainName(int series);

    /** @return the y value of the item as the chart draws it, after the series' adjustment */
    double getAdjustedYValue(int series, int item, boolean adjusted);
}
