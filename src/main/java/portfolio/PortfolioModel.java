/*
 * Pairs a portfolio kind with an account spec. Each getPositions call builds a new list of that
 * kind's positions that belong to the account.
 */
package portfolio;

import java.util.ArrayList;
import java.util.List;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

/**
 * The positions behind a page: those of one kind of portfolio (IB, away) held in an account (all
 * of them for an empty or all-accounts spec).
 */
public class PortfolioModel {
    private final PortfolioType type;
    private final AccountSpec account;

    public PortfolioModel(PortfolioType type, AccountSpec account) {
        this.type = type;
        this.account = account;
    }

    public PortfolioType getType() {
        return type;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public List<DebugFlags> getPositions() {
        List<DebugFlags> positions = new ArrayList<DebugFlags>();
        for (DebugFlags position : type.portfolio().getPositions()) {
            // An empty or all-accounts spec keeps every position. Otherwise a position is kept
            // only when its account code equals the spec's account. The tests run from left to
            // right, so the later calls on account are made only when the earlier tests fail.
            if (AccountSpec.isEmpty(account) || account.isAllAccounts()
                    || account.getAccount().equals(position.getAccountCode())) {
                positions.add(position);
            }
        }
        return positions;
    }
}
