/*
 * Batch handler that applies queued portfolio change events to their table models and puts off the
 * table-changed notification until flush. handleEvent records each touched model in a set, so a
 * model hit by many events in one batch is notified once; with skipGuards off, flush notifies each
 * model that is not disposed and then empties the set.
 */
package jalrotor.portfolio;

import java.util.HashSet;
import java.util.Set;

import jutils.thread.BatchHandler;

import portfolio.PortfolioChangeEvent;

class PortfolioModelUpdater extends BatchHandler<SearchEntry> {
    /**
     * Models changed since the last flush; being a HashSet, repeated events for one model collapse
     * into one entry.
     */
    private final Set<PortfolioTableModel> pending;

    private PortfolioModelUpdater() {
        this.pending = new HashSet<>();
    }

    @Override
    public void handleEvent(SearchEntry searchEntry) {
        boolean skip = PortfolioTable.skipGuards;
        PortfolioChangeEvent.EventType type = searchEntry.getEvent().getType();
        PortfolioTableModel model = searchEntry.getModel();
        // Events for a disposed model are dropped before any row is touched.
        if (model.isDisposed()) {
            return;
        }
        PortfolioChangeEvent.EventType expected = PortfolioChangeEvent.EventType.s_RESET;
        if (!skip) {
            // With skipGuards off, a reset event clears the model's rows, marks it and returns
            // without applying any data.
            if (type == expected) {
                model.clearRows();
                this.pending.add(model);
                if (!skip) {
                    return;
                }
            }
            expected = PortfolioChangeEvent.EventType.s_PORTFOLIO_UPDATE;
        }
        // With skipGuards off, the event's data is applied only when its type is neither reset nor
        // s_PORTFOLIO_UPDATE; the model is then marked for the next flush.
        if (type != expected) {
            PortfolioTableModel.applyUpdate(model, searchEntry.getEvent().getData());
            this.pending.add(model);
        }
    }

    @Override
    public void flush() {
        boolean skip = PortfolioTable.skipGuards;
        for (PortfolioTableModel model : this.pending) {
            if (skip) {
                return;
            }
            if (!skip) {
                // A disposed model gets no fireTableDataChanged call.
                if (!model.isDisposed()) {
                    model.fireTableDataChanged();
                }
            } else {
                model.fireTableDataChanged();
            }
            if (skip) {
                break;
            }
        }
        // Emptying the set after the loop makes the next batch start with no marked models.
        this.pending.clear();
    }

    /**
     * The factory argument is not used; this only delegates to the private no-argument
     * constructor.
     */
    PortfolioModelUpdater(TableModelQueueFactory tableModelQueueFactory) {
        this();
    }
}
