/*
 * Clears the model's pending head-timestamp handle, then fires its listeners; ReloadCallback posts
 * this task.
 */
package com.ib.chart.charting;

class ClearAndRefreshTask implements Runnable {
    final ReloadCallback callback;

    ClearAndRefreshTask(ReloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ChartModel.setTwsListener(this.callback.model, null);
        this.callback.model.invalidateCache();
    }
}
