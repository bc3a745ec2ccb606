/*
 * Runs on a private single daemon thread created for each task. The constructor builds a position
 * hierarchy from the request and gives a DynamicTpsProvider the shared priceSets and rejections
 * maps along with the executor, then queues its doRequest. When complete is called, each
 * position's scan is scaled and summed onto its underlying's curve, and the result goes to the
 * response together with the rejections. A runtime failure in either step is logged, reported
 * through onPricescanFailed and ends with the executor shut down. The inner classes answer the
 * hierarchy's questions from the request and from priceSets.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;

import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

import com.ib.jolt.ref.contract.Contract.AssetType;

import zentalix.PscanTransporterITF;

/**
 * One aggregated price scan of a request's portfolio, started when made: the price sets of the
 * positions and their underlyings are asked of the price scan server through the transporter
 * (DynamicTpsProvider), then each position's price scan, times its size, multiplier and the rate
 * of its currency to the base currency, is summed per underlying and goes to the response.
 */
public class AggregatedPricescanTask {
	/**
	 * Shared by all tasks, so each task gets a distinct owner name, for example AggPscan-1 and
	 * then AggPscan-2.
	 */
	private static final AtomicInteger COUNT = new AtomicInteger();

	/**
	 * Used as the thread name, the log owner and the scenario id of every position.
	 */
	private final String owner = "AggPscan-" + COUNT.incrementAndGet();
	private final AggregatedPricescanRequestIf request;
	private final AggregatedPricescanResponseIf response;
	/**
	 * Concurrent maps, because they are shared with the provider and are read by complete and by
	 * the inner classes.
	 */
	private final Map<ContractID, TheoreticalPriceSet> priceSets = new ConcurrentHashMap<>();
	private final Map<ContractID, String> rejections = new ConcurrentHashMap<>();
	/**
	 * A daemon thread, so a task whose executor is never shut down does not keep the JVM alive.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, owner);
		t.setDaemon(true);
		return t;
	});

	public AggregatedPricescanTask(PscanTransporterITF transporter, AggregatedPricescanRequestIf request,
			AggregatedPricescanResponseIf response) {
		this.request = request;
		this.response = response;
		PositionHierarchy hierarchy = new PositionHierarchy(owner, new RequestSource());
		// All positions are added before the provider is built and its request is queued.
		for (BasicPositionIf position : request.getPositions()) {
			hierarchy.addPosition(new ScenarioPosition(position));
		}
		DynamicTpsProvider provider = new DynamicTpsProvider(owner, request, hierarchy, priceSets, rejections,
				transporter, executor, this::complete);
		// The request runs on the task's thread, so the constructor returns at once.
		executor.execute(() -> {
			try {
				provider.doRequest();
			} catch (RuntimeException e) {
				// Only RuntimeExceptions are caught here; an Error is left to the executor's
				// thread.
				fail(e);
			}
		});
	}

	private void complete() {
		try {
			Map<ContractID, PriceScan> result = new LinkedHashMap<>();
			for (BasicPositionIf position : request.getPositions()) {
				TheoreticalPriceSet tps = priceSets.get(position.getConid());
				PriceScan scan = tps == null ? null : tps.getPriceScanImpl();
				// A missing price set, a missing scan or an empty scan skips the position. A "no
				// price scan" rejection is recorded unless the contract already has a reason.
				if (scan == null || scan.isEmpty()) {
					if (!rejections.containsKey(position.getConid())) {
						rejections.put(position.getConid(), "no price scan");
					}
					continue;
				}
				// guess: the scan's values are prices per unit of the multiplier, so a position's
				// value is price x size x multiplier in its currency
				double factor = position.getSize().doubleValue() * position.getMultiplier()
						* request.getConversionRate(position.getCurrency());
				// A price set that has no underlying conid is summed under the position's own
				// conid.
				ContractID underlying = tps.getUnderlyingConid() != null ? tps.getUnderlyingConid() : position.getConid();
				// The first position on an underlying sets the curve's x points, and its y values
				// are scaled by factor. For example, size 10, multiplier 100 and rate 0.8 give
				// factor 800, so y 2.5 becomes 2000.
				PriceScan sum = result.get(underlying);
				if (sum == null) {
					sum = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
					for (Point2D.Double point : scan) {
						sum.addPricePoint(point.getX(), factor * point.getY());
					}
					result.put(underlying, sum);
				} else {
					// Later positions add factor times their own scan evaluated at the existing
					// curve's x values. Their own x points are never added, so the first position
					// fixes the x grid.
					for (Point2D.Double point : sum) {
						point.y += factor * PriceScan.eval(scan, point.getX());
					}
				}
			}
			// The response is given the live rejections map, not a copy.
			response.onPricescanReady(result, rejections);
		} catch (RuntimeException e) {
			fail(e);
		} finally {
			// Runs on success and on failure alike; when fail has already shut the executor down,
			// this second shutdown has no effect.
			executor.shutdown();
		}
	}

	/**
	 * Called from the constructor's queued request and from complete, and it stops the executor in
	 * both cases.
	 */
	private void fail(RuntimeException e) {
		LogWriter.Error(this, owner, e);
		// String.valueOf turns a null message into the text "null".
		response.onPricescanFailed(String.valueOf(e.getMessage()));
		executor.shutdown();
	}

	/** What the request knows of the contracts, in the task's one scenario. */
	private class RequestSource implements ContractSourceIf {
		@Override
		public PriceVarianceRelation getPrimaryInfo(ContractID conId, String scenarioId) {
			return request.getPrimaryInfo(conId);
		}

		@Override
		public String getDebugStringForContract(ContractID conId, String scenarioId) {
			return request.getDebugStringForContract(conId);
		}

		@Override
		public boolean isPriceInvalidCategory(ContractID contract, String scenarioId) {
			return request.isPriceInvalidCategory(contract);
		}

		@Override
		public ContractParameterIf getContractParam(ContractID contract) {
			return request.getContractParam(contract);
		}

		@Override
		public Double getPrice(ContractID conId, String scenarioId) {
			return request.getPrice(conId);
		}

		@Override
		public TheoreticalPriceSet getPriceScanHandle(ContractID conId, String scenarioId, boolean isDynamic) {
			// isDynamic is ignored; whatever priceSets holds for the contract right now is
			// returned, or null.
			return priceSets.get(conId);
		}
	}

	/** A position of the request in the task's scenario. */
	private class ScenarioPosition implements PositionIf {
		private final BasicPositionIf position;

		ScenarioPosition(BasicPositionIf position) {
			this.position = position;
		}

		@Override public String getScenarioId() { return owner; }
		@Override public boolean hasValidPricescan() {
			TheoreticalPriceSet tps = priceSets.get(position.getConid());
			return tps != null && tps.isValid();
		}
		@Override public ContractID getConid() { return position.getConid(); }
		@Override public ContractID getGenericUltimateUnderid() { return position.getGenericUltimateUnderid(); }
		@Override public AssetType getAssetType() { return position.getAssetType(); }
		@Override public double getMultiplier() { return position.getMultiplier(); }
		@Override public double getPrice() { return position.getPrice(); }
		@Override public BigDecimal getSize() { return position.getSize(); }
		@Override public double getValue() { return position.getValue(); }
		@Override public Currency getCurrency() { return position.getCurrency(); }
	}
}
