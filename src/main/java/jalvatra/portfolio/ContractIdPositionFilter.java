/*
 * Accepts a position only when the conid of its contract's generic ultimate underlying is in a set
 * copied from the given ids. A null collection makes a filter that accepts every position.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import jalvatra.api.RiskPositionITF;

public class ContractIdPositionFilter implements PositionFilter
{
    private final Set<ContractID> contractIds;

    public ContractIdPositionFilter(Collection<ContractID> ids)
    {
        this.contractIds = (ids == null) ? null : new HashSet<ContractID>(ids);
    }

    @Override
    public boolean matches(RiskPositionITF position)
    {
        if(contractIds == null) return true;
        // The contract parameter is cast to ContractInfo, so a position whose parameter is of
        // another type throws ClassCastException here.
        ContractID id = ((ContractInfo)position.getContractRisk().getContractParameter()).getGenericUltimateUnderlying().getConid();
        return contractIds.contains(id);
    }

    public Set<ContractID> getContractIds()
    {
        return contractIds;
    }
}
