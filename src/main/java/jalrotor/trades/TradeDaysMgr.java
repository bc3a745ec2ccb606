/*
 * Package-wide singleton state for the trade-days UI: the panels of day check boxes, the
 * ExecReportObservers that receive reports, and one DayStorageAccessor per day key. Panels are
 * kept in step by copying a new panel's selection from the first one and by syncing each toggled
 * day to the matching box on the others. The first panel also stands for all of them when checking
 * for any selection and when selecting online. Day changes reach accessors and then panels and may
 * pick an ex-today storage, which a later reconnect closes unless a day still uses it.
 */
package jalrotor.trades;

import feature.font.FontType;

import feature.filestorage.Storage;

import iserver.ServerContext;

import norrivio.Attributes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import talrenex.ExecReport;
import talrenex.ExecReportManager;
import talrenex.ExecReportObserver;
import talrenex.ReportAction;

import jutils.ArrayUtils;
import jutils.TradingTime;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

import obtator.jconnection.LogonState;
import obtator.jutils.DebugFlags;
import obtator.jutils.TextDumper;
import obtator.jutils.PeriodPresets;
import obtator.jutils.thread.TaskQueue;

/**
 * This class holds days checkboxes panels, keeps their selections in sync
 * and holds the report storages of the days.
 */
public class TradeDaysMgr {
    /**
     * Local singleton, used only when the server context holds no manager.
     */
    private static TradeDaysMgr instance;

    /**
     * Seven storage tags whose keys dump looks up.
     */
    public static final ActionGroup[] storageTags = new ActionGroup[]{LabelKeys.STORAGE_1, LabelKeys.STORAGE_2, LabelKeys.STORAGE_3, LabelKeys.STORAGE_4, LabelKeys.STORAGE_5, LabelKeys.STORAGE_6, LabelKeys.STORAGE_7};
    /**
     * Delay before reconnect fill-ups when an overnight run is in progress.
     */
    private static final int RECONNECT_DELAY_MS = 3000;

    /**
     * Keyed by day key only. The date passed on first lookup is kept, and later lookups return the
     * existing accessor whatever date they pass.
     */
    private final Map<String, DayStorageAccessor> accessorsByKey = new HashMap<>();
    /**
     * HashSet, so the order in which observers are notified is unspecified.
     */
    private final Set<ExecReportObserver> observers = new HashSet<>();
    /**
     * Index 0 is the reference panel for copying selection, for selection checks and for selecting
     * online.
     */
    private final List<TradeDaysPanel> panels = new ArrayList<>();
    /**
     * Ex-today storage found during a day change while not logged on; closed on reconnect unless
     * an accessor's storage equals it.
     */
    private Account exReport;

    /**
     * Prefers the manager held by the server context. Otherwise it creates a local one on the
     * first call and reuses it afterwards.
     */
    private static TradeDaysMgr getInstance() {
        TradeDaysMgr rv;
        rv = ServerContext.getInstance().getTradeDaysMgr();
        if (Account.flag == 0) {
            if(rv != null)
                return rv;
            rv = instance;
        }
        if (Account.flag == 0) {
            if (rv == null) {
                instance = new TradeDaysMgr();
            }
            rv = instance;
        }
        return rv;
    }

    public static synchronized TradeDaysPanel getGlobalPanel() {
        return createPanel(FontType.GLOBAL);
    }

    /**
     * Each call builds a new panel. If other panels exist, it first takes the first panel's day
     * and main selections, then registers it.
     */
    public static synchronized TradeDaysPanel createPanel(FontType fontType) {
        FontTradeDaysPanel panel;
        panel = new FontTradeDaysPanel(fontType);
        boolean isEmpty;
        isEmpty = getInstance().panels.isEmpty();
        if (Account.flag == 0) {
            // we can take checkbox selection from any panel
            if (!isEmpty) {
                // Day states are copied box by box through syncDaySelection, which detaches the
                // accessor listener while setting, so the copy does not select storages again.
                copySelection(panel, getInstance().panels.get(0));
                syncMainCheckBox(panel, TradeDaysPanel.getMainCheckBox(getInstance().panels.get(0)));
            }
            getInstance().panels.add(panel);
        }
        return panel;
    }

