/*
 * Runs on behalf of a RefreshTask and calls onMarketDataReady on its refresher's listener; the
 * call is skipped if that refresher is stopped while CsvTableExporter.flipped is clear.
 */
package jtable.export;

class ReadyNotifier implements Runnable {
    final RefreshTask task;

    ReadyNotifier(RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ExportRefresher refresher = this.task.refresher;
        if (!CsvTableExporter.flipped) {
            if (ExportRefresher.isStopped(refresher)) {
                return;
            }

            refresher = this.task.refresher;
        }

        ExportRefresher.getListener(refresher).onMarketDataReady();
    }
}
