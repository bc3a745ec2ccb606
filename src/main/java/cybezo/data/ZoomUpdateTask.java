/*
 * Runnable that has the chart held by the given ChartZoomController update its zoom.
 */
package cybezo.data;

class ZoomUpdateTask implements Runnable {
    final ChartZoomController owner;

    ZoomUpdateTask(ChartZoomController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChartZoomController.getChart(owner).updateZoom();
    }
}
