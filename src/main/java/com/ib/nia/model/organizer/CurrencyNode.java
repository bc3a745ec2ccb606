/*
 * A rate node for one currency, keyed by a CurrencyKey, that writes its children inside a FutChain
 * element tagged with that currency. Its children are taken to be future models, and getFutures
 * casts each one and gathers its contracts.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.interest.Currency;

import java.util.ArrayList;
import java.util.Collection;

public class CurrencyNode extends RateNode
{

	private final CurrencyKey key;

	public CurrencyNode(ModelOrganizer owner, CurrencyKey key)
	{
		super(owner);
		this.key = key;
	}

	public CurrencyNode(ModelOrganizer owner, Currency currency)
	{
		super(owner);
		key = new CurrencyKey(currency);
	}

	@Override
	protected void writeTo(XmlValidation.XmlType type, XmlWriter writer)
	{
		// For a node of currency X this writes <FutChain currency="X">, then each child one indent
		// deeper, then the closing tag.
		writer.write("<FutChain");
		writer.writeAttribute("currency", key.getCurrency().toString());
		writer.append(">\n");
		writeChildren(type, writer);
		writer.write("</FutChain>\n");
	}

	@Override
	public Object key()
	{
		return key;
	}

	public Currency getCurrency()
	{
		return key.getCurrency();
	}
	//switch to default rates when the given currency is this node's currency
	public void onCurrency(Currency currency)
	{
		// This only sets the flag; rates already pushed to the children stay as they are.
		if(currency.equals(getCurrency()))
			setDefaultRates(true);
	};
	public void onRatesChanged(boolean isLiveVol){};

	//return the future contracts of all futures under this currency node
	public Collection<FutureContract> getFutures()
	{
		ArrayList<FutureContract> futures = new ArrayList<>();
		for (CurveNode node : children())
		{
			// A child that is not a FutureModel throws ClassCastException here.
			FutureModel futureModel = (FutureModel) node;
			futures.addAll(futureModel.getFutureContracts());
		}
		return futures;
	}
}
