/*
 * Reacts to a chart source picked in a wintab's contract combo box by pushing it into the tab and
 * announcing it to the window group. Tabs that show charts take the chart source itself, and other
 * tabs take only its contract. Either way, a selection context built from the controller's context
 * is then broadcast.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import jclient.Contract2;

import belvalio.chart.ChartSourceKey;
import belvalio.chart.ChartSource;

import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractComboListener;

class WintabContractChangeHandler extends ContractComboListener {

	WintabContractChangeHandler(WintabContractController controller, ContractComboBox comboBox) {
		super(comboBox);
		this.controller = controller;
	}

	final WintabContractController controller;

	@Override
	protected void onContractChanged(Contract2 contract) {
		
	}

	@Override
	protected void onCleared() {
	}

	@Override
	protected void onChartSourceChanged(ChartSource chartSource) {
		
		if (testMode || WintabContractController.getContext(this.controller).getTab() instanceof WintabChartContent) {
			WintabChartContent chartContent = (WintabChartContent)WintabContractController.getContext(this.controller).getTab();
			chartContent.setChartData(chartSource);
		} 
		if (testMode || !( WintabContractController.getContext(this.controller).getTab() instanceof WintabChartContent)) {
			// A cleared pick arrives as null and becomes Contract2.EMPTY, so the view is given the
			// empty contract rather than null.
			Contract2 contract = chartSource==null?Contract2.EMPTY: chartSource.get(ChartSourceKey.CONTRACT);
			// Precondition: a non-chart tab must implement WintabModelView, or this cast throws
			// ClassCastException.
			WintabModelView view = (WintabModelView)WintabContractController.getContext(this.controller).getTab();
			view.setModel( contract );
		}
		// the picked contract goes to the other windows of the tab's window group
		feature.group.WindowGroupManager.getInstance().broadcast(new WintabSelectionContext(WintabContractController.getContext(this.controller)).getSelectionContext());
	}
}
