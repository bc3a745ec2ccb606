/*
 * Placeholder parameters with null graph settings, so isDummy is true, and setting graph settings
 * only logs an error.
 */
package solleza;

import belvalio.chart.TwsGraphSettings;

import jutils.CommonUtils;

final class DummyGraphParameters extends GraphParameters {

    DummyGraphParameters() {
        super(null);
    }

    @Override
    void setGraphSettings(TwsGraphSettings graphSettings) {
        CommonUtils.logError("Write not allowed on Dummy instance");
    }
}
