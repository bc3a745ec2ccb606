/*
 * A checked exception with only a message, so callers must catch or declare it; no cause is kept.
 */
package belvalio.chart;

/**
 * A saved chart could not be restored from its settings.
 */
public class ChartSettingsException extends Exception {
    private static final long serialVersionUID = 1L;

    public ChartSettingsException(String message) {
        super(message);
    }
}