    /**
     * Removing a panel leaves accessors and observers untouched.
     */
    public static synchronized void removePanel(JPanel panel) {
        getInstance().panels.remove(panel);
    }

    /**
     * Creates and stores the accessor on the first request for a key. Its constructor selects it
     * when its storage is today's.
     */
    private static DayStorageAccessor getAccessor(String key, Date anAnotherDate) {
        DayStorageAccessor accessor;
        accessor = getInstance().accessorsByKey.get(key);
        if (Account.flag == 0) {
            if (accessor == null) {
                accessor = new DayStorageAccessor(key, anAnotherDate, null);
                getInstance().accessorsByKey.put(key,accessor);
            }
        }
        return accessor;
    }

    /**
     * Null and duplicate observers are rejected with a warning, not an exception.
     */
    public static synchronized void addObserver(ExecReportObserver observer) {
        if (observer != null) {
            boolean contains = getInstance().observers.contains(observer);
            if (Account.flag == 0) {
                if (!contains) {
                    getInstance().observers.add(observer);
                    return;
                }
            }
            ArrayUtils.warn("Duplicated observer cannot be added to TradeDaysMgr.");
            if (Account.flag == 0) {
                return;
            }
        }
        ArrayUtils.warn("Null observer cannot be added to TradeDaysMgr.");
    }

    /**
     * When the last observer is removed, all selected days are deselected
     * and the day accessors are dropped.
     */
    public static synchronized void removeObserver(ExecReportObserver observer) {
        DayStorageAccessor accessor;
        if (Account.flag == 0) {
            if (observer == null) {
                ArrayUtils.warn("null observer cannot be removed from TradeDaysMgr.");
                return;
            }
            getInstance().observers.remove(observer);
        }

        Collection values = getInstance().observers;
        if (Account.flag == 0) {
            // While any observer remains, the accessors are kept.
            if ( !getInstance().observers.isEmpty() )
                return;
            values = getInstance().accessorsByKey.values();
        }

        // Selected accessors stop observing their storage; the map is then emptied, so the next
        // lookup builds fresh accessors.
        deselecting: {
            for ( Iterator it = values.iterator(); it.hasNext(); ) {
                accessor = (DayStorageAccessor)(it.next());
                if (Account.flag != 0)
                    break deselecting;
                if (DayStorageAccessor.isSelected(accessor))
                    DayStorageAccessor.callDeselect(accessor);
            }
            getInstance().accessorsByKey.clear();
        }
        if (Account.flag == 0)
            return;
        ArrayUtils.warn("null observer cannot be removed from TradeDaysMgr.");
    }

    /**
     * Runs the action on each report of every known accessor's storage, selected or not. Storages
     * whose report list is null are skipped.
     */
    public static void applyToAllReports(ReportAction comand) {
        List<ExecReport> reportLst;
        accessors:
        for (DayStorageAccessor accessor : getInstance().accessorsByKey.values()) {
            reportLst = DayStorageAccessor.getStorage(accessor).getExecReportStorage().getReports();
            if (Account.flag == 0) {
                if (reportLst == null)
                    continue;
            }
            for (ExecReport report : reportLst) {
                report.execute(comand);
                if (Account.flag != 0) {
                    continue accessors;
                }
            }
            if (Account.flag != 0) {
                break;
            }
        }
    }

    /**
     * Queues an ObserverNotifier on the Swing event thread, but only for an observer that is still
     * registered; others are ignored without a warning.
     */
    public static synchronized void scheduleObserverUpdate(ExecReportObserver observer) {
        if (observer != null) {
            if ( getInstance().observers.contains(observer) ) {
                SwingUtilities.invokeLater(new ObserverNotifier(observer));
            }
        }
    }

