package solleza.settings;

/**
 * Where the items of a chart series come from: the series' own data ({@link #DEFAULT}) or one side
 * of the quote ({@link #BID}, {@link #ASK}). Each kind has a code that items carry as their source
 * type. Also lists the kinds of series a chart can show.
 */
public final class ChartSettings {
    public static final ChartSettings DEFAULT = new ChartSettings(0, "default");
    public static final ChartSettings BID = new ChartSettings(1, "bid");
    public static final ChartSettings ASK = new ChartSettings(2, "ask");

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
    public static final BarSize SECONDARY_ADJUSTABLE = new BarSize(2, "secondary adjustable");


    private final int m_code;
    private final String m_name;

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
        return code == BID.m_code || code == ASK.m_code;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
