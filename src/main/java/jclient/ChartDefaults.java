/*
 * Holds the option-bit test for new charts and a shared rule that picks a graph's series when its
 * current series is not among those allowed.
 */
package jclient;

/**
 * The option bits a chart is made with (a bit mask: 4 resets the period, series and boundaries to
 * their defaults, 2 turns Chart Trader on).
 */
public final class ChartDefaults {

    private ChartDefaults() {
    }

    /** Whether the bit (or bits) of the flag are set in the options. */
    public static boolean hasFlag(int options, int flag) {
        // True when any bit of flag is set: options 6 with flag 4 gives true, and options 2 with
        // flag 5 gives false.
        return (options & flag) != 0;
    }

    /** Gives a chart graph the series it shows, from its default and optional series. */
    public interface SeriesApplier {
        void apply(belvalio.chart.TwsChartSettings settings, belvalio.chart.TwsGraphSettings graph,
                java.util.List<?> defaults, java.util.List<?> optional);
    }

    /** A graph whose series is neither a default nor an optional one shows the first default. */
    public static final SeriesApplier SERIES_APPLIER = (settings, graph, defaults, optional) -> {
        Object current = graph.getSeriesType();
        // Empty defaults leave the graph alone. Otherwise the first default is cast to SeriesType,
        // so the list must hold SeriesType values.
        if (!defaults.isEmpty() && !defaults.contains(current) && !optional.contains(current)) {
            graph.setSeriesType((solleza.settings.SeriesType) defaults.get(0));
        }
    };
}
