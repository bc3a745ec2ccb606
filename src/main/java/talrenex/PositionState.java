/*
 * Keeps one position's running state under the object's lock. add folds each execution into the
 * open quantity and average cost and records it, while the risk value and the daily-P&L flag are
 * set from outside and read back. Executions must be added in time order, because the average cost
 * depends on their sequence.
 */
package talrenex;

import java.util.ArrayList;
import java.util.List;

import talrenex.calc.RiskValue;

/**
 * The position of one contract in one account, built from its executions in time order: the open
 * quantity, its average cost, and whether the day's P&L is known.
 */
public class PositionState {
	private final List<ExecutionRecord> executions = new ArrayList<>();
	private double openQuantity;
	private double averageCost;
	private boolean dailyPnl;
	private RiskValue risk = RiskValue.NONE;

	/** Takes an execution: a buy or sell adds to the position at its price, or reduces it. */
	public synchronized void add( ExecutionRecord e) {
		executions.add( e);
		double q = openQuantity + e.getQuantity();
		// Opening from flat or adding on the same side blends the new price into the average,
		// weighted by quantity: long 100 at 10 plus a buy of 50 at 13 gives (1000 + 650) / 150 =
		// 11. The q == 0 guard avoids dividing by zero.
		if ( openQuantity == 0 || Math.signum( e.getQuantity()) == Math.signum( openQuantity)) {
			averageCost = q == 0 ? 0 : ( averageCost * openQuantity + e.getPrice() * e.getQuantity()) / q;
		} else if ( Math.signum( q) != Math.signum( openQuantity)) {
			// A trade that flips the side starts a new average at its own price, and closing
			// exactly to zero sets the cost to 0. A trade that only reduces reaches neither branch
			// and leaves the average as it was: long 100, then sell 30, keeps the cost.
			averageCost = q == 0 ? 0 : e.getPrice();
		}
		openQuantity = q;
	}

	public synchronized double getOpenQuantity() {
		return openQuantity;
	}

	/** The position's size (its open quantity). */
	public double getSize() {
		return getOpenQuantity();
	}

	public synchronized double getAverageCost() {
		return averageCost;
	}

	/** The executions in the order they were taken. */
	public synchronized List<ExecutionRecord> getExecutions() {
		// Returns a copy, so callers can iterate while new executions keep arriving.
		return new ArrayList<>( executions);
	}

	public synchronized boolean hasDailyPnl() {
		return dailyPnl;
	}

	/** The server reported the day's P&L of the position. */
	public synchronized void setDailyPnl( boolean known) {
		dailyPnl = known;
	}

	public synchronized RiskValue getRisk() {
		return risk;
	}

	public synchronized void setRisk( RiskValue risk) {
		this.risk = risk;
	}
}
