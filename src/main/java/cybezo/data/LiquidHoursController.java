/*
 * Tracks the liquid trading hours for a chart. request starts a new HoursRequestProcessor and
 * marks it as current, and scheduleChanged announces a new schedule to the listeners.
 * Package-level static accessors give the package's classes access to the current request, the
 * stored schedule and the overnight flag. The fields use atomic, volatile or copy-on-write types
 * so they can be shared between threads.
 */
package cybezo.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;
import jclient.Contract2;

/**
 * Keeps the weekly trading hours (liquid hours) of a chart's contracts: requests them when the
 * chart's contracts change, and tells its listeners when a new schedule is in. Only the latest
 * request's answer is kept.
 */
public class LiquidHoursController {

    private final AtomicReference<HoursRequestProcessor> m_currentRequest = new AtomicReference<>();
    /**
     * Starts at NOT_AVAILABLE, so getSchedule returns a marker rather than null before any answer
     * has come.
     */
    private final AtomicReference<WeeklySchedule> m_schedule = new AtomicReference<>(WeeklySchedule.NOT_AVAILABLE);
    /**
     * Copy-on-write, so a listener may add or remove listeners while scheduleChanged is iterating;
     * the loop works on a snapshot.
     */
    private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<>();
    private volatile boolean m_showOvernight;

    /** Requests the trading hours of the contracts, dropping the answer of any earlier request. */
    public void request(Contract2... contracts) {
        // Makes a new processor on each call. It is marked as current before its request goes out,
        // so any earlier processor is no longer current by the time this request is sent.
        HoursRequestProcessor processor = new HoursRequestProcessor(this);
        m_currentRequest.set(processor);
        processor.request(contracts);
    }

    /** @return the latest schedule; NOT_AVAILABLE before one came or when there are no hours */
    public WeeklySchedule getSchedule() {
        return m_schedule.get();
    }

    public boolean isShowOvernight() {
        return m_showOvernight;
    }

    /** Sets whether the overnight session counts as trading hours in schedules requested from now. */
    public void setShowOvernight(boolean showOvernight) {
        m_showOvernight = showOvernight;
    }

    public void addChangeListener(ChangeListener listener) {
        m_listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        m_listeners.remove(listener);
    }

    static ClientApp app() {
        return ClientApp.getInstance();
    }

    static boolean showOvernight(LiquidHoursController controller) {
        return controller.m_showOvernight;
    }

    static AtomicReference<HoursRequestProcessor> currentRequest(LiquidHoursController controller) {
        return controller.m_currentRequest;
    }

    static AtomicReference<WeeklySchedule> schedule(LiquidHoursController controller) {
        return controller.m_schedule;
    }

    /** Tells the listeners that the schedule changed. */
    static void scheduleChanged(LiquidHoursController controller) {
        // Listeners are called on the thread that calls this method, in the order they were added,
        // each with the same event whose source is the controller.
        ChangeEvent event = new ChangeEvent(controller);
        for (ChangeListener listener : controller.m_listeners) {
            listener.stateChanged(event);
        }
    }
}
