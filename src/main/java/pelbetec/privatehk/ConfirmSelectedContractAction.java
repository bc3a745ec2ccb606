/*
 * Confirms the contract currently selected in the component that fired the hotkey by passing it to
 * the muni order confirmation; nothing happens when no contract is selected.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.ContractEntry;

import pelbetec.selection.ContractSelection;

import trader.order.confirm.muni.MuniOrderConfirm;

class ConfirmSelectedContractAction extends PrivateHotkeyAction {
	ConfirmSelectedContractAction(SimulationMgr o, String name) {
		super(name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		ContractEntry ec = ContractSelection.selectedContract( source);
		if (ec != null) {
			MuniOrderConfirm.confirm(ec);
		}
	}
	private final SimulationMgr owner;
}
