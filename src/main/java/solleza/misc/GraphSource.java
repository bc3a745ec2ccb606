package solleza.misc;

import belvalio.chart.TwsGraphSettings;

/**
 * Something a chart draws from one graph: it gives that graph's settings.
 */
public interface GraphSource {

    /** @return the settings of the graph; null while it has none */
    TwsGraphSettings getGraphSettings();
}
