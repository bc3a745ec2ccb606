/*
 * Sends each order of a portfolio hedge to the server as its own request and tells the caller's
 * listener about each order separately. submit first makes sure one answer listener is registered
 * on the current connection. It then files each order under a fresh id in the pending map and
 * sends it. onAnswer runs on the connection's messages, removes the entry by id and reports ready
 * or rejected. An order that cannot be sent is taken out at once and reported as not connected.
 */
package feature.hedgesvc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;

import jconnection.Connection;

import jfix.FixRequest;
import jfix.SampleData;

/**
 * Places portfolio hedges: each hedge order goes to the server as a request (6040 the kind, 6556
 * the request id, 1 the account, 48 the contract, 54 the side, 38 the size); the answer, a user
 * message of the same kind and id, refuses it with the text in 58 or accepts it.
 */
public class HedgeService {
    /** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
    public static final int HEDGE_REQUEST = 6080;

    /**
     * The counter is static, so ids stay unique across every service in the process; they start at
     * 1 and are sent as decimal text.
     */
    private static final AtomicInteger s_ids = new AtomicInteger(1);

    private final Map<String, Pending> m_pending = new ConcurrentHashMap<String, Pending>();
    /**
     * Compared by identity, so a new connection after a reconnect gets its own answer listener.
     */
    private Connection m_listening;

    public void submit(HedgeOrder[] orders, HedgeListener listener) {
        ClientApp app = ClientApp.getInstance();
        Connection connection = app == null ? null : app.getConnection();
        // The lock stops two concurrent submits from adding the listener twice to the same new
        // connection.
        synchronized (this) {
            if (connection != null && m_listening != connection) {
                connection.addMessageListener("U" + HEDGE_REQUEST, this::onAnswer);
                m_listening = connection;
            }
        }
        for (HedgeOrder order : orders) {
            String id = String.valueOf(s_ids.getAndIncrement());
            // The entry is filed before sending, so an answer that arrives before send returns
            // still finds it.
            m_pending.put(id, new Pending(order, listener));
            // When connection is null the short-circuit never reaches app.send, so a null app is
            // not touched. Every order then fails on its own, and the listener hears once per
            // order.
            if (connection == null || !app.send(new Request(id, order))) {
                m_pending.remove(id);
                listener.onError(new Hedge(order), HedgeError.NOT_CONNECTED);
            }
        }
    }

    private void onAnswer(String line) {
        SampleData answer = new SampleData(line);
        // Drops answers that have no 6556 id, or whose id was never filed or was already answered.
        Pending pending = answer.getField(6556) == null ? null : m_pending.remove(answer.getField(6556));
        if (pending == null) {
            return;
        }
        // Any field 58 counts as a refusal, even one with empty text.
        if (answer.getField(58) == null) {
            pending.m_listener.onReady(new Hedge(pending.m_order));
        } else {
            pending.m_listener.onError(new Hedge(pending.m_order), HedgeError.REJECTED);
        }
    }

    /** A hedge sent and not answered yet. */
    private static final class Pending {
        final HedgeOrder m_order;
        final HedgeListener m_listener;

        Pending(HedgeOrder order, HedgeListener listener) {
            m_order = order;
            m_listener = listener;
        }
    }

    /** The request of one hedge order. */
    private static final class Request extends FixRequest {
        private final String m_id;
        private final HedgeOrder m_order;

        Request(String id, HedgeOrder order) {
            m_id = id;
            m_order = order;
        }

        @Override
        public void writeTo(StringBuffer buffer) {
            appendInt(buffer, 6040, HEDGE_REQUEST);
            appendString(buffer, 6556, m_id);
            appendString(buffer, 1, m_order.getAccount());
            appendInt(buffer, 48, m_order.getContract().getConid());
            appendString(buffer, 54, String.valueOf(m_order.getSide()));
            // The size is the absolute position truncated to int, so a position of -150.7 is sent
            // as 150.
            appendInt(buffer, 38, (int) Math.abs(m_order.getPosition()));
        }
    }
}
