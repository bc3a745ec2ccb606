/*
 * Sends one option-chain request for the session contract and turns the asynchronous answer into a
 * blocking read. QueueingCallback puts each response's contract list on an unbounded queue, and
 * takeResult removes the lists in arrival order.
 */
package feature.optionhedger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jclient.Contract2;
import jclient.RequestSource;
import jclient.ClientApp;

import jfix.OptionChainRequest;
import jfix.SecurityType;

import elrelin.ChoiceList;

import jutils.CommonUtils;

import trader.option.logic.SecurityTypes;

/**
 * Requests an option chain and queues the received contract lists.
 *
 */
public class OptionRequestQueue {

    private final Contract2 session;
    private final RequestSource handler;
    private final BlockingQueue<ChoiceList> queue = new LinkedBlockingQueue<>();

    public OptionRequestQueue(Contract2 session, RequestSource handler) {
        this.session = session;
        this.handler = handler;
    }

    public void sendRequest() {
        SecurityType opt = resolveOptions();
        OptionChainRequest secRef = OptionChainRequest.create(session.getSymbol(), opt, session.getExchange(), 0);
        ClientApp client = getClient();
        QueueingCallback callback = new QueueingCallback(this);
        client.requestOptionChain(secRef, handler, callback);
    }

    private static final ClientApp getClient() {
        return ClientApp.instance();
    }

    private SecurityType resolveOptions() {
        SecurityType optionType = SecurityTypes.fromSecType(session.getSecType());
        // An unmapped security type falls back to SecurityType.DEFAULT.
        return optionType != null ? optionType : SecurityType.DEFAULT;
    }

    /**
     * Blocks until a list arrives; each call consumes one list, and an interrupt is logged and
     * yields null.
     */
    public ChoiceList takeResult() {
        try {
            return queue.take();
        } catch (InterruptedException iex) {
            CommonUtils.logError(iex);
            return null;
        }
    }

    /**
     * Package access point for QueueingCallback, which writes into the private queue.
     */
    static BlockingQueue getQueue(OptionRequestQueue owner) {
        return owner.queue;
    }
}
