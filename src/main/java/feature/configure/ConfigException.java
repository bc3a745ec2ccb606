/*
 * Checked exception a settings page throws to refuse its values; TimePeriodFilter.applyAll catches
 * it and shows its message.
 */
package feature.configure;

/**
 * A settings page refused its values (the user is asked to correct them before OK closes the window).
 */
public class ConfigException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Refused on the page's component; quiet when the user already saw why (e.g. chose to abort). */
    public ConfigException(String message, java.awt.Component component, String field, boolean report) {
        super(message);
        this.component = component;
        this.field = field;
        this.report = report;
    }

    /**
     * Transient, so a serialized exception drops the component and keeps only field and report.
     */
    private transient java.awt.Component component;
    private String field;
    private boolean report;
}
