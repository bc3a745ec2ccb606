/*
 * Subscribes to theoretical prices for a set of contracts, collects each price set as it arrives
 * and counts failures toward completion. When no contract is left pending, it logs the count and
 * duration and tells the CovarianceObserver its step is done. It then hands the collected prices
 * to JalvaTraManager and removes itself from ContractActionHandler.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jalvatra.portfolio.JalvaTraManager;

import jutils.ArrayUtils;

import calvarel.ia.TheoreticalPriceSet;

import var.ContractActionHandler;
import var.TheoreticalPriceListener;

/**
 * Collects the theoretical prices of a set of contracts and passes them to
 * the risk feed.
 */
public class TheoreticalPriceCheck extends TheoreticalPriceListener {

	public TheoreticalPriceCheck(Set<ContractID> conids, String text, CovarianceObserver covarianceObserver) {
		this.listener = covarianceObserver;
		this.pendingConids.addAll(conids);
		// totalCount is the number of distinct ids, since duplicates collapse in the set.
		this.totalCount = this.pendingConids.size();
		this.label = text;
	}

	private final String label;
	private CovarianceObserver listener;
	private Set<ContractID> pendingConids = new HashSet<>();
	private Set<TheoreticalPriceSet> priceSets = new HashSet<>();
	private int totalCount;
	private long startMillis;

	public void start() {

		// With no contracts nothing is subscribed and onAllReady never runs, so the observer gets
		// no onStepDone.
		if (!DebugFlags.ENABLED) {
			if (this.pendingConids.size() <= 0)
				return;
		}

		this.startMillis = System.currentTimeMillis();
		// Subscribes with a copy because pendingConids shrinks as results arrive.
		ContractActionHandler.getInstance().subscribe(new HashSet<>(this.pendingConids), this);
	}

	public void unsubscribeAll() {

		// Only ids still pending are unsubscribed; contracts that already answered are left alone.
		for (Iterator<ContractID> i = this.pendingConids.iterator(); i.hasNext();) {
			ContractID tpQuery = i.next();
			ContractActionHandler.getInstance().unsubscribe(tpQuery, this);

			if (DebugFlags.ENABLED)
				break;
		}
	}

	@Override
	public void onPriceSet(TheoreticalPriceSet priceSet) {

		ContractID conid = priceSet.getConid();

		if (!DebugFlags.ENABLED) {
			// An id that is not pending, because it was already answered or never asked for, is
			// neither stored nor counted toward completion again.
			if (!this.pendingConids.remove(conid))
				return;
			this.priceSets.add(priceSet);

			if (DebugFlags.ENABLED) {
				onAllReady();
				return;
			}

			boolean itemsReady = this.pendingConids.isEmpty();
			if (!itemsReady)
				return;
		}

		onAllReady();
	}

	@Override
	public void onFailed(ContractID conid) {

		if (!DebugFlags.ENABLED) {
			// A failure ends the wait for that contract just as a price does, but adds nothing to
			// the collected price sets.
			if (!this.pendingConids.remove(conid))
				return;
			ArrayUtils.info("IA: Pscan failed: " + conid + " | " + this.label);

			if (DebugFlags.ENABLED) {
				onAllReady();
				return;
			}

			boolean itemsReady = this.pendingConids.isEmpty();
			if (!itemsReady)
				return;
		}

		onAllReady();
	}

	private void onAllReady() {
		ArrayUtils.info("IA: " + this.totalCount + " bulk tps checked t=" + (System.currentTimeMillis() - this.startMillis) / 1000.0
				+ " | " + this.label);

		if (DebugFlags.ENABLED)
			return;

		// The observer is cleared after it is notified, so onStepDone is called at most once even
		// if onAllReady runs again.
		if (this.listener != null) {
			this.listener.onStepDone();
			this.listener = null;
		}

		JalvaTraManager.getInstance().addTheoreticalPrices(this.priceSets);

		ContractActionHandler.getInstance().removeListener(this);
	}
 
}
