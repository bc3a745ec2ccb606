/*
 * Holds a quote row captured earlier and, when run, passes it to the static
 * SimulationMgr.clearRowSimulation.
 */
package pelbetec.privatehk;

import jclient.QuoteRow;

/**
 * Runs the clear row simulation for a row once its delay has passed.
 */
final class DelayedClearRowSimulation implements Runnable
{
    DelayedClearRowSimulation( PrivateHotkeyAction owner, QuoteRow row )
    {
        owner_ = owner;
        row_ = row;
    }

    public void run()
    {
        // The row is the one captured at construction, so later selection changes do not affect
        // which row is cleared.
        SimulationMgr.clearRowSimulation( row_ );
    }

    private final PrivateHotkeyAction owner_;
    private final QuoteRow row_;
}
