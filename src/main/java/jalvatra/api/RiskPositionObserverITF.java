package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

/**
 * Hears how the risk feed resolves the positions it is given: being resolved, resolved, failed
 * (with the reason by contract and the portfolio), impossible, and size changes.
 */
public interface RiskPositionObserverITF {
	void onPositionsResolving( Map<ContractID, String> notificationItems, String portfolio);
	void onPositionsResolving( List<RiskPositionITF> positions);
	void onPositionsResolveFailed( Map<ContractID, String> notificationItems, String portfolio);
	void onPositionsResolved( List<RiskPositionITF> positions);
	void onPositionsCannotResolve( List<RiskPositionITF> positions);
	void onPositionSizesChanged( List<RiskPositionITF> positions);
}
