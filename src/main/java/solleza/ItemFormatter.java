/*
 * Static helpers for chart items: they parse and format bar times, choose a display mode and a
 * price format, name series symbols, and work out how far back bars can be loaded. getStartTime
 * combines the fixed bar limit from BarLimits with head timestamps read from the shared Store.
 * isPeriodRestricted checks a period against the same limit.
 */
package solleza;

import jutils.ArrayUtils;
import jutils.TradingTime;

/**
 * Formatting helpers of chart items: times given as text are read in the forms TradingTime reads.
 */
public final class ItemFormatter {

    private ItemFormatter() {
    }

    /**
     * @return the time the text gives, in milliseconds; 0 when the text is empty or gives no
     *         time
     */
    public static long parseTime(String text) {
        if (ArrayUtils.isEmpty(text)) {
            return 0;
        }
        TradingTime time = TradingTime.parse(text);
        // A null from TradingTime.parse gives 0, the same as empty text.
        return time == null ? 0 : time.getTimeInMillis();
    }

    /** @return a date and time format of the zone (the axis labels of a chart in that zone) */
    public static java.text.DateFormat create(java.util.TimeZone zone) {
        // Uses the SHORT date and SHORT time styles of the default locale.
        java.text.DateFormat format = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT);
        format.setTimeZone(zone);
        return format;
    }

    /** @return the display mode of the graph: 1 (percent change) for a graph compared with an index, else 0 (prices) */
    // guess: compared graphs are the ones the tree shows in percent change
    public static int resolveMode(belvalio.chart.TwsGraphSettings graph) {
        return graph.isCompareIndex() || graph.isCompareToIndex() ? 1 : 0;
    }

    /** @return the time cut to the whole second it falls in (items are timed to the second) */
    public static long normalizeTime(long time) {
        // floorDiv rounds toward negative infinity, so times before the epoch also go down: −1500
        // gives −2000, where plain division would give −1000.
        return Math.floorDiv(time, 1000L) * 1000L;
    }

    /** Whether the template's data is shown whole (no filter on its steps): a template without a source is. */
    public static boolean isUnfiltered(belvalio.chart.ChartSource template) {
        return template == null || template.isEmpty() || template.isGroupSource();
    }

    /**
     * The earliest time bars of the step can be loaded from for the contracts: as many bars back
     * from now as the bar limit allows (complete bars end at the last full bar), but not before the
     * contracts' data starts (their head timestamps, once known). Long.MAX_VALUE (not valid) when
     * there is no step or no contract.
     */
    public static long getStartTime(boolean completeBars, solleza.settings.TimeStep step,
            solleza.settings.ChartSettings source, jclient.Contract2[] contracts) {
        if (step == null || step.getMillis() <= 0 || contracts == null || contracts.length == 0) {
            return Long.MAX_VALUE;
        }
        long now = System.currentTimeMillis();
        // Example: for 5-minute bars, going 2000 bars back is 600,000,000 ms (about 6.9 days).
        // With complete bars, the end is now passed through the step's floorTo first.
        long end = completeBars ? step.floorTo(now) : now;
        long start = end - step.getMillis() * BarLimits.MAX_BARS;
        // the head timestamps are stored as HeadTimestampService asks them: all hours, quotes or trades by the source
        solleza.settings.TimeFlags flags = source != null && solleza.settings.ChartSettings.isSpecialSource(source.getCode())
                ? solleza.settings.ChartSettings.QUOTES : solleza.settings.ChartSettings.TRADES;
        for (jclient.Contract2 contract : contracts) {
            // Each contract's stored head timestamp can only raise the start. A missing one
            // defaults to Long.MIN_VALUE and changes nothing, so the contract whose data starts
            // latest decides.
            start = Math.max(start, solleza.store.Store.getInstance().get(new solleza.store.StoreKey(contract, false,
                    solleza.settings.PeriodBoundaries.getDataType(contract), flags), Long.MIN_VALUE));
        }
        return start;
    }

    /** Whether the period is longer than the bars the schedule allows to load. */
    public static boolean isPeriodRestricted(solleza.settings.TimePeriod period,
            cybezo.data.TradingSchedule schedule, boolean excessAllowed) {
        // Always checks the START step against the normal limit. When excess is allowed, no period
        // counts as restricted.
        return period != null && !excessAllowed
                && !BarLimits.fitsInPeriod(solleza.settings.PeriodBoundaries.START, period, schedule, false);
    }
    /** The format of the contract's prices: the decimals and tick of its market rules. */
    public static jmarketrules.FilterOptions getPriceFormat(jclient.Contract2 contract) {
        return contract == null ? jmarketrules.FilterOptions.DEFAULT : contract.getPriceFormatter();
    }

    /**
     * Names the symbols of a graph's series as the graph's settings give them: the symbol, then
     * the graph's exchange as the last word when it has one.
     */
    public static java.util.function.UnaryOperator<String> forSettings(belvalio.chart.TwsGraphSettings settings) {
        String exchange = settings.getConidExchange().getExchange();
        // The exchange is read once, when the operator is made, so later changes to the settings
        // do not reach it. An empty exchange leaves the symbol unchanged.
        return symbol -> ArrayUtils.isEmpty(exchange) ? symbol : symbol + " " + exchange;
    }
    /**
     * @return the label of the time: the time as the format writes it (for a bar of a second or
     *         longer first cut to its whole second, as items are timed), and the time itself
     */
    public static jutils.TickLabel formatTime(java.util.Date time, java.text.DateFormat format, long interval) {
        // Times for intervals under 1000 ms are formatted as they are. For longer intervals,
        // 12:00:01.750 is formatted as 12:00:01, while the label keeps the original Date.
        return new jutils.TickLabel(format.format(interval >= 1000L ? new java.util.Date(normalizeTime(time.getTime())) : time), time);
    }

    /** @return the axis label of the time (formatTime) */
    public static jutils.TickLabel createLabel(java.util.Date time, java.text.DateFormat format, long interval) {
        return formatTime(time, format, interval);
    }

    /** @return the axis label of the item: the label of its start time */
    public static jutils.TickLabel createLabel(solleza.data.HighLowDataItem item, java.text.DateFormat format, long interval) {
        return createLabel(item.getStartDate(), format, interval);
    }
}
