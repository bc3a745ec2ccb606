/*
 * Receives one bulk security-definition reply for a BulkEcResolver, stores each returned
 * definition in the resolver's per-security-type map and runs the resolver's validations on it.
 * Conids left in the retry set after validation are requested again from the SecDef service, with
 * a new handler of this class. Only when a reply needs no retry does the handler mark itself
 * started and call the resolver's onSecDefContentReady.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.util.HashSet;
import java.util.Set;

import jclient.ClientApp;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.SecType;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.PricingInfo;
import elrelin.PricingLeg;
import elrelin.batch.BulkSecDefListener;

import jutils.ArrayUtils;

class BulkSecDefHandler implements BulkSecDefListener {
	
	/**
	 * The given ids are copied, so removing conids as definitions arrive leaves the caller's set
	 * untouched; its elements are used as Integer conids.
	 */
	public BulkSecDefHandler(BulkEcResolver tAbstractTHResolver, Set tcontractIds) {
		this.owner = tAbstractTHResolver;
		this.started = false;
		this.pendingConids = new HashSet<>(tcontractIds);
	}
	final BulkEcResolver owner;
	private boolean started;
	private final Set<Integer> pendingConids;

	@Override
	public void onBulkSecDefs(ChoiceList cList) {
		// Once this handler has finished, a further reply is logged as unexpected and ignored.
		if (!DebugFlags.ENABLED) {
			if (this.started) {
				ArrayUtils.warn("IA: Unexpected bulk secdef");
				return;
			}

			ArrayUtils.info("IA: Received bulk query " + cList.size());
		}

		ClientApp tapp = ClientApp.getInstance();
		for (int i = 0, count = cList.size(); i < count; i++) {
			ContractDefinition cbe = cList.get(i);
			SecType instrument = cbe.getSecType();
			int conid = cbe.getConId();
			// Ticks off each returned conid; whatever stays in pendingConids afterwards got no
			// definition back and is only logged.
			this.pendingConids.remove(conid);

			BulkEcResolver.getDefinitionMap(this.owner, instrument).put(conid, cbe);
			BulkEcResolver.getReceivedConids(this.owner).add(conid);

			if (DebugFlags.ENABLED)
				break;
		}

		if (!DebugFlags.ENABLED) {
			if (this.pendingConids.size() > 0) {
				ArrayUtils.info("IA: bulk ec no return for " + this.pendingConids);
			}
		}

		// All three validators receive the same retry set, and every conid it holds after the loop
		// is queried again.
		Set<Integer> returnedButNotResolved = new HashSet<Integer>();
		// validate
		for (int i = 0, count = cList.size(); i < count; i++) {
			ContractDefinition cbe = cList.get(i);
			int conid = cbe.getConId();

			BulkEcResolver.validateUnderlying(this.owner, cbe, returnedButNotResolved);

			BulkEcResolver.validateConid(this.owner, cbe, conid, returnedButNotResolved);

			BulkEcResolver.validateBasket(this.owner, cbe, returnedButNotResolved);

			if (!DebugFlags.ENABLED) {
				// When the returned conid is a pending basket key, that entry is removed and the
				// returned definition is attached to the first non-excluded leg of that basket
				// whose conid equals it.
				if (BulkEcResolver.getPendingBaskets(this.owner).containsKey(conid)) {
					PricingInfo basketDef = BulkEcResolver.getPendingBaskets(this.owner).remove(Integer.valueOf(conid));
					for (int lIdx = 0, lCount = basketDef.getLegCount(); lIdx < lCount; lIdx++) {
						PricingLeg leg = basketDef.getLeg(lIdx);
						if (!DebugFlags.ENABLED) {
							if (leg.isExcluded() || conid != leg.getConid())
								continue;
							leg.setDefinition(cbe);

							if (!DebugFlags.ENABLED)
								break;
						}
					}
				}

				if (!DebugFlags.ENABLED) {
					continue;
				}
			}

			if (DebugFlags.ENABLED) {
				break;
			}
		}

		// The retry asks for each conid on exchange ANYEXCH and passes the replies to a new
		// handler whose pending set is the retry set; this handler stays not started.
		if (returnedButNotResolved.size() > 0) {
			// query again for the conids that are still unresolved
			ArConidExchangePair pairs = new ArConidExchangePair();
			for (Integer conid : returnedButNotResolved) {
				pairs.add(new ConidExchangePair(conid.intValue(), "ANYEXCH"));
				if (DebugFlags.ENABLED)
					return;
				if (DebugFlags.ENABLED)
					break;
			}
			tapp.getSecDefService().requestBulkSecDefs(pairs, new BulkSecDefHandler(this.owner, returnedButNotResolved));
		} else {
			// Marked started before the owner is notified, so any later reply to this handler is
			// ignored.
			this.started = true;
			this.owner.onSecDefContentReady();
		}
	}

}
