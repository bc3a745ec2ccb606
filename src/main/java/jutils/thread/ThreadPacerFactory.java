/*
 * Returns the handle built by PacerBase.create for the given pace and task.
 */
package jutils.thread;

/**
 * Creates {@link PacerBase} instances.
 */
final class ThreadPacerFactory implements PacerFactory {
    @Override public TaskHandle create(int pace, Runnable task) {
        return PacerBase.create(pace, task);
    }
}
