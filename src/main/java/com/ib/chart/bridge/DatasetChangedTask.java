/*
 * Wraps one dataset so its change notice can be queued as a task; each run calls the dataset's
 * static fireChanged.
 */
package com.ib.chart.bridge;

/**
 * Tells the listeners of a chart dataset that it changed, on the event thread.
 */
class DatasetChangedTask implements Runnable {
    final ChartDatasetBridge bridge;

    DatasetChangedTask(ChartDatasetBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ChartDatasetBridge.fireChanged(bridge);
    }
}
