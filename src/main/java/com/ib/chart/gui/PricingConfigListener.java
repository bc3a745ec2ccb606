/*
 * Forwards net-pricing configuration changes to ChartGraphPanel's static refresh for the owner.
 */
package com.ib.chart.gui;

import jclient.record.NetPricingListener;

class PricingConfigListener implements NetPricingListener {
    PricingConfigListener(ChartGraphPanel pricing) {
        this.owner = pricing;
    }

    @Override
    public void onNetPricingConfigChanged() {
        ChartGraphPanel.refreshNetPricing(owner);
    }

    final ChartGraphPanel owner;
}
