/*
 * Single callback that a PeriodicTask calls on each of its runs.
 */
package solleza;

/**
 * Something a {@link PeriodicTask} updates once a second.
 */
interface PeriodicUpdater {
    void update();
}
