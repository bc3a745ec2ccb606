package solleza.data;

/**
 * Takes one value out of a series.
 */
interface ValueSink {
    /** Stores the value at the index of the series. */
    void assign(int index, SeriesAccessor seriesAccessor);
}
