/*
 * Carries a chart query's parameters as server-ready strings, plus transient local context: the
 * contract, aggregation settings, requester, update target and adjustment options. The copy
 * constructor and prepare work together: a copy shares every reference except the exchange list,
 * and prepare gives it a fresh request id from a static counter. getDescription renders the fields
 * that define the data and is the basis of getQueryKey, so queries that differ only in id,
 * exchanges or flags get the same key text. toCancelQuery builds the matching cancel by id.
 */
package solleza.xml;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import jconnection.service.QueryFlags;

import jfix.SecType;

import jxmlable.DontObfuscate;

import rallero.HmdsRequestType;
import rallero.IHmdsRoutingInfo;


import solleza.settings.AggregationSettings;
import solleza.update.UpdateContext;

/**
 * A historical data query: which contract (conid), which period (start and end times, or a
 * duration), with which bar step, and where the server should route it.
 */
public class Query implements IHmdsRoutingInfo, DontObfuscate {
    private String m_id;
    private int m_requestId;
    private transient Contract2 m_contract;
    private String m_conid;
    /** The conid the query was first made for, when an adjustment step asks for another one. */
    private String m_originalConid;
    /**
     * When true, getDescription appends the original conid in parentheses.
     */
    private boolean m_conidChanged;
    private String m_startTime;
    private String m_endTime;
    private String m_startDate;
    private String m_endDate;
    private String m_duration;
    private String m_step;
    private List<String> m_exchanges = new ArrayList<>();
    private SecType m_secType;
    private String m_symbolPattern;
    private QueryFlags m_flags;
    /**
     * Starts at -1.
     */
    private int m_exchangeRef = -1;
    private transient AggregationSettings m_aggregationSettings;
    private transient RequestInfo m_request;
    /** Where live updates of the queried data go, when the sender wants them. */
    private transient UpdateContext m_updateContext;

    public Query() {
    }

    /** Copies every field of the other query. */
    public Query(Query other) {
        m_id = other.m_id;
        m_requestId = other.m_requestId;
        m_contract = other.m_contract;
        m_conid = other.m_conid;
        m_originalConid = other.m_originalConid;
        m_conidChanged = other.m_conidChanged;
        m_startTime = other.m_startTime;
        m_endTime = other.m_endTime;
        m_startDate = other.m_startDate;
        m_endDate = other.m_endDate;
        m_duration = other.m_duration;
        m_step = other.m_step;
        // The exchange list is the only field copied into a new container, so changing the copy's
        // list leaves the original's alone.
        m_exchanges = new ArrayList<>(other.m_exchanges);
        m_secType = other.m_secType;
        m_symbolPattern = other.m_symbolPattern;
        m_flags = other.m_flags;
        m_exchangeRef = other.m_exchangeRef;
        m_aggregationSettings = other.m_aggregationSettings;
        m_request = other.m_request;
        m_updateContext = other.m_updateContext;
        // Field initializers run before any constructor body, so the default AdjustmentOptions
        // declared below is replaced here by the other query's object. Both queries then share it,
        // and enabling adjustment on one enables it on the other.
        m_adjustmentOptions = other.m_adjustmentOptions;
    }

    public String getId() {
        return m_id;
    }

    @Override
    public HmdsRequestType getType() {
        // Always CHART_REQUEST, whatever the fields hold.
        return HmdsRequestType.CHART_REQUEST;
    }

    public void setId(String id) {
        m_id = id;
    }

    /** @return the key the query is stored under while it runs: its id */
    public String getKey() {
        return m_id;
    }

    /** @return the key of the data asked for; queries asking for the same data share it */
    public QueryKey getQueryKey() {
        // Builds a new QueryKey on each call from the description text, so the id, request id,
        // exchanges, flags and sec type never enter it.
        return new QueryKey(getDescription());
    }

    /** The kind of contract data the query asks for: the key of its data (getQueryKey). */
    public QueryKey getInfoType() {
        return getQueryKey();
    }

    public int getRequestId() {
        return m_requestId;
    }

    public Contract2 getContract() {
        return m_contract;
    }

