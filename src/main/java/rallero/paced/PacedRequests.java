/*
 * Keeps, per request id, a listener and a timer task. add registers both and schedules the task on
 * this instance's own daemon timer; deliver routes an answer to its listener by the response's
 * request id; cancel removes every request of one listener. A final delivery (done) removes both
 * entries and cancels the task, while a partial delivery leaves them in place, so the time-out
 * covers the whole answer. The maps are used only under the instance's monitor, and listeners are
 * called outside it.
 */
package rallero.paced;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

import solleza.xml.Query;
import solleza.xml.QueryResponse;

/**
 * The requests a paced client has out: each waits for its answer until a timeout, after which it
 * is answered with a time-out error. An answer (or the time-out) goes to the request's listener
 * once; a cancelled request is answered no more.
 */
public class PacedRequests {
    /** The kind of a delivery made because the server did not answer in time. */
    public static final int TIMEOUT_TYPE = -1;
    /** The kind of a delivery of the server's answer. */
    public static final int RESPONSE_TYPE = 0;

    private final long timeoutMillis;
    /**
     * One daemon timer thread per instance.
     */
    private final Timer timer = new Timer("PacedRequests", true);
    /**
     * Both maps are keyed by request id, so a second add with the same id replaces both entries.
     */
    private final Map<Integer, PacedListener<QueryResponse>> listeners = new LinkedHashMap<Integer, PacedListener<QueryResponse>>();
    private final Map<Integer, RequestTimeoutTask> timeouts = new LinkedHashMap<Integer, RequestTimeoutTask>();

    public PacedRequests(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /** Waits for the answer to the query; the listener gets it, or a time-out error. */
    public synchronized void add(Query query, PacedListener<QueryResponse> listener) {
        listeners.put(query.getRequestId(), listener);
        RequestTimeoutTask task = new RequestTimeoutTask(this, query);
        timeouts.put(query.getRequestId(), task);
        timer.schedule(task, timeoutMillis);
    }

    /** The listener is answered no more: its requests are dropped. */
    public synchronized void cancel(PacedListener<?> listener) {
        // Removal goes through the entry-set iterator. The task removed from the other map is
        // marked and then cancelled; TimerTask.cancel does not stop a task that is already
        // running.
        listeners.entrySet().removeIf(entry -> {
            if (entry.getValue() != listener) {
                return false;
            }
            RequestTimeoutTask task = timeouts.remove(entry.getKey());
            if (task != null) {
                task.markCancelled();
                task.cancel();
            }
            return true;
        });
    }

    /** A new, empty answer (the time-out fills in its request and error). */
    QueryResponse createResponse() {
        return new QueryResponse();
    }

    /**
     * Hands the answer to the listener of its request.
     *
     * @param xml the answer as received (or why there is none)
     * @param type RESPONSE_TYPE or TIMEOUT_TYPE
     * @param done whether the request is answered for good
     */
    public void deliver(QueryResponse response, String xml, int type, boolean done) {
        PacedListener<QueryResponse> listener;
        synchronized (this) {
            // done removes the entries, otherwise they are only looked up. An id without a
            // listener (cancelled, already finished or unknown) yields null, and the delivery is
            // dropped.
            listener = done ? listeners.remove(response.getRequestId()) : listeners.get(response.getRequestId());
            RequestTimeoutTask task = done ? timeouts.remove(response.getRequestId()) : timeouts.get(response.getRequestId());
            if (task != null && done) {
                task.cancel();
            }
        }
        if (listener == null) {
            return;
        }
        // A time-out uses the response's error text when it has one; otherwise the xml argument
        // becomes the message.
        if (type == TIMEOUT_TYPE) {
            listener.onError(response.getErrorText() != null ? response.getErrorText() : xml);
        } else if (response.getErrorText() != null) {
            listener.onError(response.getErrorText());
        } else if (done) {
            listener.onData(response);
        } else {
            listener.onUpdate(response);
        }
    }
}
