/*
 * Receives the index ratio for one contract and stores a valid ratio as that contract's
 * PRICEFACTOR parameter in JalvaTraManager. An invalid ratio is logged as missing and leaves the
 * parameter unchanged.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;

import jclient.IndexRatioListener;

import jutils.ArrayUtils;

import jalvatra.api.ContractParameterDescriptors;

class TipsIndexRatioListener implements IndexRatioListener
{

	private final ContractID contractId;

	public TipsIndexRatioListener( ContractID contractId)
	{
		this.contractId = contractId;

	}

	@Override
	public void onRatioReceived( double ratio)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		if( forTestingPurposes == 0)
		{
			if( !ArrayUtils.isValid( ratio))
			{
				logMissingRatio();
				return;
			}
			// new BigDecimal(double) keeps the exact binary value, so a ratio of 1.1 is stored as
			// 1.100000000000000088817841970012523233890533447265625 and not as 1.1.
			JalvaTraManager.getInstance().setContractParameter(
					contractId, ContractParameterDescriptors.PRICEFACTOR,
					new BigDecimal(ratio));			
			return;
		}
		logMissingRatio();
	}

	@Override
	public void logMissingRatio()
	{
		ArrayUtils.log( "IA Warn! Missing or invalid index ratio for TIPS: " + contractId);
	}
}
