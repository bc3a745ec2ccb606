/*
 * Passes the contract straight to ia.var.RiskNodeBase and adds nothing of its own.
 */
package app.risk;

import jclient.Contract2;

/** A contract's node in an analysed portfolio's risk tree (the root has no contract). */
class RiskNode extends ia.var.RiskNodeBase {
  RiskNode(Contract2 contract) {
    super(contract);
  }
}
