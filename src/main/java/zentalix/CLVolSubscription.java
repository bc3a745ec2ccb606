/*
 * A price-scan subscription that always carries the sid "_V" and asks for closing volatilities of
 * the given contracts.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

/**
 * A subscription to the closing volatilities of a set of contracts (sid "_V").
 */
public class CLVolSubscription extends DynPsSubscription
{
	public static final String SID = "_V";

	public CLVolSubscription( PscanTransporterITF.PscanServerType serverType, Set<ContractID> conids) {
		super( serverType, SID, conids);
	}
}
