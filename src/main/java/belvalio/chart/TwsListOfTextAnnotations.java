package belvalio.chart;

import java.util.ArrayList;

/**
 * The text notes of a chart.
 */
public class TwsListOfTextAnnotations extends ArrayList<TwsTextAnnotation> {
    private static final long serialVersionUID = 1L;
}
