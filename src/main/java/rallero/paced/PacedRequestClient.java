package rallero.paced;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;

import jutils.ArrayUtils;

import obtator.jconnection.DisconnectReason;

import rallero.HmdsRequestType;
import rallero.NoOpDisconnectListener;

import solleza.xml.Query;
import solleza.xml.QueryResponse;
import solleza.xml.ResultSet;

/**
 * Sends a client's historical-data requests one at a time: the next goes out once the answer of
 * the one in flight came (or its time ran out). Each answer is read by the subclass
 * (processResult) and its value handed to the callback of the request.
 *
 * @param <R> the request (sent as the query createQuery makes of it)
 * @param <S> the result set the answer is read into
 * @param <T> the value the callbacks get
 */
public abstract class PacedRequestClient<R, S extends ResultSet, T> {
    private static final AtomicInteger s_ids = new AtomicInteger(1);
    private static final Timer s_timer = new Timer("PacedRequestClient", true);

    private final HmdsRequestType type;
    private final long timeoutMillis;
    private final Deque<Pending> queue = new ArrayDeque<Pending>();
    private Pending inFlight;

    protected PacedRequestClient(HmdsRequestType type, long timeoutMillis) {
        this.type = type;
        this.timeoutMillis = timeoutMillis;
    }

    /** What the clients' services are reached through: the session. */
    public static ClientApp getContext() {
        return ClientApp.getInstance();
    }

    public HmdsRequestType getType() {
        return type;
    }

    /** The value the client gives for an answer that holds none. */
    protected abstract T getEmptyResult();

    protected abstract T processResult(R request, S response, byte[] data) throws Exception;

    protected abstract S createResultSet();

    /** The historical-data query that asks for the request, under the id. */
    protected abstract Query createQuery(R request, String id);

    /** Drops what the client registered; nothing in the base. */
    public void release() {
    }

    /**
     * Queues the request; it is sent when the one in flight is answered.
     *
     * @return the id to cancel it by; null when no query can be made of the request
     */
    protected String submit(R request, PacedCallback<T> callback) {
        String id = String.valueOf(s_ids.getAndIncrement());
        Query query = createQuery(request, id);
        if (query == null) {
            return null;
        }
        Pending pending = new Pending(id, request, query, callback);
        synchronized (this) {
            queue.add(pending);
        }
        sendNext();
        return pending.id;
    }

    /** The request is answered no more: dropped from the queue, or no longer waited for. */
    protected void cancel(String id) {
        boolean wasInFlight;
        synchronized (this) {
            queue.removeIf(p -> p.id.equals(id));
            wasInFlight = inFlight != null && inFlight.id.equals(id);
            if (wasInFlight) {
                inFlight.timeout.cancel();
                inFlight = null;
            }
        }
        if (wasInFlight) {
            sendNext();
        }
    }

    /** Hands the value to the callback: the result when complete, else an update. */
    protected void deliver(PacedCallback<T> callback, T result, boolean complete) {
        if (complete) {
            callback.onResult(result);
        } else {
            callback.onUpdate(result);
        }
    }

    /**
     * The answer of the request in flight (the response's request id is its id): read by
     * processResult and delivered; an error answer gives the callback the error. The late answer of
     * a cancelled or timed-out request is dropped. With more set, more answers of the request follow.
     */
    @SuppressWarnings("unchecked")
    protected void handleResponse(QueryResponse response, String text, byte[] data, boolean more) {
        Pending pending;
        synchronized (this) {
            pending = inFlight;
            if (pending == null || !pending.id.equals(String.valueOf(response.getRequestId()))) {
                return;
            }
            if (!more) {
                pending.timeout.cancel();
                inFlight = null;
            }
        }
        if (response.getErrorText() != null) {
            pending.callback.onError(response.getErrorText());
        } else {
            try {
                deliver(pending.callback, processResult(pending.request, (S) response, data), !more);
            } catch (Exception e) {
                ArrayUtils.logStackTrace(e);
                pending.callback.onError(String.valueOf(e.getMessage()));
            }
        }
        if (!more) {
            sendNext();
        }
    }

    private void sendNext() {
        Pending next;
        synchronized (this) {
            if (inFlight != null || queue.isEmpty()) {
                return;
            }
            next = queue.poll();
            inFlight = next;
            s_timer.schedule(next.timeout, timeoutMillis);
        }
        getContext().sendQuery(next.query, next.listener);
    }

    private void timedOut(Pending pending) {
        synchronized (this) {
            if (inFlight != pending) {
                return;
            }
            inFlight = null;
        }
        pending.callback.onError("no answer in " + timeoutMillis + " ms");
        sendNext();
    }

    /** A request queued or in flight, with its time-out and the listener of its farm connection. */
    private final class Pending {
        final String id;
        final R request;
        final Query query;
        final PacedCallback<T> callback;
        final TimerTask timeout = new TimerTask() {
            @Override
            public void run() {
                timedOut(Pending.this);
            }
        };
        final NoOpDisconnectListener listener = new NoOpDisconnectListener() {
            @Override
            public void onDisconnect(DisconnectReason reason) {
                timedOut(Pending.this);
            }
        };

        Pending(String id, R request, Query query, PacedCallback<T> callback) {
            this.id = id;
            this.request = request;
            this.query = query;
            this.callback = callback;
        }
    }
}
