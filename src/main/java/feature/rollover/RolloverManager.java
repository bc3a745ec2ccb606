/*
 * Rolls futures positions. start posts RolloverTask to the Swing event thread. startRollover then
 * makes one RolloverOrder for each idle position that has a contract, marks the position active,
 * and asks the contract service for futures with the order as the receiver. onOrderUpdated hands
 * finished positions to the callbacks once no order is still pending. The orders list is guarded
 * by its own lock, and getOrders returns a copy.
 */
package feature.rollover;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;

import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

/**
 * Rolls futures positions into the next expiry: for each idle position it asks for the futures of
 * the same underlying, finds the next one (an EFP spread where the contract needs one) and, once
 * every order is done or failed, hands the positions to the callbacks.
 */
public class RolloverManager {
    /** Debug switch the orders and tasks read; off in normal runs. */
    static boolean altFlow;

    private final List<RolloverState> positions;
    private final List<RolloverOrder> orders = new ArrayList<>();
    private final RolloverCallbacks callbacks;
    private boolean started;

    /**
     * The positions are copied, so later changes to the caller's collection do not affect the
     * roll. Null callbacks are replaced by a NoopRolloverCallbacks built with the access value.
     */
    public RolloverManager(Collection<? extends RolloverState> positions, RolloverCallbacks callbacks, RolloverAccess access) {
        this.positions = new ArrayList<>(positions);
        this.callbacks = callbacks != null ? callbacks : new NoopRolloverCallbacks(this, access);
    }

    public static ClientApp client() {
        return ClientApp.getInstance();
    }

    /** Starts the roll on the event thread (once). */
    public void start() {
        SwingUtilities.invokeLater(new RolloverTask(this));
    }

    static boolean isStarted(RolloverManager m) {
        return m.started;
    }

    static void setStarted(RolloverManager m, boolean started) {
        m.started = started;
    }

    public List<RolloverOrder> getOrders() {
        synchronized (orders) {
            return new ArrayList<>(orders);
        }
    }

    void startRollover() {
        for (RolloverState p : positions) {
            // Positions that are already active or done are skipped, so they are never requested
            // twice.
            if (p.getState() != RolloverState.STATE_IDLE || Contract2.isNull(p.getContract())) continue;
            p.setState(RolloverState.STATE_ACTIVE);
            RolloverOrder order = new RolloverOrder(this, p);
            synchronized (orders) {
                orders.add(order);
            }
            // The order is in the list before its request goes out, so onOrderUpdated always
            // counts it.
            client().getContractService().requestFutures(p.getContract(), order);
        }
        // With no eligible positions, both loops in onOrderUpdated find nothing and no callback
        // fires.
        onOrderUpdated();
    }

    /** An order moved on: once none is still waiting, the positions are done and the callbacks hear of them. */
    void onOrderUpdated() {
        List<RolloverState> done = new ArrayList<>();
        synchronized (orders) {
            for (RolloverOrder o : orders) {
                // One order that is neither failed nor aborted holds back all the others. For
                // example, with three orders, two failed and one pending, nothing is marked done.
                if (!o.isFailed() && !o.isAborted()) return;
            }
            for (RolloverOrder o : orders) {
                // The done check stops a later call from reporting the same position again.
                if (!o.isDone()) {
                    o.setDone(true);
                    o.getTarget().setState(RolloverState.STATE_DONE);
                    done.add(o.getTarget());
                }
            }
        }
        // The callbacks run outside the orders lock.
        if (!done.isEmpty()) callbacks.updatePositions(done);
    }

    /** The future of the same symbol that expires first after the contract's expiry, or null. */
    static ContractDefinition findNextFuture(Contract2 contract, SecDefResponse futures) {
        String expiry = contract.getExpiry();
        ContractDefinition next = null;
        for (ContractDefinition d : futures.getChoices()) {
            String e = d.getExpiry();
            // Expiries are compared as strings, so they sort by time only when written in one
            // fixed-width form such as YYYYMMDD. A null on either side skips the choice, and equal
            // expiries keep the first one seen.
            if (e == null || expiry == null || e.compareTo(expiry) <= 0) continue;
            if (next == null || e.compareTo(next.getExpiry()) < 0) next = d;
        }
        return next;
    }

    /** The definition of the answer that is the entry's own contract (same conid), or null. */
    public static ContractDefinition pickDefinition(Contract2 entry, SecDefResponse msg) {
        for (ContractDefinition d : msg.getDefinitions()) {
            // Returns the first definition whose conid matches.
            if (d.getConid() == entry.getConid()) return d;
        }
        return null;
    }
}
