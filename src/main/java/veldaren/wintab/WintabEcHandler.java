/*
 * Loads a wintab's contract in two ways and shows it in the tab. setContent asks the saved content
 * to load its contract through a data listener. showError opens a contract lookup seeded with a
 * message, and its security definition answer comes back through WintabEcListener to
 * onContractsLoaded. Both paths end alike: chart tabs get a chart point, and other tabs get the
 * contract as their model.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import jclient.ContractLookup;
import jclient.Contract2;

import elrelin.SecDefListener;
import elrelin.SecDefRequest;

import belvalio.chart.ChartPoint;

import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractComboBoxAdapter;

import trader.common.data.ContractListener;
import trader.tab.TabModel;

public class WintabEcHandler {

	private final WintabContext facade;
	private final SecDefListener secDefListener;
	private final ContractListener contractListener;

	protected WintabContext getFacade() {
		return facade;
	}
	
	protected WintabModelView getChart() {
		return (WintabModelView)facade.getTab();
	}
	
	public WintabEcHandler( WintabContext facade ) {
		this.secDefListener = new WintabEcListener(this);
		this.contractListener = new WintabEcDataListener(this);
		this.facade = facade;
		
	}
	
	public void setContent(WintabECContextContent content) {
		content.loadContract( contractListener );
	}
	
	public void showError(String message) {
		WintabContractMenu menu = this.facade.getSettings();
		TabModel tab = facade.getTabable().getTabModel();
		SecDefRequest request = new SecDefRequest(tab, secDefListener);
		// The settings' component must be a ContractComboBox or this cast fails; the adapter lets
		// the lookup write its pick back into that combo.
		ContractComboBoxAdapter adapter = new ContractComboBoxAdapter((ContractComboBox)menu.getComponent());
		// The message becomes the lookup's text, and the settings supply the flavour and the
		// enabled flag.
		ContractLookup.lookup(message, null, true, request, menu.getComponent(), null, menu.getFlavour(), adapter, menu.isEnabled());
	}
	
	private void onContractsLoaded(Contract2[] contracts) {
		
		// Outside test mode, a null or empty answer changes nothing; when several contracts
		// arrive, only the first is shown.
		if (testMode||null != contracts) {
			
			if (testMode || contracts.length>0) {
				Contract2 contract = contracts[0];
				WintabModelView view = getChart();
				
				if (!testMode && view instanceof WintabChartContent)
					( (WintabChartContent)view).setChartData( new ChartPoint( contract ));
				else 
					view.setModel(contract);
			}
		}
	}

	/**
	 * Lets WintabEcListener reach the private onContractsLoaded.
	 */
	static void onContractsLoaded(WintabEcHandler handler, Contract2[] contracts) {
		handler.onContractsLoaded(contracts);
	}
}
