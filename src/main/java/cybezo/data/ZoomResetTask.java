/*
 * Runnable that resets the zoom of the chart held by the given ChartZoomController.
 */
package cybezo.data;

class ZoomResetTask implements Runnable {
    final ChartZoomController owner;

    ZoomResetTask(ChartZoomController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChartZoomController.getChart(owner).resetZoom();
    }
}
