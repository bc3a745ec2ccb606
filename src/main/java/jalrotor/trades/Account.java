/*
 * Keeps one day's execution reports in an in-memory list that serves as the storage's source,
 * loader and writer at once, so loading, storing and clearing all act on m_reports. Instances come
 * from obtain, which looks them up by key and this storage type and may re-date them. Readers of
 * the list, the per-account lookups and Memory.update all synchronize on the instance, so an
 * arriving report and a read never interleave. reload feeds the held list back through setData or
 * the data source, and close empties it.
 */
package jalrotor.trades;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import feature.filestorage.Storage;
import feature.filestorage.StorageLoader;
import feature.filestorage.StorageSource;
import feature.filestorage.StorageWriter;

import norrivio.Attributes;

import talrenex.ExecReport;
import talrenex.IExecReportStorage;
import talrenex.StorageInfo;

/**
 * The execution reports of one trading day (storage type EX_REPORT, keyed by the day's name): the
 * reports the server sent for the day, kept in memory while the session runs. Observers get the
 * whole list, then each report as it comes (Storage.setData with one ExecReport).
 */
public abstract class Account extends Storage {
    /** Test switch that runs the code paths without their checks (0 = normal). */
    public static int flag;

    /**
     * Storage type under which obtain looks up every day's storage.
     */
    static final String TYPE = "EX_REPORT";

    /**
     * The day as given to the constructor; getName shows it through String.valueOf, so a null day
     * is named "null".
     */
    private final Object m_day;
    private Date m_date;
    private List<ExecReport> m_reports;
    // guess: the reports of a day live in memory only (no file format is given in the tree)
    private final Memory m_memory = new Memory();

    protected Account(Object day) {
        m_day = day;
    }

    /** The storage of the day's reports (made on first use), dated with the given date. */
    public static Account obtain(String key, Date date) {
        // The cast expects every storage of this type to be an Account; a null date leaves the
        // stored date as it was.
        Account account = (Account) Storage.getStorage(key, TYPE);
        if (account != null && date != null)
            account.m_date = date;
        return account;
    }

    public String getName() { return String.valueOf(m_day); }
    public Date getDate() { return m_date; }
    /**
     * False for every past day; TodayReport overrides it to return true.
     */
    public boolean isToday() { return false; }
    public boolean isLoaded() { return getInitialized(); }

    public synchronized List<ExecReport> getReports() { return m_reports; }

    private IExecReportStorage m_execStorage;

    /** The day's reports indexed by key, name and account id (made on first use). */
    public synchronized IExecReportStorage getExecReportStorage() {
        // Made once under the lock and then reused, so every caller shares one index over this
        // day.
        if (m_execStorage == null)
            m_execStorage = new TodayReportStorage(this);
        return m_execStorage;
    }
    public synchronized void setReports(List<ExecReport> reports) { m_reports = reports; }

    /** The reports held now; null when none were loaded yet. */
    public Object getCachedReports() { return getDataSource().get(); }

    /** A copy of the day's reports, loaded when they are not held yet. */
    public synchronized List<ExecReport> copyReports() {
        // The copy can be changed freely without touching the held list; a value that is not a
        // List gives an empty list.
        Object value = getValue();
        return value instanceof List ? new ArrayList<ExecReport>((List<ExecReport>) value) : new ArrayList<ExecReport>();
    }

    public StorageInfo getInfo() {
        // guess: StorageInfo(name, date) (talrenex, H1)
        return new StorageInfo(getName(), m_date);
    }

    /** Reads the day's reports again; with notify the observers get them. */
    public void reload(boolean notify) {
        // The loader here is Memory, so load returns the list already held; null means there are
        // no reports yet, and the initialized flag is then left unchanged.
        Object data = getLoader().load();
        if (data == null)
            return;
        if (notify)
            setData(data);
        else
            getDataSource().store(data);
        setInitialized(true);
    }

    public synchronized boolean containsAccount(long accountId) {
        if (m_reports != null)
            for (ExecReport report : m_reports)
                if (report.account != null && report.account.getId() == accountId)
                    return true;
        return false;
    }

    /** The attributes of the account's latest report of the day; null when it has none. */
    public synchronized Attributes getAttributes(long accountId) {
        if (m_reports != null)
            for (int i = m_reports.size() - 1; i >= 0; i--) {
                ExecReport report = m_reports.get(i);
                if (report.account != null && report.account.getId() == accountId)
                    return report.getAttributes();
            }
        return null;
    }

    /** Drops the day's reports. */
    public void close() {
        // All three are the same Memory, and each clear sets the list to null; getReports then
        // returns null.
        getDataSource().clear();
        getLoader().clear();
        getWriter().clear();
    }

    @Override public StorageSource getDataSource() { return m_memory; }
    @Override public StorageLoader getLoader() { return m_memory; }
    @Override public StorageWriter getWriter() { return m_memory; }
    /**
     * Empty list used when the storage has no data yet.
     */
    @Override protected Object createDefault() { return new ArrayList<ExecReport>(); }

    @Override
    public String toString() { return TYPE + "[" + getName() + "]"; }

    /** Keeps the day's list: a list replaces it, a single report is added to it. */
    private final class Memory implements StorageSource, StorageLoader, StorageWriter {
        @Override public Object get() { return getReports(); }
        @Override public Object load() { return getReports(); }
        @Override public void store(Object data) { update(data); }

        @Override
        public void update(Object data) {
            synchronized (Account.this) {
                // A whole list is copied, so the caller's list and the held list stay separate.
                if (data instanceof List)
                    m_reports = new ArrayList<ExecReport>((List<ExecReport>) data);
                else if (data instanceof ExecReport) {
                    if (m_reports == null)
                        m_reports = new ArrayList<ExecReport>();
                    // A report already in the list (by equals) is not added again, so a repeated
                    // report keeps a single entry.
                    if (!m_reports.contains(data))
                        m_reports.add((ExecReport) data);
                }
            }
        }

        @Override public void clear() { setReports(null); }
        @Override public void write(Storage storage) { /* held in memory only: nothing to write */ }
    }
}
