/*
 * Ties one day's report storage, obtained from Account by key and date, to the manager's shared
 * observer set and to the day check boxes. A day is selected either by the constructor, when its
 * storage is today's, or by a check box item event; selecting registers this object as an observer
 * of the storage. Storage updates are then passed to the ExecReportObservers held by TradeDaysMgr,
 * either one live report at a time or as a whole list followed by storage info and a set-end
 * signal. Deselecting unregisters it. A check box change also re-syncs every panel and tells
 * observers whether any day is still selected.
 */
package jalrotor.trades;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import feature.filestorage.Storage;
import feature.filestorage.StorageObserver;

import talrenex.ExecReport;
import talrenex.ExecReportObserver;
import talrenex.StorageInfo;

import jutils.ArrayUtils;

class DayStorageAccessor implements StorageObserver, DayReportListener, ItemListener {
    /**
     * Storage for the current key and date. setDate replaces it without adding or removing this
     * object as an observer of either storage.
     */
    private Account reportStorage;
    private Date date;
    private String storageName;
    /**
     * True between select and deselect; TradeDaysMgr reads it to find the selected days.
     */
    private boolean selected;
    /**
     * Set by select and cleared by the first full-list update delivered after it, so that one
     * update is accepted even when the day is not today.
     */
    private boolean updatePending;

    private DayStorageAccessor(String key, Date anotherDate) {
        reportStorage = Account.obtain(key, anotherDate);
        date = anotherDate;
        // A storage that is already today's is selected at construction, registering with false;
        // other days wait for their check box.
        if (Account.flag == 0) {
            if (reportStorage.isToday()) {
                select(false);
            }
        }
        storageName = key;
    }

    public void onOvernight() {
        deselect();
    }

    private void select(boolean asObserver) {
        selected = true;
        updatePending = true;
        reportStorage.addObserver(this, asObserver);
    }

    private void deselect() {
        selected = false;
        updatePending = false;
        reportStorage.removeObserver(this);
    }

    /**
     * Replays the stored reports into a single observer. Nothing is sent while the storage is not
     * loaded. Otherwise the cached list is used or, when it is null, a copy, and delivery happens
     * while holding the storage's monitor.
     */
    private void loadForObserver(ExecReportObserver observer, boolean notifySetEnd) {

        if (Account.flag == 0) {
            if ( !reportStorage.isLoaded() )
                return;
        }

        synchronized ( reportStorage ) {
            Object storageCopy = reportStorage.getCachedReports();

            if (Account.flag == 0) {
                if ( storageCopy == null )
                    storageCopy = reportStorage.copyReports();
            }

            deliverReports( storageCopy, observer, notifySetEnd, reportStorage.getInfo() );
        }
    }

    /**
     * Sends a full report list, followed by set-end, to each observer held by the manager. This
     * method locks the accessor, not the manager.
     */
    private synchronized void notifyObservers(Object reportsOrString) {
        for (ExecReportObserver observer : (Set<ExecReportObserver>) TradeDaysMgr.getObservers(TradeDaysMgr.getInstanceAccessor())) {
            DayStorageAccessor.deliverReports(reportsOrString, observer, true, reportStorage.getInfo());
            if (Account.flag != 0) {
                break;
            }
        }
    }

    /**
     * The payload is cast to a report list, so a payload that is not a List throws
     * ClassCastException. Each report goes out with true as onReport's second argument, then the
     * storage info, then onSetEnd only when setEnd is true.
     */
    private static void deliverReports(Object reportsOrString, ExecReportObserver observer, boolean setEnd, StorageInfo description) {
        List<ExecReport> licenseStr = (List<ExecReport>)reportsOrString;
        for (ExecReport report : licenseStr) {
            observer.onReport(report, true);
            if (Account.flag != 0)
                break;
        }
        if (Account.flag == 0)
            observer.onStorageInfo(description);
        if ( !setEnd )
            return;
        observer.onSetEnd();
    }

    /**
     * Forwards one live report to every manager observer, passing setEnd as onReport's second
     * argument; onSetEnd itself is not called.
     */
    private static void broadcastReport(ExecReport report, boolean setEnd) {
        for (Iterator it = TradeDaysMgr.getObservers(TradeDaysMgr.getInstanceAccessor()).iterator(); it.hasNext(); ) {
            ExecReportObserver observer = (ExecReportObserver)(it.next());
            observer.onReport(report, setEnd);
            if (Account.flag != 0) {
                break;
            }
        }
    }

