/*
 * Passes each create call to UiPacer.create with the same pace and task.
 */
package jutils.thread;

/**
 * Creates {@link UiPacer} instances.
 */
final class UiPacerFactory implements PacerFactory {
    @Override public TaskHandle create(int pace, Runnable task) {
        return UiPacer.create(pace, task);
    }
}
