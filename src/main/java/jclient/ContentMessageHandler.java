/*
 * Fans each SampleData message out to the listeners in the order they were added, over a
 * copy-on-write list, so a listener may add or remove listeners during delivery without disturbing
 * the loop in progress.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jfix.SampleData;

/** Takes the feed's alert or calendar-event messages and hands each to the listeners. */
public class ContentMessageHandler {

    private final List<Consumer<SampleData>> m_listeners = new CopyOnWriteArrayList<Consumer<SampleData>>();

    public void addListener(Consumer<SampleData> listener) {
        m_listeners.add(listener);
    }

    public void removeListener(Consumer<SampleData> listener) {
        m_listeners.remove(listener);
    }

    public void onMessage(SampleData message) {
        for (Consumer<SampleData> listener : m_listeners) {
            listener.accept(message);
        }
    }
}
