package jutils.thread;

/**
 * General purpose paced calling of a {@link Runnable}.
 */
public class TaskPacer extends BasePacer {
    /**
     * Set once at construction, and every runNow submits this same instance.
     */
    private final Runnable task;

    /**
     * Initializes a new TaskPacer with a default name 'generic pacer'.
     *
     * @param pace paced value.
     * @param task the task.
     */
    public TaskPacer(int pace, Runnable task) {
        // Uses the name "generic pacer" when none is given.
        super("generic pacer", pace);
        this.task = task;
    }

    /**
     * Initializes a new TaskPacer with a name.
     *
     * @param name the pacer's name.
     * @param pace paced value.
     * @param task the task.
     */
    public TaskPacer(final String name, int pace, final Runnable task) {
        super(name, pace);
        this.task = task;
    }

    /**
     * Submits the underlying task to this pacer.
     */
    public void runNow() {
        submit(task,true);
    }
}
