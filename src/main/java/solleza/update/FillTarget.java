/*
 * Keeps the fill state of one series as volatile flags plus a holder for the latest event.
 * markPending, startStreaming and markUnavailable move it between states, reset clears everything,
 * and isActive reads the result. Subclasses supply the series itself and take bars through the
 * fill and addItem methods. Outside the class, the event holder is reached through the static
 * dataRef, which the data listener uses to store each new event.
 */
package solleza.update;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cybezo.data.DataEvent;

import jclient.Contract2;

import jconnection.service.ServiceId;

import jutils.TradingTime;

import solleza.data.HighLowDataItem;
import solleza.settings.SourceType;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;

/**
 * A bar series updated live from the 5-second bars of a historical-data service, whose gaps (bars
 * missed while it was not streaming) are filled by history queries (GapFillManager). It keeps the
 * contract and the service it is filled from, the request its queries go out under, and whether
 * a fill is pending, it is streaming or the service is unavailable; the series itself (its bar
 * step, what it charts, how it takes bars) is the subclass's.
 */
public abstract class FillTarget {

    private final Contract2 m_contract;
    private final SourceType m_sourceType;
    private final int m_requestId;
    /**
     * Atomic, so an event stored on one thread is seen whole by readers on others. It is null
     * before the first event and after reset.
     */
    private final AtomicReference<DataEvent> m_data = new AtomicReference<>();
    /**
     * Volatile, like the flags below, so a write on one thread is seen by reads on others.
     */
    private volatile ServiceId m_service;
    private volatile boolean m_pending;
    private volatile boolean m_streaming;
    private volatile boolean m_unavailable;

    protected FillTarget(Contract2 contract, SourceType sourceType, int requestId) {
        m_contract = contract;
        m_sourceType = sourceType;
        m_requestId = requestId;
    }

    /** @return the bar step of the series */
    public abstract TimeStep getInterval();

    /** @return what the series charts, which decides the rule its live bars are built by */
    public abstract SourceType getDataType();

    /** @return how far back the series goes */
    public abstract TimePeriod getDuration();

    /** @return true when the series keeps compact bars (no volume, count and average price) */
    public abstract boolean isCompactItem();

    /** Takes the bars of a gap-fill query, in time order. */
    public abstract void fill(List<HighLowDataItem> items);

    /** Takes one 5-second update of the stream, as the service sent it, with its arrival time. */
    public abstract void fill(long time, byte[] payload);

    /** Takes one bar built from live data. */
    public abstract void addItem(HighLowDataItem item);

    public Contract2 getContract() {
        return m_contract;
    }

    /** @return the source the history queries of the series ask for */
    public SourceType getSourceType() {
        return m_sourceType;
    }

    /** @return the request the target's queries go out under */
    public int getRequestId() {
        return m_requestId;
    }

    /** @return the service the target is filled from; null before one is found */
    public ServiceId getService() {
        return m_service;
    }

    public void setService(ServiceId service) {
        m_service = service;
    }

    /** @return the key the target's stream is found by: its service */
    public ServiceId getKey() {
        return m_service;
    }

    /**
     * @return where the gap-fill query starts: the start of the bar the time falls in, the time
     *         being now less the minutes given (the time the connection was lost)
     */
    public long computeStart(TimeStep interval, long minutesBack) {
        // The minutes are turned into milliseconds (60000 per minute) before they are subtracted.
        // For example, with a 5-minute step, now 10:07:30 less 3 minutes is 10:04:30, which floors
        // to 10:00:00.
        return interval.floorTo(TradingTime.now() - minutesBack * 60000L);
    }

    /** Forgets the state of an earlier fill: nothing pending, not streaming, no data kept. */
    public void reset() {
        m_pending = false;
        m_streaming = false;
        m_unavailable = false;
        // The held event is cleared too, so a restarted fill does not see data left over from the
        // earlier one.
        m_data.set(null);
    }

    /** Notes that a gap-fill query is out. */
    public void markPending() {
        m_pending = true;
    }

    /** Notes that no service gives the target's data. */
    public void markUnavailable() {
        // Clearing pending and streaming leaves the target inactive, and only reset lifts the
        // unavailable mark.
        m_pending = false;
        m_streaming = false;
        m_unavailable = true;
    }

    /** Notes that the stream's ticker id came, so 5-second updates follow. */
    public void startStreaming() {
        m_pending = false;
        // Pending clears as streaming begins. An earlier unavailable mark stays, so isActive is
        // still false.
        m_streaming = true;
    }

    /** @return true while the target is being filled: a query is out or the stream runs */
    public boolean isActive() {
        // Unavailable wins over both other flags: pending true together with unavailable true
        // gives false.
        return !m_unavailable && (m_pending || m_streaming);
    }

    /** @return the holder of the latest data event told to the target */
    static AtomicReference<DataEvent> dataRef(FillTarget target) {
        // Static and package-private, so update classes can store events in the target without a
        // public setter.
        return target.m_data;
    }

    @Override
    public String toString() {
        return m_contract + "/" + m_sourceType + "#" + m_requestId;
    }
}