    /**
     * Perform checkBox selection/deselection programmatically when another panel was selected/deselected.
     */
    private static void syncDaySelection(TradeDaysPanel panel, DayCheckBox checkBox) {
        DayCheckBox cb1;
        for (Iterator it = TradeDaysPanel.getDayCheckBoxes(panel).iterator(); it.hasNext(); ) {
            cb1 = (DayCheckBox)(it.next());
            // Boxes with another key, or already in the source's state, are passed over; the first
            // box that is updated ends the scan.
            boolean same = cb1.getKey().equals(checkBox.getKey());
            syncing: {
                if (Account.flag == 0) {
                    if ( !same )
                        break syncing;
                    same = checkBox.isSelected();
                }
                if ( same == cb1.isSelected() )
                    break syncing; // no need to sync

                // Fetches or creates the accessor for the target box's key and date.
                DayStorageAccessor accessor = getAccessor( cb1.getKey(), cb1.getDate() );

                // Detached during setSelected so that the accessor does not handle this
                // programmatic change and start another round of selection and panel sync.
                cb1.removeItemListener( accessor );

                // action only when different.
                cb1.setSelected( checkBox.isSelected() );

                cb1.addItemListener( accessor );
                if (Account.flag == 0)
                    return;
            }
            if (Account.flag != 0)
                break;
        }
    }

    /**
     * Copies the given main box's state onto this panel's main box, only when the two differ.
     */
    private static void syncMainCheckBox(TradeDaysPanel panel, JCheckBox main) {
        JCheckBox ownMain = TradeDaysPanel.getMainCheckBox(panel);
        if (Account.flag == 0) {
            if ( ownMain.isSelected() == main.isSelected() )
                return;
        }
        ownMain = TradeDaysPanel.getMainCheckBox(panel);
        ownMain.setSelected( main.isSelected() );
    }

    /**
     * Recomputes the main box from the day boxes. Any unselected day clears it and stops, and it
     * is set only when every day is selected. Example: days [on, off, on] with main on turn main
     * off; [on, on] turn it on; a panel with no days also ends with main selected.
     */
    private static void updateMainCheckBox(TradeDaysPanel panel) {
        boolean isSelected = TradeDaysPanel.getMainCheckBox(panel).isSelected();

        for (Iterator it = TradeDaysPanel.getDayCheckBoxes(panel).iterator(); it.hasNext(); ) {
            DayCheckBox day = (DayCheckBox)(it.next());
            if (Account.flag != 0) {
                day.setSelected( true );
                return;
            }
            if ( !day.isSelected() ) {
                if (isSelected)
                    TradeDaysPanel.getMainCheckBox(panel).setSelected( false );
                return;
            }
        }

        // all days are selected
        TradeDaysPanel.getMainCheckBox(panel).setSelected( true );
    }
    
    /**
     * Pushes each day state of anotherPanel onto panel, one box at a time.
     */
    private static void copySelection(TradeDaysPanel panel, TradeDaysPanel anotherPanel) {
        for (Iterator it = TradeDaysPanel.getDayCheckBoxes(anotherPanel).iterator(); it.hasNext(); ) {
            syncDaySelection(panel, (DayCheckBox)(it.next()));
            if (Account.flag != 0)
                break;
        }
    }

    /**
     * Check is any day of the first panel selected and not pending.
     */
    public static boolean isAnyDaySelected() {
        // get(0) throws if no panel is registered. Example: first panel days [selected and
        // pending, selected] give true from the second box; a single selected and pending day
        // gives false.
        for (Iterator it = TradeDaysPanel.getDayCheckBoxes(getInstance().panels.get(0)).iterator(); it.hasNext(); ) {
            DayCheckBox checkBox = (DayCheckBox)(it.next());
            if (Account.flag != 0)
                return checkBox.isSelected();
            if ( checkBox.isSelected() && !checkBox.isPending() )
                return true;
        }
        return false;
    }

    /**
     * Collects the storages of accessors currently marked selected, in map iteration order.
     */
    private static List<Account> getSelectedStorages() {
        DayStorageAccessor accessor;
        List<Account> selectedLst = new ArrayList<>();

        for (Iterator it = getInstance().accessorsByKey.values().iterator(); it.hasNext(); ) {
            accessor = (DayStorageAccessor)(it.next());
            if (Account.flag == 0 && DayStorageAccessor.isSelected(accessor))
                selectedLst.add(DayStorageAccessor.getStorage(accessor));
            if (Account.flag != 0)
                break;
        }
        return selectedLst;
    }

