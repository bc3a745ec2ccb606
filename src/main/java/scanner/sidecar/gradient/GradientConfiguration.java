/*
 * Non-instantiable holder of the Type enum. Each constant is a factory for the gradient parts: the
 * row metrics filter, a GradientIndicator and a GradientColors scale for a given number of steps.
 */
package scanner.sidecar.gradient;

import jtable.basic.RowFilter;

import scanner.sidecar.SidecarRowRanges;
import scanner.sidecar.SidecarScannerPanel;
import scanner.sidecar.SidecarSymmetricRanges;

/**
 * How the gradient indicators of the sidecar scanner place values in steps.
 */
public final class GradientConfiguration {
    private GradientConfiguration() {
    }

    public enum Type {
        /** Steps spread evenly over the range the server sends for the metric. */
        BACKEND_DRIVEN,
        /** Steps spread symmetrically around the metric's centre. */
        SYMMETRIC;

        /** Flag read by the gradient classes; their usual code path runs while it is 0. */
        public static int skipMode;

        /**
         * Only SYMMETRIC gets SidecarSymmetricRanges; every other constant falls back to
         * SidecarRowRanges. The indicator and colour factories below are the same for all
         * constants.
         */
        public RowFilter createRowMetrics(SidecarScannerPanel panel, int rows) {
            return this == SYMMETRIC ? new SidecarSymmetricRanges(panel, rows) : new SidecarRowRanges(panel, rows);
        }

        public GradientIndicator createGradientIndicator() {
            return new GradientIndicator();
        }

        public GradientColors createGradientIndicatorColors(int steps) {
            return new GradientColors(steps);
        }
    }
}
