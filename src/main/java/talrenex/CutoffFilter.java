/*
 * Keeps a running quantity and total cost for one contract: setPosition seeds them from a
 * snapshot, addExecution adds each included fill, and calculate values them at a price. Call
 * setPosition before feeding executions, because it overwrites both totals. The contract is only
 * stored for callers; the calculation uses the payoff's multiplier.
 */
package talrenex;

import app.risk.PayoffSpec;

import jalrotor.def.AccountSpec;
import jalrotor.position.PositionSnapshot;

import jclient.Contract2;

import talrenex.calc.CalcMode;

/**
 * The P&L of one contract's position in an account at a price: the position at the cutoff (a
 * snapshot: quantity and average cost) changed by the executions fed in since. P&L is the
 * position's value at the price less what was paid for it, times the contract's multiplier.
 */
public class CutoffFilter {
    private final AccountSpec account;
    private final int conid;
    private final PayoffSpec payoff;
    // guess: the flag asks for the P&L per unit (without the multiplier); the chart passes false
    private final boolean perUnit;
    private Contract2 contract;
    /**
     * The signed running position: positive when long, negative when short.
     */
    private double quantity;
    /**
     * The total paid for the position, not a per-unit cost; the average cost is cost divided by
     * quantity.
     */
    private double cost;

    public CutoffFilter(AccountSpec account, int conid, PayoffSpec payoff, boolean perUnit) {
        this.account = account;
        this.conid = conid;
        this.payoff = payoff;
        this.perUnit = perUnit;
    }

    public AccountSpec getAccount() { return account; }

    public int getConid() { return conid; }

    public Contract2 getContract() { return contract; }

    public void setContract(Contract2 contract) { this.contract = contract; }

    /** Starts from the position at the cutoff; executions fed before are dropped. */
    public void setPosition(PositionSnapshot position) {
        quantity = position.getQuantity();
        // The cost is the total paid: 100 units at an average of 50 give 5000.
        cost = position.getQuantity() * position.getAverageCost();
    }

    /** An execution after the cutoff (signed quantity: negative for a sale) changes the position and what it cost. */
    public void addExecution(ExecutionRecord execution, Object commission, boolean include, boolean adjust, Object source) {
        // An excluded execution leaves both totals as they are.
        if (!include) return;
        quantity += execution.getQuantity();
        // A sale of -40 at 55 takes 2200 off the cost: starting from 100 at 50, this leaves
        // quantity 60 and cost 2800.
        cost += execution.getQuantity() * execution.getPrice();
    }

    /** The P&L at the price; Double.MAX_VALUE when the price is not known. */
    public double calculate(double price, boolean perShare, CalcMode mode) {
        if (price == Double.MAX_VALUE) return Double.MAX_VALUE;
        // Continuing the example: at price 60, 60 * 60 - 2800 = 800.
        double pnl = quantity * price - cost;
        // Either per-unit flag skips the multiplier; otherwise, with a multiplier of 100, the 800
        // becomes 80000.
        return perUnit || perShare ? pnl : pnl * multiplier();
    }

    private double multiplier() {
        double m = payoff == null ? 0 : payoff.getAmountMultiplier();
        // A missing payoff or a multiplier of 0 or less falls back to 1, so the multiplier can
        // never zero the P&L.
        return m > 0 ? m : 1;
    }
}