    public static List<ExecReport> getAllReports() {
        List<ExecReport> reportLst = new ArrayList<>();

        // Concatenates the report lists of the selected storages and skips null lists; the result
        // is a new list the caller may change.
        for (Account s : getSelectedStorages()) {
            if (s.getReports() != null)
                reportLst.addAll(s.getReports());
            if (Account.flag != 0)
                break;
        }

        return reportLst;
    }

    /**
     * True as soon as any known accessor's storage, selected or not, holds the account; accessors
     * without a storage are skipped.
     */
    public static boolean containsAccount(long accountId) {
        Account storage;
        boolean contains = false;
        for ( Iterator it = getInstance().accessorsByKey.values().iterator(); it.hasNext(); ) {
            storage = DayStorageAccessor.getStorage((DayStorageAccessor)(it.next()));
            if (Account.flag == 0) {
                if (storage == null)
                    continue;

                if (storage.containsAccount(accountId))
                    return true;
                continue;
            }

            contains = storage.containsAccount(accountId);
            break;
        }
        return contains;
    }

    /**
     * Returns the attributes from the first known storage that has any for the account, or null
     * when none has.
     */
    public static Attributes getAttributes(long accountId) {
        Account storage;
        Attributes attributes = null;
        for ( Iterator it = getInstance().accessorsByKey.values().iterator(); it.hasNext(); ) {
            storage = DayStorageAccessor.getStorage((DayStorageAccessor)(it.next()));
            if (Account.flag == 0) {
                if (storage == null)
                    continue;
            }

            attributes = storage.getAttributes(accountId);
            if (Account.flag == 0) {
                if (attributes != null)
                    break;
            }

            if (Account.flag != 0)
                break;
        }
        return attributes;
    }

    /**
     * Matches the name only among selected storages; name must be non-null.
     */
    public static boolean containsStorage(String name) {
        boolean rv = false;
        for (Iterator it = getSelectedStorages().iterator(); it.hasNext(); ) {
            boolean equals = name.equals(((Account)(it.next())).getName());
            if (Account.flag != 0)
                return equals;
            if ( equals ) {
                rv = true;
                break;
            }
        }
        return rv;
    }

    public static int observerCount() {
        return getInstance().observers.size();
    }

    public static void onDayChange(TradingTime tradeDate) {
        // The work is bracketed by start and finish of the overnight period, which onReconnect
        // checks in order to postpone fill-ups.
        PeriodPresets.getOvernight().start();
        suspended: {
            // An ex-today storage is looked up only when not logged on at the day change.
            if ( ClientApp.getInstance().getConnection().getLogonState() != LogonState.LOGGEDON ) {

                // the ex-today storage is looked up by weekday unless more than six days passed
                TradingTime todayDate = TradingTime.from(PeriodPresets.getLastDayTime());
                long days = TradingTime.daysBetween(todayDate, TradingTime.now());
                // dayNumber is -1 under six days, 0 at exactly six, and 1 beyond. A positive value
                // skips the lookup. Otherwise it is replaced by the weekday of the last day time:
                // with two days passed since a Friday, -1 becomes Calendar.FRIDAY, 6, which then
                // names the storage.
                int dayNumber = days < 6L ? -1 : days == 6L ? 0 : 1;

                if (Account.flag == 0) {
                    if ( dayNumber > 0 ) {
                        break suspended;
                    }
                    dayNumber = todayDate.get(Calendar.DAY_OF_WEEK);
                }

                // find out ex-today report storage
                String exToday = DebugFlags.dayStorageName(dayNumber);
                getInstance().exReport = (Account)Storage.findStorage(exToday, "EX_REPORT");
                ArrayUtils.log("Crossing day in suspended state detected. Ex-today storage is "+ exToday);
            }
        }

        overnight: {
            // Every accessor is deselected before Storage.removeStorage is called for EX_REPORT.
            for (Iterator it = getInstance().accessorsByKey.values().iterator(); it.hasNext(); ) {
                ((DayStorageAccessor)(it.next())).onOvernight();
                if (Account.flag != 0)
                    break overnight;
            }

            Storage.removeStorage("EX_REPORT");
        }

        // Today's storage for the new trade date is obtained before panels hear of the day change;
        // the returned storage is not kept here.
        Account.obtain(PeriodPresets.getTodayName(), tradeDate.getTime());

        // Panels are told of the new day only after all accessors are deselected.
        for ( TradeDaysPanel panel : getInstance().panels ) {
            panel.onDayChange(tradeDate);
            if (Account.flag != 0)
                break;
        }
        PeriodPresets.getOvernight().finish();
    }

