/*
 * Fans each result out to the registered listeners, passing the XML first and the request id
 * second. The copy-on-write list lets listeners be added or removed, even from inside a callback,
 * while onResult runs; each delivery sees the list as it stood when it began.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Takes the XML results of one kind of content request (calendar, analyst actions, top news,
 * fundamentals, contract adjustments, news) as the feed delivers them and hands each, with the id
 * of the request it answers, to the listeners.
 */
public class ContentHandler {

    private final List<BiConsumer<String, String>> m_listeners = new CopyOnWriteArrayList<BiConsumer<String, String>>();

    /** The listener gets the XML and the request id of each result. */
    public void addListener(BiConsumer<String, String> listener) {
        m_listeners.add(listener);
    }

    public void removeListener(BiConsumer<String, String> listener) {
        m_listeners.remove(listener);
    }

    public void onResult(String xml, String requestId) {
        for (BiConsumer<String, String> listener : m_listeners) {
            listener.accept(xml, requestId);
        }
    }
}
