/*
 * Runnable that takes a scenario's legend box out of the manager's scenario map and closes it; an
 * unknown scenario id is ignored.
 */
package jalvatra.portfolio;

class ScenarioRemoveTask implements Runnable {

    final String scenarioId;
    final JalvaTraManager owner;

    ScenarioRemoveTask(JalvaTraManager o, String scenarioId) {
        owner = o;
        this.scenarioId = scenarioId;
    }

    @Override
    public void run() {
        LegendBox legend = (LegendBox) JalvaTraManager.getQScenarios(owner).remove(scenarioId);
        if (legend == null)
            return;
        legend.close();

    }
}