    public static void refreshPanels() {
        for (TradeDaysPanel panel : getInstance().panels) {
            TradeDaysPanel.refresh(panel);
            if (Account.flag != 0)
                break;
        }
    }

    public static void onLogon() {
        // Observers hear of the logon first; selectOnline then runs on the first panel, if there
        // is one.
        for (ExecReportObserver observer : getInstance().observers) {
            observer.onLogon();
            if (Account.flag != 0)
                return;
        }

        // calling online selection
        if (Account.flag == 0) {
            if ( getInstance().panels.isEmpty() )
                return;
        }

        getInstance().panels.get(0).selectOnline();
    }

    public static void onReconnect() {
        // During an overnight run, a ReconnectRunnable is scheduled after RECONNECT_DELAY_MS and
        // this call returns. Otherwise the fill-ups run now.
        int delay = PeriodPresets.getOvernight().isRunning() ? 1 : 0;
        postponing: {
            if (Account.flag == 0) {
                if ( delay == 0 )
                    break postponing;
                ArrayUtils.log("TradeDaysMgr - reconnect fillups are postponed for "+RECONNECT_DELAY_MS+" ms to complete overnight procedure.");
                delay = RECONNECT_DELAY_MS;
            }
            TaskQueue.schedule(delay, new ReconnectRunnable() );
            if (Account.flag == 0)
                return;
        }

        ArrayUtils.log("TradeDaysMgr - reconnect fillups started.");
        for (Iterator it = getInstance().accessorsByKey.values().iterator(); it.hasNext(); ) {
            DayStorageAccessor accessor = ((DayStorageAccessor)(it.next()));
            // Reloads only storages that are selected and not today's.
            accessor.ensureStorageLoaded();
            if (Account.flag != 0) {
                getInstance().exReport = null;
                break;
            }

            // the ex-today storage is still used by this day
            if (ArrayUtils.isEqual(getInstance().exReport, DayStorageAccessor.getStorage(accessor))) {
                getInstance().exReport = null;
            }
        }

        // The ex-today storage is closed only if it is still set, meaning no accessor's storage
        // matched it.
        if (Account.flag == 0) {
            if (getInstance().exReport == null)
                return;
        }

        getInstance().exReport.close();
        getInstance().exReport = null;
    }

    /**
     * Prints each tagged storage found under EX_REPORT, skipping tags with none, then the report
     * manager's own dump.
     */
    public static void dump(TextDumper logger) {
        logger.println("Storages:");
        for (ActionGroup tag : storageTags) {
            Account s = (Account)Storage.findStorage(tag.getKey(), "EX_REPORT");
            if (Account.flag != 0)
                return;
            if (s != null)
                logger.println(s.toString());
        }
        ExecReportManager.getInstance().dump(logger);
    }

    /**
     * Package-level bridges to the singleton's private members; the collection getters return the
     * live fields, not copies.
     */
    static TradeDaysMgr getInstanceAccessor() {
        return getInstance();
    }

    static Map getAccessorMap(TradeDaysMgr mgr) {
        return mgr.accessorsByKey;
    }

    static DayStorageAccessor accessorFor(String key, Date anotherDate) {
        return getAccessor(key, anotherDate);
    }

    static List getPanelList(TradeDaysMgr mgr) {
        return mgr.panels;
    }

    static void updateMain(TradeDaysPanel panel) {
        updateMainCheckBox(panel);
    }

    static void syncMainCheckBoxWith(TradeDaysPanel panel, JCheckBox checkBox) {
        syncMainCheckBox(panel, checkBox);
    }

    static Set getObservers(TradeDaysMgr mgr) {
        return mgr.observers;
    }

    static void syncDay(TradeDaysPanel panel, DayCheckBox checkBox) {
        syncDaySelection(panel, checkBox);
    }
} // TradeDaysMgr
