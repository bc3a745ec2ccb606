/*
 * Runnable that refreshes the view of the chart held by the given ChartZoomController.
 */
package cybezo.data;

class ZoomRefreshTask implements Runnable {
    final ChartZoomController owner;

    ZoomRefreshTask(ChartZoomController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChartZoomController.getChart(owner).getView().refresh();
    }
}
