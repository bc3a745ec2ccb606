/*
 * Ties a series' items (SeriesItems) to its bars (HighLowDataSeries) and to the names it is shown
 * under; SeriesCollection hands these out.
 */
package cybezo.data.series;

/**
 * One series of a chart's data set, with the names it is shown under.
 */
public interface SeriesEntry {
    SeriesItems getItems();

    /** @return the bars of the series */
    solleza.data.HighLowDataSeries getSeries();

    /** @return the name of the series, shared by the series of one chain */
    String getName();

    /** @return the text that describes what the series shows */
    String getDescription();
}
