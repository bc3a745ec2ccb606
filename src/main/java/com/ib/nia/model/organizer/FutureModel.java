/*
 * Futures node: groups the future contracts that share one expiry and acts as the underlying of
 * the option series hung under it. The first future added becomes the node's contract. Price
 * updates go through UnderlyingModel, so the curves of its series take the future's price, which
 * ExpiryNode uses unchanged as the forward.
 */
package com.ib.nia.model.organizer;

import java.util.LinkedHashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.VolRef;

/**
 * The futures of one last trading day under a currency node, with the series of options on them.
 * Its price is the forward of those options (and of volatility options referring to it).
 */
public class FutureModel extends UnderlyingModel implements VolRef {

	private final Expiry expiry;
	/**
	 * Insertion-ordered, so the first future added stays first when iterated; duplicates are
	 * ignored.
	 */
	private final Set<FutureContract> futures = new LinkedHashSet<>();

	public FutureModel(ModelOrganizer owner, Expiry expiry) {
		super(owner);
		this.expiry = expiry;
	}

	@Override
	public Object key()								{ return expiry; }
	public Expiry getExpiry()						{ return expiry; }

	public void addFuture(FutureContract future) {
		futures.add(future);
		if (getContract() == null)
			updateContract(future);
	}

	/** @return the futures of the node; removing from it removes them */
	public Set<FutureContract> getFutureContracts()	{ return futures; }
	public Set<FutureContract> getContracts()		{ return futures; }

	@Override
	public double getTerm() {
		// Unlike the spot underlying's term of 0, a future's term runs to its own expiry.
		return Expiry.getYearsTillExpiry(getOwner().getBaseCalendar(), expiry);
	}

	/** Takes the future's new price and passes it to the curves. */
	public void updatePrice(ContractPrice price) {
		updateUnderlyingPrice(price, null);
		onPriceChanged();
	}

	@Override
	protected void appendXml(XmlValidation.XmlType type, XmlWriter xml) {
		xml.write("<Future");
		xml.writeAttribute("expiry", expiry.toYYYYMMDD());
		xml.writeRaw(">\n");
		writeChildren(type, xml);
		xml.write("</Future>\n");
	}
}
