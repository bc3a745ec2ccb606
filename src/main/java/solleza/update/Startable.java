/*
 * Start/stop lifecycle pair for components that subscribe to data and later release it.
 */
package solleza.update;

public interface Startable {
    void start();
    void stop();
}
