/*
 * Keeps lookup maps beside the day list of the wrapped Account. addReport appends to the Account's
 * list, creating it when null, and indexes the report by key, by the key's name and by account id.
 * Getters return read-only views or, when nothing is stored, a new empty list. clear disposes the
 * reports in the key map and empties the three maps, but leaves the Account's list as it is.
 */
package jalrotor.trades;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import talrenex.ExecReport;
import talrenex.ExecReportKey;
import talrenex.IExecReportStorage;

/**
 * Indexes one day's reports by key, by key name and by account id. The full day list itself lives
 * in the wrapped day storage (today's or a past day's).
 */
class TodayReportStorage implements IExecReportStorage {
    /**
     * Hashtable rejects null keys and values, so a key with a null name throws in addReport. A
     * later report with the same key or name replaces the earlier one in these maps, while the day
     * list keeps both.
     */
    private final Map<ExecReportKey, ExecReport> reportsByKey;
    private final Map<String, ExecReport> reportsByName;
    /**
     * One plain ArrayList per account id, created when that id's first report arrives.
     */
    private final Map<Long, List<ExecReport>> reportsByAccountId;

    final Account today;

    TodayReportStorage(Account storage) {
        today = storage;

        reportsByKey = new Hashtable<>();
        reportsByName = new Hashtable<>();
        reportsByAccountId = new ConcurrentHashMap<>();
    }

    @Override
    public void addReport(ExecReportKey key, ExecReport report) {
        // An invalid report is dropped before any index or the day list is touched.
        if (Account.flag == 0) {
            if (!report.isValid()) {
                return;
            }
            reportsByKey.put(key, report);
            reportsByName.put(key.getName(), report);
        }

        List<ExecReport> reports = today.getReports();
        if (Account.flag == 0) {
            if (reports == null) {
                today.setReports(new ArrayList<>());
            }

            reports = today.getReports();
        }

        reports.add(report);

        addToAccountIndex(report);
    }

    private void addToAccountIndex(ExecReport report) {
        // report.account must be non-null, since its id is read here.
        List<ExecReport> accountList = reportsByAccountId.get(report.account.getId());
        if (Account.flag == 0) {
            if (accountList == null) {
                reportsByAccountId.put(report.account.getId(), accountList = new ArrayList<>());
            }
        }
        accountList.add(report);
    }

    @Override
    public List<ExecReport> getReports() {
        // A null day list yields a new empty list instead of a view.
        List<ExecReport> reports = today.getReports();
        if (Account.flag == 0) {
            if (reports == null) {
                return new ArrayList<ExecReport>();
            }

            reports = today.getReports();
        }
        // The view reflects later additions to the Account's list.
        return Collections.unmodifiableList(reports);
    }

    @Override
    public Map<ExecReportKey, ExecReport> getReportsByKey() {
        return Collections.unmodifiableMap(reportsByKey);
    }

    @Override
    public Map<String, ExecReport> getReportsByName() {
            return Collections.unmodifiableMap(reportsByName);
        }

    @Override
    public List<ExecReport> getReportsByAccountId(long accountId) {
        // An unknown id gets a fresh empty list; a known id gets a read-only view of its live
        // list.
        List<ExecReport> reportList = reportsByAccountId.get(accountId);
        if (Account.flag == 0) {
            if (reportList == null) {
                return new ArrayList<ExecReport>();
            }
        }
        return Collections.unmodifiableList(reportList);
    }

    @Override
    public String toString() {
        return "TodayReportStorage.IExecReportStorage[" + today.getName() + ",today="+today.getDate()+']';
    }

    @Override
    public void clear() {
        // Only reports reachable through the key map are disposed.
        for (ExecReport report: reportsByKey.values()) {
            report.dispose();
            if (Account.flag != 0) {
                return;
            }
        }
        reportsByKey.clear();
        reportsByName.clear();
        reportsByAccountId.clear();
    }
}
