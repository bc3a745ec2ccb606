/*
 * Posts a chart's zoom work to the Swing event thread instead of running it on the caller's
 * thread; each public call returns at once after queuing one task. Tasks run one at a time in the
 * order they were posted, so an update posted before a refresh runs first.
 */
package cybezo.data;

import com.ib.chart.charting.ChartContext;

import javax.swing.SwingUtilities;

/**
 * Runs the zoom steps of one chart on the Swing thread: the zoom is updated or reset, and the
 * chart's view redrawn, each as a task of its own (ZoomUpdateTask, ZoomResetTask,
 * ZoomRefreshTask).
 */
public class ChartZoomController {
    private final ChartContext chart;

    public ChartZoomController(ChartContext chart) {
        this.chart = chart;
    }

    /** Applies the chart's current zoom range. */
    public void updateZoom() {
        SwingUtilities.invokeLater(new ZoomUpdateTask(this));
    }

    /** Goes back to the chart's whole range. */
    public void resetZoom() {
        SwingUtilities.invokeLater(new ZoomResetTask(this));
    }

    /** Redraws the chart's view. */
    public void refresh() {
        SwingUtilities.invokeLater(new ZoomRefreshTask(this));
    }

    /**
     * Gives package-level access to the chart for the tasks, which are built with the controller
     * rather than the chart.
     */
    static ChartContext getChart(ChartZoomController controller) {
        return controller.chart;
    }
}
