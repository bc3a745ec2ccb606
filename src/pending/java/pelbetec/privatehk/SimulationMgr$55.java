package pelbetec.privatehk;

/**
 * Logs the answer the contract definitions give for the selected contract (AcceptanceReportAction).
 */
class SimulationMgr$55 extends AcceptanceReportAction {
    final SimulationMgr owner;

    SimulationMgr$55(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }
}
