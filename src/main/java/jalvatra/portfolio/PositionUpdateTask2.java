/*
 * Applies an update value to the risk attribute holder for a contract in a row filter, then marks
 * the matching position as updated and notifies the manager.
 */
package jalvatra.portfolio;

import app.risk.DebugFlags;
import ia.ContractKey;

class PositionUpdateTask2 implements Runnable {


	@Override
	public void run() {
		// Each check below returns silently: no manager, no holder, no position, or a disposed
		// filter.
		if (RowFilter.getManager(f) == null)
			return;

		RiskAttributesHolder m = (RiskAttributesHolder) RowFilter.getAttributeHolders(f).get(parent);
		
		if (m == null) {
			return;
		}
		
		PositionHelper spo = RowFilter.contractsOf(f).lookup(parent);
		if (spo == null) {
			return;
		}
		
		if (RowFilter.isDisposed(f)) {
			return;
		} else {		
			m.update(value);
		}
	
		RowFilter.markUpdated(f, spo);
		RowFilter.getManager(f).notifyChanged(spo);
	}

	PositionUpdateTask2(RowFilter f, ContractKey parent, DebugFlags value) {
		this.f = f;
		this.parent = parent;
		this.value = value;
	}
	
	final RowFilter f;
	final ContractKey parent;
	final DebugFlags value;
}
