/*
 * Helpers for columns that need market data per row. needsRefresh and isMissingData decide whether
 * the fields must be requested. requestData sends one tick subscription for each generic-tick
 * field of each row's contract. Each subscription joins the batch under a numbered id, reports
 * done to the batch when its first tick arrives, and then unsubscribes itself.
 */
package jcolumn.sort;

import java.util.Collection;
import java.util.List;

import jclient.Contract2;
import jclient.ContractRow;
import jclient.MarketEvent;
import jclient.record.TickSubscriber;

import jutils.ToggleFlag;

import torlerel.GenericTicks;
import torlerel.TorleRel;
import torlerel.TorleRelGroup;

/**
 * Sends the data requests of subscribing columns for rows of a table, as one batch: each
 * generic tick of each row's contract is asked for, and the batch is told when it came.
 */
public final class RequestHelper {

    private RequestHelper() {}

    /**
     * True when the fields' data has to be asked for again on each pass: fields that are not
     * generic ticks come only with a fresh request (a contract keeps no value of them).
     */
    public static boolean needsRefresh(List fields) {
        // An empty list gives false; a single field that is not a GenericTicks is enough for true.
        for (Object field : fields) {
            if (!(field instanceof GenericTicks)) return true;
        }
        return false;
    }

    /** True when the row's contract has not received one of the generic ticks of the fields yet. */
    public static boolean isMissingData(ContractRow row, List fields) {
        Contract2 contract = row.getContract();
        TorleRelGroup group = contract == null ? null : contract.getTickInfo().getGenericTicks();
        // A row with no contract, or whose contract has no tick group, counts as missing data.
        if (group == null) return true;
        for (Object field : fields) {
            if (field instanceof GenericTicks && !contains(group.getTicks(), ((GenericTicks) field).getId())) return true;
        }
        return false;
    }

    private static boolean contains(Collection<TorleRel> ticks, int id) {
        for (TorleRel tick : ticks) {
            if (tick.getId() == id) return true;
        }
        return false;
    }

    /**
     * Asks the generic ticks among the fields for each row's contract. Each request joins the batch
     * and is done when its tick comes; the columns record the time of the request. The flag is set
     * when anything was sent; requests are numbered from offset.
     */
    public static void requestData(RequestOwner owner, AngularDirectionMap batch, Collection rows, Collection columns,
            ToggleFlag sent, Collection fields, int offset) {
        // One timestamp serves the whole pass, so all rows get the same request time.
        long now = System.currentTimeMillis();
        int id = offset;
        for (Object r : rows) {
            ContractRow row = (ContractRow) r;
            Contract2 contract = row.getContract();
            // Request times are set before the contract and cancel checks, so rows skipped below
            // still get this time.
            for (Object column : columns) {
                ((SubscribingColumn) column).setRequestTime(row, now);
            }
            // Cancellation is checked per row, so cancelling stops requests for the rows that
            // follow but not those already sent.
            if (contract == null || owner.isCancelled()) continue;
            for (Object field : fields) {
                if (!(field instanceof GenericTicks)) continue;
                final GenericTicks tick = (GenericTicks) field;
                // Ids run on across rows: offset 10 with two rows of two ticks each gives 10, 11,
                // 12 and 13.
                final Integer request = Integer.valueOf(id++);
                batch.add(request);
                sent.setFlag(true);
                // This is an anonymous class rather than a lambda because the handler passes
                // itself, as this, to unsubscribe.
                contract.tickSubscriptions().subscribe(tick, new TickSubscriber() {
                    @Override
                    public void onTick(MarketEvent event) {
                        contract.tickSubscriptions().unsubscribe(tick, this);
                        batch.done(request);
                    }
                });
            }
        }
    }
}
