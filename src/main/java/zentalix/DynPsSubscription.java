/*
 * Holds one queued price-scan request as server type, sid and contract set, with no behaviour of
 * its own.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

/**
 * A price scan subscription of one server type for a set of contracts, under its sid.
 */
public class DynPsSubscription implements DynPsSubscriptionITF
{
	private final PscanTransporterITF.PscanServerType serverType;
	private final String sid;
	private final Set<ContractID> conids;

	/**
	 * The set is kept as passed, not copied, so the caller's later changes to it show through
	 * getConids.
	 */
	public DynPsSubscription( PscanTransporterITF.PscanServerType serverType, String sid, Set<ContractID> conids) {
		this.serverType = serverType;
		this.sid = sid;
		this.conids = conids;
	}

	/**
	 * The drainer uses this to choose which per-type queue the subscription joins.
	 */
	public PscanTransporterITF.PscanServerType getServerType() {
		return serverType;
	}

	@Override
	public String getSid() {
		return sid;
	}

	@Override
	public Set<ContractID> getConids() {
		return conids;
	}
}
