/*
 * Holds a quote row captured earlier and, when run, passes it to the static
 * SimulationMgr.applyRowSimulation.
 */
package pelbetec.privatehk;

import jclient.QuoteRow;

/**
 * Runs the apply row simulation for a row once its delay has passed.
 */
final class DelayedApplyRowSimulation implements Runnable
{
    DelayedApplyRowSimulation( PrivateHotkeyAction owner, QuoteRow row )
    {
        owner_ = owner;
        row_ = row;
    }

    public void run()
    {
        // The row is the one captured at construction, not whatever is selected when this runs.
        SimulationMgr.applyRowSimulation( row_ );
    }

    private final PrivateHotkeyAction owner_;
    private final QuoteRow row_;
}
