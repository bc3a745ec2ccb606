/*
 * Sets an extended attribute value on the contract parameters of one position held by the owner.
 * It then indexes those parameters by attribute, so that the owner keeps, for each attribute, a
 * map from contract id to ContractInfo. With JalvaTraManager.guard at zero, nothing happens if the
 * owner holds no position for the contract.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import jalvatra.api.ExtendedAttributeDescriptor;

class ExtAttrUpdateTask implements Runnable
{
	final ContractID contractId;
	final ExtendedAttributeDescriptor attribute;
	final Object value;
	final JalvaTraManager owner;
	
	ExtAttrUpdateTask( JalvaTraManager owner, ContractID contractId, ExtendedAttributeDescriptor attribute, Object value)
	{
		this.owner = owner;
		this.contractId = contractId;
		this.attribute = attribute;
		this.value = value;		
	}

	@Override
	public void run()
	{
		int forTestingPurposes = JalvaTraManager.guard;
		RiskPosition position = (RiskPosition) JalvaTraManager.getPositionMap( owner).get( contractId);
		if( forTestingPurposes != 0 || position != null)
		{
			ContractInfo contractParam = position.getContractParameter();
			contractParam.setExtAttrByEAD( attribute, value);
			Map<ContractID, ContractInfo> cpMap = 
				(Map<ContractID, ContractInfo>) JalvaTraManager.getExtAttrMaps( owner).get( attribute);
			if( forTestingPurposes == 0)
			{
				// The map for an attribute is created on first use and stored back in the owner. A
				// repeat update for the same contract replaces its entry rather than adding a
				// second one.
				if( cpMap == null)
				{
					cpMap = new HashMap<ContractID, ContractInfo>();
					JalvaTraManager.getExtAttrMaps( owner).put( attribute, cpMap);
				}
				cpMap.put( contractId, contractParam);
			}
		}
	}
	
}
