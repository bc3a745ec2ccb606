/*
 * Runs an asynchronous beta calculation for a (contract, underlying) pair. requestBeta marks the
 * pair pending, then looks each contract up in the shared risk-dependency registry. If a contract
 * is not loaded yet, it parks a listener that resumes the chain when the contract arrives. With
 * both contracts in hand, the hedger computes the beta, and a BetaResultListener stores it and
 * clears the pending mark. ensureBetaRecorded checks a position's ultimate underlying and asks for
 * a beta only when none is recorded for the given conid.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import feature.hedging.Hedger;
import feature.hedging.ConidPair;

import app.risk.IaManager;
import ia.dependency.ContractDependencies;
import jalvatra.portfolio.PositionRisk;
import jalvatra.portfolio.RiskPosition;
import jalvatra.portfolio.RiskPositionImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.Contract2;

import jalvatra.api.RiskMeasureDescriptors;

/**
 * Calculates and distributes underlying beta values.
 */
public class BetaCalculator {
	/**
	 * Created lazily by getInstance; the constructor is private, so callers share one hedger and
	 * one pending set.
	 */
	private static BetaCalculator instance = null;

	private final Hedger hedger = new Hedger();

	/**
	 * Holds the (contract conid, underlying conid) pairs with a calculation in flight. It is
	 * shared with every BetaResultListener, which removes the pair when a result or rejection
	 * arrives; a contract listener removes it when a contract of the pair is reported missing.
	 * The synchronized wrapper makes each single add, contains or remove atomic.
	 */
	private Set<ConidPair> pendingRequests = Collections.synchronizedSet(new HashSet<ConidPair>());

	private BetaCalculator() {
	}

	public static BetaCalculator getInstance() {
		if (BetaTask.demoMode) {
			return instance;
		}

		if (instance == null) {
			instance = new BetaCalculator();
		}
		return instance;
	}

	public void requestBeta(ContractID contractId, ContractID underlyingConid) {
		boolean demoMode = BetaTask.demoMode;
		ConidPair key = new ConidPair(contractId.getConid(), underlyingConid.getConid());
		// Outside demo mode, a pair that is already pending returns at once, so a second request
		// for (100, 200) while the first is in flight starts nothing. The pair is added before any
		// lookup so the listeners can remove it later.
		boolean alreadyPending = pendingRequests.contains(key);
		if (!demoMode) {
			if (alreadyPending) {
				return;
			}
			pendingRequests.add(key);
		}

		// If the contract itself is loaded, the chain goes straight on to the underlying;
		// otherwise the listener picks it up when the registry reports the contract.
		ContractDependencies riskDependencies = IaManager.getInstance().getRiskDependencies();

		Contract2 myContract = riskDependencies.getContract(contractId);
		if (demoMode || myContract != null) {
			resolveTarget(myContract, underlyingConid);
		} else {
			riskDependencies.addListener(contractId, new BetaUnderlyingListener(this, contractId, underlyingConid));
		}
	}

	private void resolveTarget(Contract2 myContract, ContractID targetUnderlyingId) {
		boolean demoMode = BetaTask.demoMode;
		ContractDependencies riskDependencies = IaManager.getInstance().getRiskDependencies();
		Contract2 targetContract = riskDependencies.getContract(targetUnderlyingId);
		if (demoMode || targetContract != null) {
			computeBeta(myContract, targetContract);
		} else {
			riskDependencies.addListener(targetUnderlyingId, new BetaTargetListener(this, myContract, targetUnderlyingId));
		}
	}

	private void computeBeta(Contract2 myContract, Contract2 targetContract) {
		// The hedger takes the target first and this contract second, while the listener keeps
		// this contract's conid first, so the stored beta and the pending key use the same order
		// as requestBeta.
		hedger.calculateBeta(targetContract, myContract, new BetaResultListener(pendingRequests, myContract.getConid(), targetContract.getConid()));
	}

	/**
	 * Static, so a caller holding only a position can trigger a request; closed positions and a
	 * null underlying conid are skipped.
	 */
	public static void ensureBetaRecorded(RiskPositionImpl positionRisk, ContractID underlyingConid) {
		boolean demoMode = BetaTask.demoMode;
		if (positionRisk.isClosed()) {
			return;
		}

		if (underlyingConid != null) {
			RiskPosition underlyingRisk = (RiskPosition) positionRisk.getRisk()
					.getGenericUltimateUnderlyingRisk();

			// Only non-derivative underlyings whose risk measure supports the BETA attribute are
			// checked. The attribute is read as a map keyed by conid, and a missing entry sends a
			// request through the reference data of IaManager.
			if (demoMode || !underlyingRisk.getContractParameter().isDerivative()) {
				PositionRisk underlyingRiskInfo = underlyingRisk.getRiskMeasure();
				if (demoMode || underlyingRiskInfo.isExtendedAttributeSupported(RiskMeasureDescriptors.BETA)) {
					Map<?, ?> measuredBetas = (Map<?, ?>) underlyingRiskInfo.getExtendedAttribute(RiskMeasureDescriptors.BETA);

					if ((!demoMode && measuredBetas == null) || !measuredBetas.containsKey(underlyingConid)) {
						IaManager.getInstance().getReferenceData()
								.requestBeta(underlyingConid, underlyingRisk.getContractId());
					}
				}
			}
		}
	}

	// Package access for the contract listeners
	static void forwardResolveTarget(BetaCalculator owner, Contract2 myContract, ContractID targetUnderlyingId) {
		owner.resolveTarget(myContract, targetUnderlyingId);
	}

	static void forwardComputeBeta(BetaCalculator owner, Contract2 myContract, Contract2 targetContract) {
		owner.computeBeta(myContract, targetContract);
	}

	/**
	 * Removing the pending mark means a later requestBeta for the same pair is no longer ignored.
	 */
	static void forwardReleasePair(BetaCalculator owner, int conid, int targetConid) {
		owner.pendingRequests.remove(new ConidPair(conid, targetConid));
	}
}
