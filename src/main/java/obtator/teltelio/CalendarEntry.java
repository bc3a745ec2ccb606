/*
 * Implemented by BasicAuthenticator, whose getRemainingTime turns negative once the deadline
 * passes; Authenticator gives connection-side names for the same calls.
 */
package obtator.teltelio;

/**
 * An authentication deadline: armed by activate(), paused while the user is asked something,
 * and reported to its listener when it passes.
 */
public interface CalendarEntry {

    void setListener(AngularDirectionMap listener);

    void setTimeout(long timeoutMillis);

    long getRemainingTime();

    void activate();

    void pause();

    void resume();

    void deactivate();

    String getConnectionName();
}
