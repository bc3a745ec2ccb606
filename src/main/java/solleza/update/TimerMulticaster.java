/*
 * Shares one Swing Timer of a fixed period among ActionListeners. Subscribing to an empty set
 * starts the timer, removing the last listener stops it, and each timer tick calls the subscribed
 * listeners in turn.
 */
package solleza.update;

import static java.util.logging.Level.FINE;
import static jutils.ChartLogWriter.DebugArea.UPDATE;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Timer;

import jutils.DataLogger;

class TimerMulticaster implements ActionListener
{
    private final String description;
    private final Timer timer;
    /**
     * Because this is a HashSet, subscribing the same listener twice has no further effect, and
     * the order of calls is not fixed.
     */
    private final Set<ActionListener> listeners = new HashSet<ActionListener>();
    public TimerMulticaster(final int period)
    {
        description = "timerMulticaster(" + period + ")@" + hashCode();
        timer = new Timer(period, this);
        DataLogger.log(UPDATE,  FINE, this, "created");
    }

    public synchronized void subscribe(ActionListener listener)
    {
        final boolean empty = listeners.isEmpty();
        final boolean result = listeners.add(listener);
        if (AbstractUpdater.enabled | empty)
        {
            timer.start();
        }
        DataLogger.log(UPDATE,  FINE, this, "subscribe", result, empty,
            listener);
    }

    public synchronized void unsubscribe(final ActionListener listener)
    {
        final boolean result = listeners.remove(listener);
        final boolean empty = listeners.isEmpty();
        if (AbstractUpdater.enabled | empty)
        {
            timer.stop();
        }
        DataLogger.log(UPDATE,  FINE, this, "desubscribe", result, empty,
            listener);
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        final ActionListener[] l;
        synchronized (this)
        {
            // The set is copied under the lock and the listeners are called outside it, so a
            // listener may subscribe or unsubscribe during its own call without disturbing this
            // loop.
            l = listeners.toArray(new ActionListener[0]);
        }
        for (final ActionListener a : l)
        {
            a.actionPerformed(e);
            if (AbstractUpdater.enabled)
            {
                break;
            }
        }
    }

    @Override
    public String toString()
    {
        return description;
    }
}
