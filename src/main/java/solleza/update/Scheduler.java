/*
 * Shares Swing timers by delay. subscribe finds or makes the Tick for a delay and adds the
 * listener, which starts that Tick's timer. unsubscribe removes the listener, and once a Tick is
 * empty its timer stops and the map forgets it, so a later subscribe with that delay makes a fresh
 * Tick. Both methods are synchronized on the singleton, which guards the plain HashMap.
 */
package solleza.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

/**
 * Ticks for the live chart updaters: the listeners subscribed with the same delay share one Swing
 * timer, which calls each of them every delay ms on the event thread. A timer stops once its last
 * listener leaves.
 */
public final class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();

    /**
     * Keyed by delay in milliseconds: listeners at 500 and 1000 get two timers, while two
     * listeners at 500 share one.
     */
    private final Map<Integer, Tick> m_ticks = new HashMap<>();

    private Scheduler() {
    }

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribe(int delayMs, ActionListener listener) {
        Tick tick = m_ticks.get(delayMs);
        if (tick == null) {
            tick = new Tick(delayMs);
            m_ticks.put(delayMs, tick);
        }
        tick.add(listener);
    }

    /** @param delayMs the delay the listener subscribed with */
    public synchronized void unsubscribe(int delayMs, ActionListener listener) {
        Tick tick = m_ticks.get(delayMs);
        // Unsubscribing with a delay that nobody used does nothing.
        if (tick != null && tick.remove(listener)) {
            m_ticks.remove(delayMs);
        }
    }

    /** One timer and the listeners it calls. */
    private static final class Tick implements ActionListener {
        /**
         * Copy-on-write, so a listener may unsubscribe during a tick without breaking the loop
         * below.
         */
        private final List<ActionListener> m_listeners = new CopyOnWriteArrayList<>();
        private final Timer m_timer;

        Tick(int delayMs) {
            m_timer = new Timer(delayMs, this);
        }

        void add(ActionListener listener) {
            m_listeners.add(listener);
            // Starts the timer when the first listener arrives.
            if (!m_timer.isRunning()) {
                m_timer.start();
            }
        }

        /** @return true when no listener is left and the timer has stopped */
        boolean remove(ActionListener listener) {
            m_listeners.remove(listener);
            if (m_listeners.isEmpty()) {
                m_timer.stop();
                return true;
            }
            return false;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            for (ActionListener listener : m_listeners) {
                listener.actionPerformed(event);
            }
        }
    }
}
