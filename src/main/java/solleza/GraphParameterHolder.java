/*
 * Exposes the graph settings of a chart part, with a settable range of item indices and an enabled
 * flag.
 */
package solleza;

import belvalio.chart.TwsGraphSettings;

/**
 * The graph a part of a chart draws, with the range of its items shown and whether it is on.
 */
public interface GraphParameterHolder {
    TwsGraphSettings getGraphSettings();

    int getStartIndex();

    void setStartIndex(int startIndex);

    int getEndIndex();

    void setEndIndex(int endIndex);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
