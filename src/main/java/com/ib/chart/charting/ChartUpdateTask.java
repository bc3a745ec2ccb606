/*
 * Runnable that repaints the context's chart view. With ChartContext.flag clear it does nothing
 * once the context is destroyed, so a queued repaint after teardown is skipped.
 */
package com.ib.chart.charting;

class ChartUpdateTask implements Runnable {
    final ChartContext context;

    ChartUpdateTask(ChartContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        ChartContext current = this.context;
        boolean flag = ChartContext.flag;
        if (!flag) {
            if (current.isDestroyed()) {
                return;
            }

            current = this.context;
        }

        ChartContext.getView(current).repaintChart();
    }
}
