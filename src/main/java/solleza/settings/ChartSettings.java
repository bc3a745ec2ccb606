/*
 * Defines a closed set of source kinds, each a private instance with an int code and a name. It
 * also gathers shared chart constants: source types, request flags, series types and adjustable
 * bar sizes. isSpecialSource tells the quote-side codes apart, and the static lists depend on
 * nothing but their flag arguments.
 */
package solleza.settings;

/**
 * Where the items of a chart series come from: the series' own data ({@link #DEFAULT}) or one side
 * of the quote ({@link #BID}, {@link #ASK}). Each kind has a code that items carry as their source
 * type. Also lists the kinds of series a chart can show.
 */
public final class ChartSettings {
    /**
     * Codes 0 to 3, with PNL below, are what isSpecialSource compares, so a new kind needs a code
     * distinct from these.
     */
    public static final ChartSettings DEFAULT = new ChartSettings(0, "default");
    public static final ChartSettings BID = new ChartSettings(1, "bid");
    public static final ChartSettings ASK = new ChartSettings(2, "ask");
    /** The names of the two series of a graph whose tooltips show each other's value. */
    public static final class SeriesNames {
        private SeriesNames() {
        }

        /**
         * @param mode the graph's display mode (ItemFormatter.resolveMode): 0 prices, 1 percent change
         * @return the graph's percent-change series, then its 52-week series
         */
        // guess: no file builds the series of a graph yet; whoever does names them so
        public String[] resolve(belvalio.chart.TwsGraphSettings graph, int mode) {
            // graph must be non-null. For a graph named X, mode 1 gives X% and X 52W, while mode 0
            // or any other mode gives X and X 52W.
            return new String[] { graph.getName() + (mode == 1 ? "%" : ""), graph.getName() + " 52W" };
        }
    }

    /**
     * One shared instance, because resolve keeps no state.
     */
    public static final SeriesNames SERIES_NAMES = new SeriesNames();

    /** The profit and loss of the user's position in the contract (computed here, not asked of the server). */
    public static final ChartSettings PNL = new ChartSettings(3, "pnl");

    /** A series made from its own data: updated from market data, missed bars filled. */
    public static final SourceType DEFAULT_SOURCE = new SourceType("default", true, true);
    /** A series made from another source of the contract's market data, such as its ticks. */
    public static final SourceType ALTERNATE_SOURCE = new SourceType("alternate", true, true);

    /** Requests for trades. */
    public static final TimeFlags TRADES = new TimeFlags("TRADES");
    /** Requests for quotes. */
    public static final TimeFlags QUOTES = new TimeFlags("QUOTES");

    public static final SeriesType PRIMARY_SERIES = new SeriesType("primary");
    public static final SeriesType SECONDARY_SERIES = new SeriesType("secondary");
    public static final SeriesType TERTIARY_SERIES = new SeriesType("tertiary");
    public static final SeriesType EXTENDED_SERIES = new SeriesType("extended");
    public static final SeriesType AUXILIARY_SERIES = new SeriesType("auxiliary");

    // guess: no file names the bar sizes a chart can adjust; one for the primary and one for the secondary graphs
    public static final BarSize PRIMARY_ADJUSTABLE = new BarSize(1, "primary adjustable");
    /**
     * Neither name is default, so isDefault returns false for both.
     */
    public static final BarSize SECONDARY_ADJUSTABLE = new BarSize(2, "secondary adjustable");

    /** The bar sizes a graph of the source can have: the default, then the adjustable ones. */
    // guess: the tree gives no per-source bar sizes; every source offers the same ones
    public static java.util.List<BarSize> barSizesFor(belvalio.chart.ChartSource source) {
        // Ignores the source; Arrays.asList gives a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return java.util.Arrays.asList(BarSize.DEFAULT, PRIMARY_ADJUSTABLE, SECONDARY_ADJUSTABLE);
    }

    /** The series a graph of the source can show; the extended series only when asked for. */
    public static java.util.List<SeriesType> availableSeries(belvalio.chart.ChartSource source, boolean extended) {
        // A new ArrayList on each call that the caller may change: three types, or four with
        // extended, and AUXILIARY_SERIES is never included.
        java.util.List<SeriesType> list = new java.util.ArrayList<SeriesType>(
                java.util.Arrays.asList(PRIMARY_SERIES, SECONDARY_SERIES, TERTIARY_SERIES));
        if (extended) {
            list.add(EXTENDED_SERIES);
        }
        return list;
    }

    /** The shortest period a chart of this kind shows: the first preset. */
    public TimePeriod getMinimumPeriod() {
        // Reads the shared presets and no field, so every kind returns the same period.
        return PeriodPresets.getPeriods(false)[0];
    }

    /** The longest period a chart of this kind shows, longer when long periods are allowed. */
    public TimePeriod getMaximumPeriod(boolean allowLong) {
        return PeriodPresets.getMaxPeriodFor(allowLong);
    }

    private final int m_code;
    private final String m_name;

    /**
     * Private in a final class, so the constants here are the only instances and comparing by
     * identity works.
     */
    private ChartSettings(int code, String name) {
        m_code = code;
        m_name = name;
    }

    /** @return the code items from this source carry as their source type */
    public int getCode() {
        return m_code;
    }

    /**
     * @return true for the code of a source that gives one side of the quote only; such items do
     *         not decide whether a bar is empty
     */
    public static boolean isSpecialSource(int code) {
        // Compares codes only: 1 and 2 give true, and 0 and 3 give false.
        return code == BID.m_code || code == ASK.m_code;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
