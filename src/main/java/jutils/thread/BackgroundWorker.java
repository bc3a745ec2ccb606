/*
 * Runs a background computation in the manner of SwingWorker. doInBackground runs on a shared pool
 * thread, published chunks and progress reach the event dispatch thread in batches, and done() is
 * called there when the task ends. run() drives a FutureTask wrapping a WorkerCallable, which sets
 * state STARTED before calling doInBackground. WorkerFutureTask then schedules done() and sets
 * state DONE. Property changes go through EdtPropertyChangeSupport, so listeners are called on the
 * event dispatch thread. The publish and progress queues are created lazily and feed one static
 * timer-driven queue shared by all workers.
 */
package jutils.thread;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public abstract class BackgroundWorker<T, V> implements Future<T>, Runnable {
    /**
     * Upper limit on threads for the pool that getExecutor builds.
     */
    private static final int MAX_POOL_SIZE = 10;
    /**
     * Volatile so that getProgress on any thread sees the latest value written by setProgress.
     */
    private volatile int progress;
    private volatile SwingWorker.StateValue state;
    private final FutureTask<T> futureTask;
    private final PropertyChangeSupport changes;
    /**
     * Stays null until the first publish call creates it.
     */
    private BatchProcessor<V> publishQueue;
    /**
     * Created by the first progress change made while a "progress" listener is registered.
     */
    private BatchProcessor<Integer> progressQueue;
    /**
     * Shared by all workers. It batches done callbacks, property events and the chunk and progress
     * publishers, and runs them on a Swing timer.
     */
    private static final BatchProcessor<Runnable> edtQueue = new TimerBatchProcessor(null);
    /**
     * Built lazily by getExecutor while holding the class lock.
     */
    private static ExecutorService executor = null;

    protected abstract T doInBackground() throws Exception;

    /**
     * The listener support uses this worker as the event source, and the state starts as PENDING.
     */
    public BackgroundWorker() {
        WorkerCallable callable = new WorkerCallable(this);
        this.futureTask = new WorkerFutureTask(this, callable);
        this.state = SwingWorker.StateValue.PENDING;
        this.changes = new EdtPropertyChangeSupport(this, this);
        this.publishQueue = null;
        this.progressQueue = null;
    }

    @Override
    public final void run() {
        // Running the FutureTask calls doInBackground on the current thread. A FutureTask runs
        // only once, so a later run() or execute() does not repeat the work.
        this.futureTask.run();
    }

    /**
     * The publish queue is created under the lock, so two threads publishing for the first time
     * share one queue. ChunkPublisher later passes every chunk gathered since its last run to
     * process() in a single list, so one call can hold several publish calls' worth of chunks.
     */
    protected final void publish(V... chunks) {
        synchronized (this) {
            if (Animation.guard == 0) {
                if (this.publishQueue == null) {
                    this.publishQueue = new ChunkPublisher<>(this);
                }
            }
        }
        this.publishQueue.add(chunks);
    }

    /**
     * Called on the event dispatch thread with the chunks batched since the previous call. It does
     * nothing unless a subclass overrides it.
     */
    protected void process(List<V> list) {
    }

    /**
     * Called once the task has completed, been cancelled or failed. It is always called on the
     * event dispatch thread, directly or through the shared queue.
     */
    protected void done() {
    }

    /**
     * Takes values from 0 to 100 and ignores a value equal to the current one. For example, going
     * from 40 to 55 stores 55 at once and queues the pair [40, 55], but only if a "progress"
     * listener exists. Since ProgressPublisher fires from the first queued value to the last, a
     * burst 40→55→70 reaches listeners as one change, 40→70.
     */
    protected final void setProgress(int value) {
        int _flag = Animation.guard;
        if (_flag == 0) {
            if (value < 0) {
                throw new IllegalArgumentException("the value should be from 0 to 100");
            }
        }
        if (_flag == 0) {
            if (value > 100) {
                throw new IllegalArgumentException("the value should be from 0 to 100");
            } else if (this.progress == value) {
                return;
            }
        } else if (value == 100) {
            return;
        }
        // The field is updated before the listener check, so getProgress stays current even when
        // nobody is listening.
        int oldProgress = this.progress;
        this.progress = value;
        if (_flag == 0) {
            PropertyChangeSupport changeSupport = getChangeSupport();
            if (!changeSupport.hasListeners("progress")) {
                return;
            }
        }
        synchronized (this) {
            if (_flag == 0) {
                if (this.progressQueue == null) {
                    this.progressQueue = new ProgressPublisher<>(this);
                }
            }
        }
        this.progressQueue.add(new Integer[]{Integer.valueOf(oldProgress), Integer.valueOf(value)});
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void execute() {
        getExecutor().execute(this);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.futureTask.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        return this.futureTask.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.futureTask.isDone();
    }

    @Override
    public final T get() throws InterruptedException, ExecutionException {
        return this.futureTask.get();
    }

    @Override
    public final T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.futureTask.get(timeout, unit);
    }

    public final void addListener(PropertyChangeListener listener) {
        getChangeSupport().addPropertyChangeListener(listener);
    }

    public final void removeListener(PropertyChangeListener listener) {
        getChangeSupport().removePropertyChangeListener(listener);
    }

    public final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        getChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
    }

    public final PropertyChangeSupport getChangeSupport() {
        return this.changes;
    }

    /**
     * Reports DONE as soon as the future has finished, even before WorkerFutureTask has stored the
     * DONE state. Otherwise it returns the stored state.
     */
    public final SwingWorker.StateValue getState() {
        BackgroundWorker<T, V> _this;
        int _flag = Animation.guard;
        if (_flag == 0) {
            _this = this;
            if (_this.isDone()) {
                return SwingWorker.StateValue.DONE;
            }
        }
        _this = this;
        return _this.state;
    }

    /**
     * The "state" event goes through EdtPropertyChangeSupport, so it reaches listeners on the
     * event dispatch thread whichever thread calls this.
     */
    private void setState(SwingWorker.StateValue _state) {
        SwingWorker.StateValue _oldState = this.state;
        this.state = _state;
        firePropertyChange("state", _oldState, _state);
    }

    /**
     * On the event dispatch thread, done() runs at once. From any other thread it is put on the
     * shared timer queue.
     */
    private void notifyDone() {
        int _flag = Animation.guard;
        Runnable doneEDT = new DoneCallbackTask(this);
        if (_flag == 0) {
            if (SwingUtilities.isEventDispatchThread()) {
                doneEDT.run();
                if (_flag == 0) {
                    return;
                }
            }
        }
        edtQueue.add(doneEDT);
    }

    /**
     * Builds the pool on first use. It has core size 0, at most MAX_POOL_SIZE threads, idle
     * threads that end after 5 seconds, an unbounded LinkedBlockingQueue, and threads from
     * WorkerThreadFactory.
     */
    private static synchronized ExecutorService getExecutor() {
        ExecutorService manager = executor;
        if (Animation.guard != 0) {
            return manager;
        }
        if (manager == null) {
            WorkerThreadFactory threadFactory = new WorkerThreadFactory();
            executor = new GatedExecutor(0, MAX_POOL_SIZE, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        }
        return executor;
    }

    /**
     * Package-level hook so that WorkerCallable and WorkerFutureTask can change the private state.
     */
    static void setStateFrom(BackgroundWorker worker, SwingWorker.StateValue state2) {
        worker.setState(state2);
    }

    /**
     * Package-level hook for WorkerFutureTask to start the done() callback.
     */
    static void fireDone(BackgroundWorker bg) {
        bg.notifyDone();
    }

    /**
     * Gives publishers and EdtPropertyChangeSupport access to the shared queue.
     */
    static BatchProcessor getEdtQueue() {
        return edtQueue;
    }
}
