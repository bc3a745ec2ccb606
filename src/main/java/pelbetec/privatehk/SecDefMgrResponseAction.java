/*
 * Adds nothing to AcceptanceReportAction except the stored owner, so all of its behaviour is
 * inherited.
 */
package pelbetec.privatehk;

/**
 * Logs the answer the contract definitions give for the selected contract (AcceptanceReportAction).
 * That this label is the one AcceptanceReportAction serves is a guess.
 */
class SecDefMgrResponseAction extends AcceptanceReportAction {
    final SimulationMgr owner;

    SecDefMgrResponseAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }
}
