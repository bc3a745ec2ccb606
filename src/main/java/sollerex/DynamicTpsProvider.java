/*
 * Builds theoretical price sets (TPS) for every position in a request, partly locally and partly
 * through an asynchronous pscan transporter. doRequest walks each position's contract chain and
 * its generic underlying's primary underlying; for each underlying family it holds an
 * already-present TPS as is, builds same-expiry options locally, sends non-option and
 * position-less conids to the CLS server, and sends other options to the DYNAMIC server. Replies
 * come through an owner-filtered observer and run on the executor. CLS results are then shifted by
 * underlying price and futures delta, and CLS rejections get a constructed fallback scan. The two
 * pending sets count outstanding conids; completion unregisters the observer and runs onComplete,
 * with results left in the caller's two maps.
 */
package sollerex;

import static zentalix.PscanTransporterITF.PscanServerType.CLS;
import static zentalix.PscanTransporterITF.PscanServerType.DYNAMIC;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

import zentalix.DynPscanParams;
import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

class DynamicTpsProvider {

	private final ExecutorService executor;
	private final String owner;
	private final PositionHierarchy hierarchy;
	private final AggregatedPricescanRequestIf request;
	private final Map<ContractID, TheoreticalPriceSet> theoreticalPriceSets;
	private final Map<ContractID, String> rejectionReasons;
	
	private final Runnable onComplete;
	private PscanTransporterITF transporter;
	
	private Set<ContractID> pendingClsConids = new HashSet<>();
	private Set<ContractID> pendingDynamicConids = new HashSet<>();
	
	/**
	 * Volatile because it is written by the doRequest thread and read by handlers running on the
	 * executor.
	 */
	private volatile boolean allRequested = false;
	
	
	
