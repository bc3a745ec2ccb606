/*
 * Requests one contract's trading schedule and relays the result to a downstream listener, using
 * ContractCallback to choose which contract to query. onContract queries the contract it is given.
 * onIndicativeContractNotRequired and onFailure both fall back to the original contract. Each of
 * these callbacks issues one schedule request with this object as its listener.
 */
package cybezo.data;

import feature.lh.AbstractScheduleListener;
import feature.lh.PriceEntry;
import feature.lh.ScheduleListener;

import java.util.logging.Level;

import jclient.Contract2;

import cybezo.histogram.ContractCallback;

import jutils.ChartLogWriter;
import jutils.DataLogger;

class ScheduleRequestListener extends AbstractScheduleListener implements ContractCallback {

    private final ScheduleListener listener;

    private final Contract2 original;
    /**
     * Set from the servicesAllowed argument; this class reads it only when logging a received
     * schedule.
     */
    private final boolean indicativeAllowed;
    /**
     * Holds the contract actually queried, which is either the original or the one passed to
     * onContract. It stays null until request runs.
     */
    private Contract2 requested;

    public ScheduleRequestListener(Contract2 original, boolean servicesAllowed, ScheduleListener listener) {
        this.original = original;
        this.indicativeAllowed = servicesAllowed;
        this.listener = listener;
    }

    private void request(Contract2 target) {
        // The field is set before the service call, so an onSchedule that arrives during that call
        // still logs the right contract.
        this.requested = target;
        DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.FINER, this, "Request",
                requested);
        LiquidHoursController.app().getChartServices().getTradingHoursService().requestSchedule(requested, this);
    }

    @Override
    public void onSchedule(PriceEntry entry) {
        if (entry == null || entry.isEmpty()) {
                DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.WARNING, this,
                        "No trading hours", requested);
        } else {
            DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.FINER, this,
                    "received schedule", requested, indicativeAllowed);
        }
        // Null and empty entries are forwarded too, after the warning, and the downstream listener
        // decides what they mean.
        listener.onSchedule(entry);
    }

    @Override
    public void onIndicativeContractNotRequired() {
        request(original);
    }

    @Override
    public void onFailure(String reason) {
        DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.WARNING, this, "Indicative data failed",
                reason, original);
        // A failed lookup does not end the chain: the schedule is still requested for the original
        // contract.
        onIndicativeContractNotRequired();
    }

    @Override
    public void onContract(Contract2 contract) {
        request(contract);
    }
}
