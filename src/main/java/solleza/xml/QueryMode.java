/*
 * QueryFactory.buildQueries writes the name of one of these constants as a query's step.
 */
package solleza.xml;

/**
 * How a tick query walks from its start: forward or backward in time, or a given number of ticks
 * forward.
 */
public enum QueryMode {
    FORWARD,
    BACKWARD,
    TICK_COUNT
}
