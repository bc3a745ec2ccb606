package lannovio;

import jclient.record.NetPricingConfigObserver;

/**
 * Listens to changes in the net pricing configuration
 * 
 */
class NetPricingConfigListener implements NetPricingConfigObserver {

    NetPricingConfigListener(NetPricingHost host) {
	this.host = host;
    }

    @Override public void onNetPricingConfigChanged() {
	// when the config is changed, recalculate the views with the new results
	host.getContext().getPricing().getNetPricing().setCalculator( host.netPricingCalculator);
	host.netPricingView.refresh();
	host.NPView.refresh();
	host.updateView();
    }
    final NetPricingHost host;
}
