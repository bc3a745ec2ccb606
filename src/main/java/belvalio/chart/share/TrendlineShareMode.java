/*
 * Each constant carries two flags: whether trendlines are shared at all, and whether sharing is
 * limited to charts of one bar size. The declaration order doubles as a ranking that narrower
 * compares. boundBarSize drops the bar size from a share key unless the mode binds it, so SHARED
 * keys ignore bar size while SHARED_PER_BAR_SIZE keys keep it.
 */
package belvalio.chart.share;

import cybezo.settings.ChartWindowConfig;

/**
 * Whether the trendlines of a chart are its own (DISTINCT) or shared with the other charts of the
 * same graph, either whatever their bar size or only with those of the same bar size.
 */
public enum TrendlineShareMode {
    // Listed from the narrowest sharing to the widest.
    DISTINCT(false, false),
    SHARED_PER_BAR_SIZE(true, true),
    SHARED(true, false);

    private final boolean m_shared;
    private final boolean m_barSizeBound;

    TrendlineShareMode(boolean shared, boolean barSizeBound) {
        m_shared = shared;
        m_barSizeBound = barSizeBound;
    }

    public boolean shared() {
        return m_shared;
    }

    /** @return true when only charts of the same bar size share */
    public boolean barSizeBound() {
        return m_barSizeBound;
    }

    /** @return true when this mode shares with fewer charts than the other one */
    public boolean narrower(TrendlineShareMode other) {
        // Relies on declaration order: DISTINCT (0) is narrower than SHARED_PER_BAR_SIZE (1),
        // which is narrower than SHARED (2). Reordering the constants changes every answer, and a
        // mode is never narrower than itself.
        return ordinal() < other.ordinal();
    }

    /** @return the bar size for a share key: the given one when this mode binds it, else null */
    public Long boundBarSize(Long barSize) {
        return m_barSizeBound ? barSize : null;
    }

    /** @return the mode the chart window config is set to; DISTINCT without a config */
    public static TrendlineShareMode fromConfig(ChartWindowConfig config) {
        return config == null || config.getTrendlineShareMode() == null ? DISTINCT : config.getTrendlineShareMode();
    }
}
