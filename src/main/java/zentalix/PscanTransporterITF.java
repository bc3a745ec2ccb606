package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Sends price scan requests to the price scan server; answers reach the observers.
 */
public interface PscanTransporterITF
{
	void addPscanTransporterObserver( PscanTransporterObserverITF observer);

	void removePscanTransporterObserver( PscanTransporterObserverITF observer);

	void requestClosingVols( PscanTransporterITF$PscanServerType serverType, Set<ContractID> contractIds);

	/** Price sets for the contracts, priced from the given volatility and option price of each. */
	void requestTps( PscanTransporterITF$PscanServerType serverType, String account, Expiry expiry, Double spotPrice, Map<ContractID, DynPscanParams> paramsMap);

	void requestTps( PscanTransporterITF$PscanServerType serverType, String ibPscanArn, Expiry expiry, Double ibPscanConviction, Set<ContractID> contractIds);

	void requestTps( PscanTransporterITF$PscanServerType serverType, String ibPscanArn, Set<ContractID> contractIds);

	int usedPort();

	Properties usedURL();
}
