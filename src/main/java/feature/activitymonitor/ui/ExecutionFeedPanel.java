/*
 * Shows session executions in a table whose model filters rows by the account the monitor has
 * selected. On construction the panel registers with the session's execution manager and replays
 * that manager's history into the model. It then receives each new execution through onExecution.
 * An account change puts RESET into the model so the filter is applied again. destroy unregisters
 * from the manager before tearing the table down.
 */
package feature.activitymonitor.ui;

import java.awt.BorderLayout;

import javax.swing.JTable;

import feature.activitymonitor.ActivityMonitor;

import jalrotor.def.AccountSpec;

import talrenex.ExecEntry;
import talrenex.ExecFilter;
import talrenex.ExecRecord;
import talrenex.ExecTableColumnMgr;
import talrenex.ExecTableModel;
import talrenex.ExecutionEvent;
import talrenex.ExecutionListener;
import talrenex.ExecutionManager;

/**
 * A card of the activity monitor showing the session's executions of the monitor's account, as
 * the session's execution manager hands them on: one row per order with its fills beneath.
 */
abstract class ExecutionFeedPanel extends ActivityMonitorPanel implements ExecutionListener {
    final ActivityMonitor monitor;
    final ExecTableModel model;
    final ActivityTable table;

    ExecutionFeedPanel(String title, ActivityMonitor monitor) {
        super(title);
        this.monitor = monitor;
        // The filter reads the monitor's selection on each check, so it uses the account selected
        // at that moment.
        this.model = new ExecTableModel(new ExecTableColumnMgr(), new AccountFilter(monitor));
        this.table = new ActivityTable(model);
        setLayout(new BorderLayout());
        add(wrapInScrollPane(table), BorderLayout.CENTER);
        ExecutionManager manager = app().getServices().getExecutionManager();
        // Without an execution manager, the panel stays empty and listens for nothing.
        if (manager != null) {
            manager.addListener(this);
            for (talrenex.Execution execution : manager.getHistory().getExecutions()) {
                model.put(new ExecEntry(new ExecRecord(execution))); // the session's executions before the monitor opened
            }
            // One BATCH_END follows the whole history, so the replayed executions end as a single
            // batch.
            model.put(ExecEntry.BATCH_END);
        }
    }

    @Override
    public JTable getTable() {
        return table;
    }

    @Override
    public void onExecution(ExecutionEvent event) {
        model.put(new ExecEntry(new ExecRecord(event.getExecution())));
        // Each live execution is followed by its own BATCH_END.
        model.put(ExecEntry.BATCH_END);
    }

    /** The monitor shows another account: the rows are filtered again. */
    @Override
    public void onAccountChanged() {
        refresh();
    }

    void refresh() {
        model.put(ExecEntry.RESET);
    }

    @Override
    public void destroy() {
        ExecutionManager manager = app().getServices().getExecutionManager();
        if (manager != null) {
            manager.removeListener(this);
        }
        table.destroy();
        super.destroy();
    }

    /** Passes the executions of the monitor's account (all of them for AccountSpec.ALL). */
    static final class AccountFilter extends ExecFilter {
        private final ActivityMonitor monitor;

        AccountFilter(ActivityMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public boolean accept(ExecRecord record) {
            AccountSpec spec = monitor.selectedAccountSpec();
            // A null selection or ALL passes every record; otherwise the record's account must
            // equal the selected one.
            return spec == null || spec.equals(AccountSpec.ALL) || spec.getAccount().equals(record.getDetails().getAccount());
        }
    }
}
