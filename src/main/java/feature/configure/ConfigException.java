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
}
