/*
 * Callback for the head-timestamp request. A value and an error are handled alike and the value is
 * ignored: both post a ClearAndRefreshTask via ArrayUtils.runOnUiThread.
 */
package com.ib.chart.charting;

import jutils.ArrayUtils;
import jutils.async.Callback;

class ReloadCallback implements Callback<Long> {
    final ChartModel model;

    ReloadCallback(ChartModel model) {
        this.model = model;
    }

    @Override
    public void onValue(Long value) {
        this.reloadChart();
    }

    @Override
    public void onError(Throwable error) {
        this.reloadChart();
    }

    private void reloadChart() {
        ArrayUtils.runOnUiThread(new ClearAndRefreshTask(this));
    }
}
