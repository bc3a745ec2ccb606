package solleza;

import java.util.Date;
import java.util.List;

import belvalio.chart.TwsGraphSettings;

/**
 * The request state of a chart view (HmdsChartView.getRequestState): it makes the settings of a
 * query from a graph's settings and starts the queries of the view.
 */
public interface SearchEntry {

    /** @return the settings to query with for the graph: a copy the query may change */
    TwsGraphSettings createQuerySettings(TwsGraphSettings settings);

    /**
     * Starts the query of the settings for the period (or, with no period, for the length in
     * bars), with the filters given.
     */
    void startQuery(TwsGraphSettings settings, List filters, Date startDate, Date endDate, long length, QueryType queryType);
}