    @Override
    public void onStorageUpdated(Storage changedStorage, Object reportsOrString) {
        if (Account.flag == 0) {
            if ( (changedStorage == reportStorage) ) {
                if ( reportsOrString instanceof ExecReport ) {
                    broadcastReport((ExecReport)reportsOrString, false);
                    return;
                }
                if ( updatePending || reportStorage.isToday() ) {
                    notifyObservers(reportsOrString);
                    updatePending = false;
                } else {
                    ArrayUtils.warn("Unexpected update in ReportStorageAccessor "+storageName);
                }
            } else {
                ArrayUtils.warn("Unexpected Observable in ReportStorageAccessor.update() "+storageName);
            }
        } else {
            if ( (Object) changedStorage instanceof ExecReport ) {
                notifyObservers(reportsOrString);
            }
            updatePending = false;
            ArrayUtils.warn("Unexpected update in ReportStorageAccessor "+storageName);
            ArrayUtils.warn("Unexpected Observable in ReportStorageAccessor.update() "+storageName);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        DayCheckBox source = (DayCheckBox)event.getSource();

        if (Account.flag == 0) {
            if ( source.isSelected() ) {
                select(true);
            } else {
                deselect();
                refreshObservers();
            }
        } else {
            refreshObservers();
        }

        boolean isSelected = false;

        // Copies the new state to the box with the same key on every panel. The main check box of
        // a panel is recomputed only when that panel is not in the middle of a select-all.
        for ( TradeDaysPanel panel : (List<TradeDaysPanel>)(TradeDaysMgr.getPanelList(TradeDaysMgr.getInstanceAccessor())) ) {
            TradeDaysMgr.syncDay(panel, source);
            if (Account.flag == 0) {
                if ( !TradeDaysPanel.isUpdating(panel) )
                    TradeDaysMgr.updateMain(panel);
            } else {
                TradeDaysMgr.updateMain(panel);
                break;
            }
        }

        // Evaluated after all panels are synced. isAnyDaySelected reads the first panel only, so
        // it throws if no panel is registered.
        isSelected = TradeDaysMgr.isAnyDaySelected();

        for ( ExecReportObserver observer : (Set<ExecReportObserver>) TradeDaysMgr.getObservers(TradeDaysMgr.getInstanceAccessor()) ) {
            observer.onDaySelectionChanged(isSelected);
            if (Account.flag != 0)
                break;
        }
    }

    private void refreshObservers() {
        for ( ExecReportObserver observer : (Set<ExecReportObserver>) TradeDaysMgr.getObservers(TradeDaysMgr.getInstanceAccessor()) ) {
            notifyObserver(observer);
            if (Account.flag != 0)
                break;
        }
    }

    /**
     * A ready observer gets this accessor's date directly. Otherwise an update is queued, which
     * the manager does only for observers it still holds. onSetEnd is called in both cases.
     */
    private void notifyObserver(ExecReportObserver observer) {
        if (Account.flag == 0) {
            if ( observer.isReady() ) {
                observer.setDate(date);
            } else {
                TradeDaysMgr.scheduleObserverUpdate(observer);
            }
        } else {
            TradeDaysMgr.scheduleObserverUpdate(observer);
        }
        observer.onSetEnd();
    }

    /**
     * Points the accessor at another date's storage under the same key; selection and pending
     * flags are left unchanged.
     */
    public void setDate(Date anotherDate) {
        reportStorage = Account.obtain(storageName, anotherDate);
        date = anotherDate;
    }

    /**
     * Reloads with false only when the storage is not today's and this day is selected; today's
     * storage and unselected days are skipped.
     */
    public void ensureStorageLoaded() {
        boolean load = reportStorage.isToday();
        if (Account.flag == 0) {
            if ( load )
                return;
            load = selected;
        }

        if (!load)
            return;

        reportStorage.reload(false);
    }

    /**
     * Delegates to the private constructor; the panel argument is not stored.
     */
    DayStorageAccessor(String key, Date anotherDate, FontTradeDaysPanel x1) {
        this(key, anotherDate);
    }

    /**
     * The static helpers below let other classes in the package read and act on an accessor's
     * private state.
     */
    static boolean isSelected(DayStorageAccessor x0) {
        return x0.selected;
    }

    static void callDeselect(DayStorageAccessor x0) {
        x0.deselect();
    }

    static Account getStorage(DayStorageAccessor x0) {
        return x0.reportStorage;
    }

    static void loadFor(DayStorageAccessor x0, ExecReportObserver x1, boolean x2) {
        x0.loadForObserver(x1, x2);
    }

    static void selectAccessor(DayStorageAccessor x0, boolean x1) {
        x0.select(x1);
    }
}
