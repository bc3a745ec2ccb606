/*
 * A callback that receives the risk values computed for a subscribed contract, together with the
 * contract's ID.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.RiskData;

/**
 * Hears the risk values the feed computes for a contract it subscribed to.
 */
public interface JalvaTraListener {
	void onRiskUpdate( ContractID cid, RiskData data);
}
