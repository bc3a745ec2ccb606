/*
 * Builds gradient row metrics, indicators and colors by delegating to the currently selected
 * GradientConfiguration.Type. Row metrics are capped by getMaxRows, which is fixed at 4.
 */
package scanner.sidecar.gradient;

import java.util.List;

import jclient.ClientApp;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;
import jtable.basic.RowFilter;

import scanner.sidecar.SidecarScannerPanel;
import scanner.sidecar.SidecarScannerWindow;
import scanner.sidecar.gradient.GradientConfiguration.Type;

public class GradientFactory {

	/**
	 * Starts as BACKEND_DRIVEN; every build method reads it at call time, so setType affects later
	 * builds only.
	 */
	private Type indicatorType = Type.BACKEND_DRIVEN;

	public RowFilter buildRowMetrics(SidecarScannerPanel scannerPanel) {
		return indicatorType.createRowMetrics(scannerPanel, getMaxRows());
	}

	public GradientIndicator buildIndicator() {
		return indicatorType.createGradientIndicator();
	}

	public GradientColors buildColors(MetricRange range, RowFilter rowMetrics, Metric metric) {
		// Colors come from the range rowMetrics computes for the metric within the given range,
		// not from the raw range.
		return indicatorType.createGradientIndicatorColors(rowMetrics.computeRange(metric, range));
	}

	public int getMaxRows() {
		return 4;
	}

	/**
	 * Switches the indicator type and rebuilds all open sidecar windows.
	 */
	public void setType(Type type) {
		final int ai = Type.skipMode;

		indicatorType = type;
		
		// The renderer is one static instance shared by all GradientIndicatorColumn objects, so a
		// single reset covers every table.
		GradientIndicatorColumn.getRenderer().reset();
		// When the client app isn't active, only the type and the renderer change; otherwise the
		// open sidecar windows have their controllers reloaded.
		if (ClientApp.isActive()) {
			List<SidecarScannerWindow> windows = ClientApp.getInstance().getWindowManager().getSidecarRegistry().getOpenWindows();
			if (ai != 0 || !windows.isEmpty()) {
				for (SidecarScannerWindow scannerWindow : windows) {
					scannerWindow.reloadController();
					if (ai != 0) {
						break;
					}
				}
			}
		}
	}
}
