/*
 * Collects per-model amounts for one investment kind and checks them against the cash to spread.
 * Double.MAX_VALUE marks both "no cash given" and, from total(), "no amount set"; NaN marks cash
 * that did not parse. Amounts are keyed by the current account paired with the row's model, so
 * changing the current account changes which entries a row reads.
 */
package portfolio.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.PositionRow;

import portfolio.CalendarPanel;
import portfolio.PortfolioPageModelsSupport$InvestmentType;

/**
 * What the user enters on the investment page of a kind (invest, divest, reallocate): the amount
 * for each model (a model of the current account, keyed by its spec) or a target value the amount
 * is worked out from, and the cash to spread when the kind uses one. Ready once some amount is set
 * and, with a cash amount, the amounts add up to it.
 */
public class InvestmentModel {
    private final PortfolioPageModelsSupport$InvestmentType type;
    private final CalendarPanel panel;
    private final double cash;
    private final Map<AccountSpec, Double> amounts = new HashMap<AccountSpec, Double>();

    private InvestmentModel(PortfolioPageModelsSupport$InvestmentType type, CalendarPanel panel, double cash) {
        this.type = type;
        this.panel = panel;
        this.cash = cash;
    }

    /** @param cash the amount to spread (a number); empty or null when the kind spreads none */
    public static InvestmentModel create(PortfolioPageModelsSupport$InvestmentType type, CalendarPanel panel, String cash) {
        // Stays Double.MAX_VALUE when cash is null or blank, which isReady takes as no cash to
        // match.
        double value = Double.MAX_VALUE;
        try {
            if (cash != null && !cash.trim().isEmpty()) {
                value = Double.parseDouble(cash.trim());
            }
        } catch (NumberFormatException e) {
            // not a plain number: no total can match it
            value = Double.NaN;
        }
        return new InvestmentModel(type, panel, value);
    }

    private static AccountSpec specOf(PositionRow row) {
        return new AccountSpec(ClientApp.getInstance().currentAccount(), row.modelName());
    }

    public synchronized Set<AccountSpec> accounts() {
        // A sorted copy in AccountSpec's natural order, so callers can walk it without holding the
        // lock.
        return new TreeSet<AccountSpec>(amounts.keySet());
    }

    public synchronized double amountFor(AccountSpec account) {
        Double amount = amounts.get(account);
        // A model with no amount set counts as 0.
        return amount == null ? 0 : amount.doubleValue();
    }

    /** The sum of the amounts; Double.MAX_VALUE while none is set. */
    public synchronized double total() {
        if (amounts.isEmpty()) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        for (double amount : amounts.values()) {
            sum += amount;
        }
        return sum;
    }

    /** The model's value now (the position value column's). */
    public double currentValue(PositionRow row) {
        return CalendarPanel.positionValueColumn.value(row);
    }

    /** The row's share (percent) of the amounts; 0 while none is set. */
    public synchronized double allocation(PositionRow row) {
        double total = total();
        // E.g. with amounts 300 and 100, the 300 row gets 300 / 400 * 100 = 75; a zero total also
        // yields 0 instead of dividing by it.
        return total == Double.MAX_VALUE || total == 0 ? 0 : amountFor(specOf(row)) / total * 100;
    }

    public synchronized void setAmount(PositionRow row, double amount) {
        // A later call for the same model replaces its amount.
        amounts.put(specOf(row), amount);
    }

    /** A target value: the amount is what takes the model from its value now to the target. */
    public synchronized void setTarget(PositionRow row, double target) {
        double value = currentValue(row);
        // A current value of Double.MAX_VALUE is taken as unknown, and the target becomes the
        // amount; otherwise, e.g. with a value of 800, target 1000 gives 200 and target 600 gives
        // -200.
        amounts.put(specOf(row), value == Double.MAX_VALUE ? target : target - value);
    }

    /** Amount and target columns are edited on every kind's page. */
    // guess: no file tells the columns apart; every column the page offers for editing is editable
    public boolean isEditable(PositionRow row, int column) {
        return true;
    }

    public synchronized boolean canSubmit(PositionRow row) {
        // Only a model with a nonzero amount may be submitted; an unset amount counts as 0.
        return amountFor(specOf(row)) != 0;
    }

    public synchronized boolean isReady() {
        if (amounts.isEmpty()) {
            return false;
        }
        // E.g. cash 1000 with amounts 600 and 400 is ready; NaN cash never is, since any
        // comparison with NaN is false.
        return cash == Double.MAX_VALUE || Math.abs(total() - cash) < CalendarPanel.TOLERANCE;
    }

    /** Locked while a change of the models is under way (the model manager's lock). */
    // guess: a model row is locked by the models' lock, not by the investment itself
    public boolean isLocked() {
        return ClientApp.getInstance().tradingSession().modelManager().isBusy();
    }

    public PortfolioPageModelsSupport$InvestmentType getType() {
        return type;
    }
}
