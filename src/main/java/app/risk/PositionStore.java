/*
 * Holds one position observer, a PositionUpdateListener built over new PeriodPresets, for the life
 * of the store. isAvailable only reports whether ClientApp has an instance.
 */
package app.risk;

import jclient.ClientApp;

/**
 * The account positions the risk analysis listens to: its observer takes each position update of
 * the session into the account portfolios (by account).
 */
public class PositionStore {
    private final DataListener observer = new PositionUpdateListener(new PeriodPresets());

    /** Positions can be had once the session runs. */
    public boolean isAvailable() {
        return ClientApp.getInstance() != null;
    }

    public DataListener getObserver() {
        return observer;
    }
}