	public DynamicTpsProvider(
			String owner, 
			AggregatedPricescanRequestIf request, 
			PositionHierarchy hierarchy,
			Map<ContractID, TheoreticalPriceSet> theoreticalPriceSets,
			Map<ContractID, String> rejectionReasons,
			PscanTransporterITF transporter,
			ExecutorService executor,
			Runnable onComplete) {
		
		this.owner = owner;
		this.executor = executor;
		this.transporter = transporter;
		this.request = request;
		this.hierarchy = hierarchy;
		this.theoreticalPriceSets = theoreticalPriceSets;
		this.rejectionReasons = rejectionReasons;
		this.onComplete = onComplete;
	}

	
	protected void doRequest() {

		LogWriter.Info(this, owner, "Requesting pscans...");
		
		// Registered before any request so that replies arriving while requests are still being
		// sent are not lost.
		this.transporter.addPscanTransporterObserver(observer);
		
		for (BasicPositionIf position : request.getPositions()) {
			requestTpsForPosition(position);
		}
		
		// Set only after every position is requested, so replies handled earlier cannot end the
		// run. The direct onTpsTransported call then completes at once if nothing was pending or
		// every reply had already been handled.
		allRequested = true;
		onTpsTransported();
	}
	
	
	private void requestTpsForPosition(BasicPositionIf position) {
		
		ContractID conid = position.getConid();
		
		ContractParameterIf contractParam = request.getContractParam(conid);
		
		// Walks up the chain of underlyings. It stops when the underlying is null or points back
		// to the same conid, or when no contract parameters exist for it.
		while (contractParam != null) {
			if (!PricescanTools.isLikeOpt(contractParam.getAssetType())) {
				// Request for derivative: if no LOPT go up the derivative chain
				requestUnderlyingFamily(contractParam.getConid());
			}
			
			ContractID undConid = contractParam.getUnderlyingConid();
			contractParam = (undConid == null || undConid.equals(contractParam.getConid())) ? null : request.getContractParam(undConid);
		}
		
		// Request for generic ultimate underlying
		ContractID genUndConid = position.getGenericUltimateUnderid();
		// The generic ultimate underlying's primary underlying is also requested, since it may lie
		// outside the direct chain.
		PriceVarianceRelation primInf = request.getPrimaryInfo(genUndConid);
		if (primInf != null) {
			requestUnderlyingFamily(new ContractID(primInf.primaryUndConid()));
		}
	}

	
	// for given underlying contract (stock, etf, index in a derivative chain)
	// collects all the underlying pscan suppliers and makes a request to transporter to construct them
	private void requestUnderlyingFamily(ContractID conid) {
		
		// Fetched before the loop; it is the underlying price sent with the DYNAMIC request.
		Double undPrice = request.getPrice(conid);

		List<ContractID> subTreeConids = getSubTreeConids(conid);
		
		Set<ContractID> clsConids = new HashSet<>();
		Map<ContractID, DynPscanParams> dynamicParams = new HashMap<>();
		
		for (ContractID id : subTreeConids) {
			
			// Conids that already have a TPS, whether from an earlier family or from the caller,
			// are not requested again.
			if (theoreticalPriceSets.containsKey(id)) {
				// already have tps for conid
				continue;
			}
			
			PositionIf pos = hierarchy.getPosition(id);
			// A conid with no position in the hierarchy is sent to the CLS server, just like a
			// non-option.
			if (pos == null) {
				clsConids.add(id);
				continue;
			}
			
			AssetType assetType = pos.getAssetType();
			if (!PricescanTools.isLikeOpt(assetType)) {
				clsConids.add(id);
				continue;
			}
			
			// for LOPTs (OPT/FOP/WAR) check if the expiry matches the base date
			
			ContractParameterIf contractParam = request.getContractParam(id);
			boolean isSameExpiry = PricescanTools.isSameExpiry(request.getBaseDate(), contractParam);
			
			// Options expiring on the base date get a locally built TPS and are never sent to a
			// server.
			if (isSameExpiry) {
				TheoreticalPriceSet tps = createLastTradingDayOptionPscan(contractParam);
				theoreticalPriceSets.put(contractParam.getConid(), tps);
				continue;
			}
			
			// Options already waiting on a DYNAMIC reply from another family are skipped, so one
			// conid is not requested twice.
			if (isSameExpiry || pendingDynamicConids.contains(id)) {
				continue;
			}
			
			// remaining options get dynamic pscans
			
			Double impVol = request.getImpliedVolatility(id);
			// For warrants the price is normalised per unit: a raw price of 5.0 with multiplier
			// 100 gives 0.05. Other options use 1, so the price is unchanged.
			Double multiplier = AssetType.WAR.equals(contractParam.getAssetType()) ? contractParam.getMultiplier() : 1;
			Double rawPrice = request.getPrice(id);
			Double price = (rawPrice == null) ? null : rawPrice / multiplier;
				
			dynamicParams.put(
					id, 
					new DynPscanParams(
							PricescanTools.isValid(impVol) ? impVol.doubleValue() : Double.NaN,
							PricescanTools.isValid(price) ? price.doubleValue() : Double.NaN));
		}
		
		// do the request
		
		if (!clsConids.isEmpty()) {
			// Conids are marked pending before the request is sent, so a reply can never find them
			// absent from the set.
			pendingClsConids.addAll(clsConids);
			transporter.requestTps(CLS, owner, clsConids);
		}
		
		if (dynamicParams.isEmpty()) {
			return;
		}
		
		pendingDynamicConids.addAll(dynamicParams.keySet());
		transporter.requestTps(DYNAMIC, owner, request.getBaseDate(), undPrice, dynamicParams);
	}	
	
	
	private void onLocalTpsReady(PscanTransporterITF.PscanServerType type, List<TheoreticalPriceSet> tpss) {
		
		// DYNAMIC results are stored as they arrive, with no further processing.
		if (type == DYNAMIC) {
			// received TPSs for LOPTs
			for (TheoreticalPriceSet tps : tpss) {
				ContractID conid = tps.getConid(); 

				theoreticalPriceSets.put(conid, tps);
				pendingDynamicConids.remove(conid);
			}
			onTpsTransported();
			return;
		}
		
		// received TPSs from the CLS server
		for (TheoreticalPriceSet tps : tpss) {
			ContractID conid = tps.getConid(); 
			// Removed from pending before processing, so the conid counts as resolved even if it
			// is rejected or an exception occurs.
			pendingClsConids.remove(conid);

			try {
				// generate underlying price shift pscans for non EV case
				ContractParameterIf contractParam = request.getContractParam(conid);
				// For contracts with an economic value rule the received TPS is discarded and only
				// a rejection reason is kept. An exception, such as one from a null contract
				// parameter, also becomes a rejection.
				if (contractParam.hasEconomicValueRule()) {
					rejectionReasons.put(conid, "Not supported contracts with EV rule");
					continue;
				}
				
				Double undPrice = request.getPrice(conid);
				double futDelta = getUnderlyingDelta(conid);
				
				LogWriter.Debug(this, owner, "undPrice shift pscan", conid, undPrice, futDelta);
				TheoreticalPriceSet tpsShifted = PricescanTools.createdUndPriceShiftedPscan(tps, undPrice, futDelta);
				// Replaces the raw CLS set with one shifted by the underlying price and the
				// futures delta.
				theoreticalPriceSets.put(conid, tpsShifted);
				
			} catch (Exception e) {
				rejectionReasons.put(conid, "unknown exception");
				LogWriter.Error(this, owner, e);
			}
		}
		onTpsTransported();
	}
	
