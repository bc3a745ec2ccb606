/*
 * Fans two kinds of feed event out to callbacks: a listener added for info messages or for
 * contracts is called, in the order added, for every later dispatch of that kind. The
 * copy-on-write lists let listeners be added while a dispatch iterates; such a listener misses
 * only the dispatch already running.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jccp.InfoMessage;

/** Hands the feed's market-data messages and the contracts it names to the session's listeners. */
public class FeedDispatcher {

    private final List<Consumer<InfoMessage>> m_infoListeners = new CopyOnWriteArrayList<Consumer<InfoMessage>>();
    private final List<Consumer<ContractRef>> m_contractListeners = new CopyOnWriteArrayList<Consumer<ContractRef>>();

    public void addInfoListener(Consumer<InfoMessage> listener) {
        m_infoListeners.add(listener);
    }

    public void addContractListener(Consumer<ContractRef> listener) {
        m_contractListeners.add(listener);
    }

    public void dispatchInfo(InfoMessage message) {
        for (Consumer<InfoMessage> listener : m_infoListeners) {
            listener.accept(message);
        }
    }

    public void dispatchContract(ContractRef contract) {
        for (Consumer<ContractRef> listener : m_contractListeners) {
            listener.accept(contract);
        }
    }
}
