package jutils.thread;

/**
 * Basic lifecycle contract for components that perform background work.
 */
public interface Startable {
    /** Launches the component's internal activity. */
    public void start();
    /** Tears down internal activity. */
    public void stop();
}
