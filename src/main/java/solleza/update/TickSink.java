/*
 * Single-method receiver for the GraphUpdate ticks that an updater pushes.
 */
package solleza.update;

/**
 * Takes the ticks an updater produces (IndicatorAdapter hands on indicator results as new ticks).
 */
interface TickSink {

    void accept(GraphUpdate tick);
}
