/*
 * Mutable holder of the account windows' choices, whose current account is never null.
 */
package trader.cm;

import jalrotor.def.AccountSpec;

/**
 * The account choice of the session's account windows: the current account (or model), whether
 * all models of it show, and whether positions may be drilled down into lots.
 */
public class AccountSession {
    private AccountSpec currentAccount = AccountSpec.EMPTY;
    /**
     * Both flags start false.
     */
    private boolean allModels;
    private boolean drillDownEnabled;

    public AccountSpec getCurrentAccount() { return currentAccount; }
    /**
     * Passing null stores AccountSpec.EMPTY, so getCurrentAccount never returns null.
     */
    public void setCurrentAccount(AccountSpec spec) { currentAccount = spec == null ? AccountSpec.EMPTY : spec; }
    public boolean isAllModels() { return allModels; }
    public void setAllModels(boolean all) { allModels = all; }
    public boolean isDrillDownEnabled() { return drillDownEnabled; }
    public void setDrillDownEnabled(boolean enabled) { drillDownEnabled = enabled; }
}
