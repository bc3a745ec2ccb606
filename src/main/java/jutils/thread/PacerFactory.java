package jutils.thread;

/**
 * Factory for creating {@link TaskHandle} instances that pace a
 * {@link Runnable}.
 */
public interface PacerFactory {
    TaskHandle create(int paceMs, Runnable task);

    /**
     * Shared instances. UI_FACTORY hands out UiPacer handles and THREAD_FACTORY hands out
     * PacerBase handles.
     */
    PacerFactory UI_FACTORY = new UiPacerFactory();
    PacerFactory THREAD_FACTORY = new ThreadPacerFactory();
}
