/*
 * Fundamentals listener whose four callbacks all have empty bodies, so received and updated text
 * or data events for any contract are accepted and discarded.
 */
package pelbetec.privatehk;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.FundamentalsType;

import ia.ContractKey;

class FundamentalsEventAdapter implements FundamentalsListener {

	FundamentalsEventAdapter( PrivateHotkeyAction owner) {
		this.owner = owner;
	}

	/**
	 * Each callback returns at once without reading its arguments.
	 */
	@Override
	public void textReceived(ContractKey source, FundamentalsType field, String newValue) {}

	@Override
	public void textUpdated(ContractKey source, FundamentalsType field, String oldValue) {}

	@Override
	public void dataUpdated(ContractKey source, FundamentalsType field, FundamentalsData newValue) {}

	@Override
	public void dataReceived(ContractKey source, FundamentalsType field, FundamentalsData oldValue) {}

	private final PrivateHotkeyAction owner;
	
}