    public String getConid() {
        return m_conid;
    }

    public void setConid(String conid) {
        m_conid = conid;
    }

    public void setOriginalConid(String conid) {
        m_originalConid = conid;
    }

    public void setConidChanged(boolean changed) {
        m_conidChanged = changed;
    }

    public String getStartTime() {
        return m_startTime;
    }

    public void setStartTime(String startTime) {
        m_startTime = startTime;
    }

    public String getEndTime() {
        return m_endTime;
    }

    public void setEndTime(String endTime) {
        m_endTime = endTime;
    }

    public String getStartDate() {
        return m_startDate;
    }

    public String getEndDate() {
        return m_endDate;
    }

    /** @return the length of the period asked for, when it is not given by start and end times */
    public String getDuration() {
        return m_duration;
    }

    public void setDuration(String duration) {
        m_duration = duration;
    }

    /** Writes the length of the period asked for, as the server reads it. */
    public void write(String duration) {
        // Same effect as setDuration: both assign the duration field.
        m_duration = duration;
    }

    public void setStep(String step) {
        m_step = step;
    }

    /** Whether the query's data is adjusted for the corporate actions of its contract (splits, dividends...). */
    public static final class AdjustmentOptions {
        private boolean m_enabled;

        public boolean isEnabled() {
            return m_enabled;
        }

        public void setEnabled(boolean enabled) {
            m_enabled = enabled;
        }
    }

    /** Not sent: how the answers are adjusted here; queries are not adjusted unless asked. */
    private transient AdjustmentOptions m_adjustmentOptions = new AdjustmentOptions();

    private static final java.util.concurrent.atomic.AtomicInteger s_nextRequestId = new java.util.concurrent.atomic.AtomicInteger(1);

    public AdjustmentOptions getAdjustmentOptions() {
        return m_adjustmentOptions;
    }

    /** Readies a copy to be sent as a query of its own: it gets a request id of its own. */
    public void prepare() {
        // getAndIncrement on the shared static counter gives each call a distinct id starting at
        // 1, even across threads. A copy keeps the id it was copied with until this runs.
        m_requestId = s_nextRequestId.getAndIncrement();
    }

    public AggregationSettings getAggregationSettings() {
        return m_aggregationSettings;
    }

    /** @return who the query was sent for, when the sender said so */
    public RequestInfo getRequest() {
        return m_request;
    }

    public void setRequest(RequestInfo request) {
        m_request = request;
    }

    /** @return the parameters the query was sent with: who asked and the kind of query */
    public RequestInfo getParameters() {
        // Returns the same field as getRequest.
        return m_request;
    }

    /** @return where live updates of the data go, or null when the sender wants none */
    public UpdateContext getUpdateContext() {
        return m_updateContext;
    }

    public void setUpdateContext(UpdateContext updateContext) {
        m_updateContext = updateContext;
    }

    public List<String> getExchanges() {
        return m_exchanges;
    }

    public SecType getSecType() {
        return m_secType;
    }

    public String getSymbolPattern() {
        return m_symbolPattern;
    }

    public QueryFlags getFlags() {
        return m_flags;
    }

    public int getExchangeRef() {
        return m_exchangeRef;
    }

    /** @return the data asked for, without the id: conid, period, duration and step */
    public String getDescription() {
        // Null fields print as the word null. For example, conid 42 with no times, duration 1 d
        // and step 5 mins gives conid=42 null-null duration=1 d step=5 mins.
        return "conid=" + m_conid + " " + m_startTime + "-" + m_endTime + " duration=" + m_duration
                + " step=" + m_step + (m_conidChanged ? " (for " + m_originalConid + ")" : "");
    }

    /** @return the message that cancels this chart query (by its id), as HmdsRouter cancels one */
    public CancelQuery toCancelQuery() {
        // Uses only the query's id, so a cancel made before setId carries a null id.
        return new CancelQuery(m_id, HmdsRequestType.CHART_CANCEL);
    }

    @Override
    public String toString() {
        // Puts the id before the description, so two queries for the same data still print
        // differently.
        return m_id + " " + getDescription();
    }
}
