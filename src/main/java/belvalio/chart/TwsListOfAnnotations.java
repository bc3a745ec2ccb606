package belvalio.chart;

import java.util.ArrayList;

/**
 * The trendlines of a chart.
 */
public class TwsListOfAnnotations extends ArrayList<TwsChartAnnotation> {
    private static final long serialVersionUID = 1L;
}
