/*
 * Runnable that builds a legend box for a custom scenario, registers it under the scenario id and
 * subscribes it. If the box is active afterwards, the manager refreshes. Otherwise the entry is
 * removed and the scenario's OSA subscription is dropped.
 */
package jalvatra.portfolio;

import java.util.Set;

import jutils.ArrayUtils;

import jalvatra.api.CustomScenarioITF;

class ScenarioSubscribeTask implements Runnable {

    final CustomScenarioITF s;
    final String scenarioId;
    final Set contractIds;
    final boolean log;
    final long interval;
    final JalvaTraManager owner;

    ScenarioSubscribeTask(JalvaTraManager o, CustomScenarioITF s,
            String scenarioId, Set contractIds, boolean log, long interval) {
        owner = o;
        this.s = s;
        this.scenarioId = scenarioId;
        this.contractIds = contractIds;
        this.log = log;
        this.interval = interval;
    }

    @Override
    public void run() {
        try {
            LegendBox legend = new LegendBox(owner, s, scenarioId,
                    contractIds, log, interval);
            // Registered before subscribing, so the box is in the map during subscribe() and has
            // to be taken out again below if it ends up inactive.
            JalvaTraManager.getQScenarios(owner).put(s.getScenarioId(), legend);
            legend.subscribe();
            if (legend.isActive()) {
                ArrayUtils.log("IA: subscribed scenario "
                        + legend.getName());
                owner.refresh();
            } else {
                // Scenario Ended during the OSA Returned!
                JalvaTraManager.getQScenarios(owner).remove(s.getScenarioId());
                ArrayUtils.log("IA: " + scenarioId
                        + " is already closed. Stop OSA subscription.");
                owner.unsubscribeOSA(s.getScenarioId());
            }
        } catch (Exception e) {
            // Any exception from building, registering or subscribing the box is logged, and the
            // scenario's OSA subscription is dropped.
            ArrayUtils.logError(e);
            owner.unsubscribeOSA(s.getScenarioId());
        }

    }
}
