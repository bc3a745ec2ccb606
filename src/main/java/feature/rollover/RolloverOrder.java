/*
 * Tracks the roll of one position's contract into the next future. As a futures listener it gets a
 * lookup response in process, picks the follow-on future through RolloverManager.findNextFuture,
 * then either builds the next contract at once or requests an EFP spread whose result arrives
 * later in RolloverOrderCallback. That callback writes this order's private state through the
 * static accessors at the end. The manager is told through onOrderUpdated on abort and once a next
 * contract is set.
 */
package feature.rollover;

import feature.spread.SpreadBuilder;

import jclient.Contract2;
import jclient.FuturesListener;

import jalrorio.strategy.StrategyManager;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

import jutils.ArrayUtils;

/**
 * keeps information of the efp order
 */
public class RolloverOrder implements FuturesListener, ContractProvider {
	/**
	 * rollover state this order belongs to
	 */
    private final RolloverState target;
	/**
	 * contract of the target
	 */
    private final Contract2 contract;
	/**
	 * contract to roll into
	 */
    private Contract2 nextContract;
	/**
	 * set once processing has ended
	 */
    private boolean failed;
    /**
     * Within this class only setDone writes this flag; process and onFailure leave it alone.
     */
    private boolean done;
	/**
	 * it was aborted
	 */
    private boolean aborted;
	/**
	 * Notified on abort, on direct resolution and by RolloverOrderCallback after an EFP result;
	 * the two lookup failures in process set failed without notifying it.
	 */
	final RolloverManager manager;

	@Override
	public Contract2 getContract() {
		return contract;
    }

	public Contract2 getNextContract() {
		return nextContract;
	}

	public boolean isFailed() {
        return failed;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isAborted() {
        return aborted;
    }

    public RolloverState getTarget() {
        return target;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    RolloverOrder(RolloverManager manager, final RolloverState target) {
    	this.manager = manager;
        this.target = target;
        contract = target.getContract();
    }

    @Override
	public void onFailure(String error) {
        // Sets both failed and aborted, so callers can tell an aborted lookup from one that merely
        // ended.
        this.failed = true;
        ArrayUtils.error("3 can't find the next future for " + this.toString());
        this.aborted = true;
        this.manager.onOrderUpdated();
    }

    @Override
	public void process(SecDefResponse futures) {
        // With altFlow unset the checks run in order: empty choices fail first, then an unmatched
        // future fails, then EFP or direct resolution.
        final boolean b = RolloverManager.altFlow;
        final ChoiceList choices = futures.getChoices();
        if (b) {
            return;
        }
        if (choices.size() == 0) {
            this.failed = true;
            ArrayUtils.error("1 can't find next fut for " + this.toString());
            return;
        }
        // A null result means no choice in the response matched as the next future for this
        // contract.
        final ContractDefinition d = RolloverManager.findNextFuture(this.contract, futures);
        if (b) {
            return;
        }
        if (d == null) {
            this.failed = true;
            ArrayUtils.error("2 can't find next fut for " + this.toString());
            return;
        }
        RolloverOrder rolloverOrder = this;
        if (!b) {
            // EFP contracts resolve asynchronously: the spread request returns at once, and
            // RolloverOrderCallback later stores the next contract, sets failed and notifies the
            // manager.
            if (rolloverOrder.contract.needsEfp()) {
                final RolloverOrderCallback callback = new RolloverOrderCallback(this);
                SpreadBuilder.createSpread(StrategyManager.INSTANCE.factory().wrap(callback), "IBEFP", this.contract.getSecDef().getUnderlying().getSymbol(), d, RolloverManager.client().getAccount());
                if (!b) {
                    return;
                }
            }
            // The failed flag is set on this success path as well, marking processing as ended,
            // before the next contract is built from the chosen definition.
            this.failed = true;
        	this.nextContract = RolloverManager.client().getContractFactory().create(d);
            rolloverOrder = this;
        }
        rolloverOrder.manager.onOrderUpdated();
    }

    @Override
	public String toString() {
        return this.contract.getDescription();
    }

    /**
     * These static accessors let RolloverOrderCallback read and write private state; each setter
     * returns the value it stored.
     */
    static Contract2 nextContractOf(RolloverOrder order) {
        return order.nextContract;
    }

    static Contract2 contractOf(RolloverOrder order) {
        return order.contract;
    }

    static Contract2 setNextContract(RolloverOrder order, Contract2 nextContract) {
        order.nextContract = nextContract;
        return nextContract;
    }

    static boolean setFailed(RolloverOrder order, boolean failed) {
        order.failed = failed;
        return failed;
    }
}
