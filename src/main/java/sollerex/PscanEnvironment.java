/*
 * A lazily created shared instance that passes each ContractSourceIf call on to a delegate set
 * through setContractSource. While no delegate is set, each call returns a fixed default instead:
 * null, false, NaN, an invalid price set, or the conid's own text. The two static helpers look up
 * the scenario for a conid through a TPSManagerIf and then query the contract source they are
 * given, not the delegate.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

/**
 * An instance of this class acts as a pricescan environment
 *
 */
public class PscanEnvironment implements ContractSourceIf {

	private static PscanEnvironment instance = null;

	private ContractSourceIf contractSource;

	/**
	 * Return the instance of this singleton.
	 *
	 * @return the singleton instance
	 */
	public static synchronized PscanEnvironment getInstance() {
		if(null==instance) {
			instance = new PscanEnvironment();
		}
		return instance;
	}

	/**
	 * Clearing the instance means the next getInstance call builds a fresh one, and its delegate
	 * starts unset until setContractSource is called again.
	 */
	public static synchronized void shutDownAndDestroy() {
		instance = null;
	}

	public void setContractSource(final ContractSourceIf source)	{
		contractSource = source;
	}

	@Override
	public PriceVarianceRelation getPrimaryInfo(ContractID conId, String scenarioId) {
		return contractSource == null ? null : contractSource.getPrimaryInfo(conId, scenarioId);
	}

	@Override
	public String getDebugStringForContract(ContractID conId, String scenarioId) {
		String str = contractSource == null ? null : contractSource.getDebugStringForContract(conId, scenarioId);
		// A null description, whether from a missing delegate or from the delegate itself, falls
		// back to the conid's own text.
		return str == null ? conId.toString() : str;
	}

	@Override
	public boolean isPriceInvalidCategory(ContractID contract, String scenarioId) {
		return contractSource == null ? false : contractSource.isPriceInvalidCategory(contract, scenarioId);
	}

	@Override
	public ContractParameterIf getContractParam(ContractID contract) {
		return contractSource == null ? null : contractSource.getContractParam(contract);
	}

	@Override
	public Double getPrice(ContractID conId, String scenarioId) {
		return contractSource == null ? Double.NaN : contractSource.getPrice(conId, scenarioId);
	}

	@Override
	public TheoreticalPriceSet getPriceScanHandle(ContractID conId, String scenarioId, boolean isDynamic) {
		return contractSource == null ? TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID) : contractSource.getPriceScanHandle(conId, scenarioId,
				isDynamic);
	}

	protected static TheoreticalPriceSet getTPS(ContractSourceIf contractSource, TPSManagerIf tpsManager, ContractID conId) {
		String scenarioId = tpsManager.getScenarioForConid(conId);
		// A conid with no scenario of its own is priced under the portfolio name.
		scenarioId = scenarioId == null ? tpsManager.getPortfolioName() : scenarioId;
		return contractSource.getPriceScanHandle(conId, scenarioId, tpsManager.isDynamic());
	}

	protected static double getPrimaryRatio(ContractSourceIf contractSource, TPSManagerIf tpsManager, ContractID conId) {
		String scenarioId = tpsManager.getScenarioForConid(conId);
		scenarioId = scenarioId == null ? tpsManager.getPortfolioName() : scenarioId;
		PriceVarianceRelation pvr = contractSource.getPrimaryInfo(conId, scenarioId);
		// With no price variance relation for the conid, the ratio defaults to 1.
		return pvr == null ? 1 : pvr.ratio();
	}
}