	// called when the server failed to download the pscan
	private void onLocalTPSRejected(PscanTransporterITF.PscanServerType type, ContractID conid, String reason) {
		
		LogWriter.Debug(this, owner, "failed to download", type, conid, reason);
		
		if (type == DYNAMIC) {
			rejectionReasons.put(conid, reason);
			pendingDynamicConids.remove(conid);
			onTpsTransported();
			return;
		}
		
		// A CLS rejection is not final: a TPS is constructed from the underlying price and futures
		// delta instead. A rejection reason is recorded only if that construction fails.
		try {
			Double undPrice = request.getPrice(conid);
			double futDelta = getUnderlyingDelta(conid);
			
			LogWriter.Debug(this, owner, "constructing pscan", conid, undPrice, futDelta);
			TheoreticalPriceSet tpsNew = PricescanTools.createUndPriceScan(conid, undPrice, futDelta);
			theoreticalPriceSets.put(conid, tpsNew);
			
		} catch (Exception e) {
			LogWriter.Error(this, owner, e);
			rejectionReasons.put(conid, "Unknown exception");
			
		} finally {
			// In finally so that the conid leaves the pending set even on failure; otherwise
			// completion could never be reached.
			pendingClsConids.remove(conid);
		}
		
		onTpsTransported();
	}	
	
	
	private void onTpsTransported() {
		
		// skip this invocation if request is not done 
		if (!allRequested) {
			return;
		}
		
		// Completion needs both pending sets empty and allRequested set. After it the transporter
		// is null, so later calls reaching this point would fail on it.
		if (pendingClsConids.isEmpty() && pendingDynamicConids.isEmpty()) {
			LogWriter.Debug(this, owner, "pscan request is done");
			
			transporter.removePscanTransporterObserver(observer);
			transporter = null;
			
			LogWriter.Info(this, owner, "Produced pscans", theoreticalPriceSets.size(), "rejected", rejectionReasons.size());
			onComplete.run();
			return;
		}

		LogWriter.Debug(this, owner, "still waiting for pscans", pendingClsConids.size(), pendingDynamicConids.size());
	}
	
	
	// returns futures delta for specified underlying conid
	private double getUnderlyingDelta(ContractID futureId) {

		ContractParameterIf cpi = request.getContractParam(futureId);
		// Anything that is not a future, including a conid with no parameters, uses delta 1, which
		// leaves the price shift unscaled.
		if (cpi == null || cpi.getAssetType() != AssetType.FUT) {
			// not a future
			return 1;
		}
		
		Currency cur = cpi.getCurrency();

		return PricescanTools.getFuturesDelta(
				request.getInterestRate(cur),
				request.getBaseDate(),
				cpi.getExpiry());
	}
	
	
	// creates option pscan for last trading day
	private TheoreticalPriceSet createLastTradingDayOptionPscan(ContractParameterIf cpi) {

		// Assumes an option with a strike; a null strike would throw here.
		double strike = cpi.getStrike().doubleValue();
		boolean isCall = cpi.getRight() == ContractParameterIf.Right.Call;

		ContractID conid = cpi.getConid();
		
		ContractID undConid = cpi.getUnderlyingConid();
		Double undPrice = request.getPrice(undConid);
		
		// This fixed volatility is used for every last-trading-day option TPS.
		double dfltVol = 0.3;
		
		LogWriter.Debug(this, owner, "constructing LTD opt pscan", conid, undConid, strike, isCall ? "c" : "p", undPrice);
		return PricescanTools.createLastTradingDateOptionTPS(strike, isCall, conid, undConid, undPrice, dfltVol);
	}
	
	
	/**
	 * Returns the conid followed by its direct children only; for example, a node with two
	 * children gives a list of three conids. With no hierarchy node, only the conid itself is
	 * returned.
	 */
	private List<ContractID> getSubTreeConids(ContractID conid) {
		
	    List<ContractID> ids = new ArrayList<>();
	    ids.add(conid);
	    
	    PortfolioHierarchyTreeNode node = hierarchy.getNode(conid);
	    if (node == null) {
	    	return ids;
	    }
	    
        for (PortfolioHierarchyTreeNode childNode : node.getChildren()) {
        	ids.add(childNode.getConid());
        }
        return ids;
    }
	
	
	private PscanTransporterObserverITF observer = new PscanTransporterObserverITF() {
		
		@Override
		public void onTPSRejected(PscanTransporterITF.PscanServerType type, String owner, final ContractID conid, final String reason) {
			// Events for other owners are ignored, and the rest is handed to the executor, so the
			// pending-set updates happen in executor tasks.
			if (!DynamicTpsProvider.this.owner.equals(owner)) return;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					onLocalTPSRejected(type, conid, reason);
				}
			});
		}

		@Override
		public void onTPSReady(PscanTransporterITF.PscanServerType type, String owner, final List<TheoreticalPriceSet> tpss) {
			if (!DynamicTpsProvider.this.owner.equals(owner)) return;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					onLocalTpsReady(type, tpss);
				}
			});
		}

		@Override
		public void onClosingVolReady(PscanTransporterITF.PscanServerType type, Map<ContractID, Double> mods) {
			// ignored
		}
	};
	
}
