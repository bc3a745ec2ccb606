/*
 * Turns one PortfolioEvent into a call on a PortfolioAnalyzer: a reset reinitializes it, a removal
 * drops the contract by id, and an add or update registers the single position.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioEvent;

/**
 * Applies one portfolio change to its analyzer on the analysis thread: a reset starts the
 * analysis over, an added or changed position is registered, a removed one leaves the feed.
 */
class EventTask implements Runnable {
    final PortfolioAnalyzer owner;
    final PortfolioEvent event;

    EventTask(PortfolioAnalyzer owner, PortfolioEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        PortfolioChangeEvent.EventType type = event.getType();
        DebugFlags position = event.getPosition();
        // Reset is tested before the null check because Portfolio.reset fires its event with no
        // position; any other event without a position is ignored.
        if (type == PortfolioChangeEvent.EventType.s_RESET)
            owner.reinitialize();
        else if (position == null)
            return;
        else if (type == PortfolioChangeEvent.EventType.s_REMOVE)
            owner.onContractRemoved(new ContractID(position.getConid()));
        else
            owner.registerPositions(Collections.singletonList(position));
    }
}
