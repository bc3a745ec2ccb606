/*
 * Builds a Swing component that draws a histogram of sorted values and lets the user drag up to
 * two handles across it. A press picks the handle within a few pixels of the cursor. A drag moves
 * it, clamped so low never passes high, and reports the value to the listener on every move. A
 * release notifies the registered source once. The same object is both view and range model, so
 * the bounds read through getModel are the handle positions.
 */
package jclient.fe;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.function.DoubleConsumer;

import javax.swing.JComponent;

import cybezo.histogram.HistogramView;

import scanner.histogram.ScanHistogramResponse;
import scanner.sidecar.vehicle.HistogramMoveListener;
import scanner.sidecar.vehicle.RangeModel;

/**
 * Makes the range sliders of the scanner filters: the histogram of the filter's values with a
 * handle for each bound the filter has; dragging a handle reports its value, releasing it tells
 * the model's source that the range moved.
 */
public final class SliderFactory {
    private SliderFactory() {
    }

    /**
     * The parameters come upper first, then lower; each flag decides whether that handle is drawn
     * and can be grabbed.
     */
    public static HistogramView create(boolean hasUpperBound, boolean hasLowerBound, boolean integerValues, DoubleConsumer valueListener) {
        return new RangeSlider(hasUpperBound, hasLowerBound, integerValues, valueListener);
    }

    static final class RangeSlider extends JComponent implements HistogramView, RangeModel {
        private static final long serialVersionUID = 1L;
        /**
         * Number of equal-width histogram bars across the value range.
         */
        private static final int BUCKETS = 20;
        /**
         * Grab tolerance in pixels either side of a handle's column.
         */
        private static final int GRAB = 4;

        private final boolean upper;
        private final boolean lower;
        private final boolean integers;
        private final DoubleConsumer listener;
        /**
         * Kept sorted ascending, so min and max are the first and last elements.
         */
        private double[] values = new double[0];
        /**
         * Infinite defaults stand for an absent bound; toX clamps them to the ends of the axis.
         */
        private double low = Double.NEGATIVE_INFINITY;
        private double high = Double.POSITIVE_INFINITY;
        private HistogramMoveListener source;
        private int dragging; // 0 none, 1 low, 2 high

        RangeSlider(boolean upper, boolean lower, boolean integers, DoubleConsumer listener) {
            this.upper = upper;
            this.lower = lower;
            this.integers = integers;
            this.listener = listener;
            MouseAdapter mouse = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Low is tested first, so when both handles are within GRAB pixels (low at x
                    // 50, high at x 52, press at 51) the low handle is taken.
                    dragging = lower && Math.abs(e.getX() - toX(low)) <= GRAB ? 1 : upper && Math.abs(e.getX() - toX(high)) <= GRAB ? 2 : 0;
                }

                @Override
                public void mouseDragged(MouseEvent e) {
                    if (dragging == 0) {
                        return;
                    }
                    double v = toValue(e.getX());
                    if (dragging == 1) {
                        // Clamping against the other bound keeps low at or below high; dragging
                        // low past high pins it at high.
                        low = Math.min(v, high);
                    } else {
                        high = Math.max(v, low);
                    }
                    // The listener hears every drag step, not only the final value.
                    listener.accept(dragging == 1 ? low : high);
                    repaint();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    // A press on a handle followed by a release notifies the source even if the
                    // mouse never moved; a press away from both handles notifies nothing.
                    if (dragging != 0 && source != null) {
                        source.onHistogramMoved();
                    }
                    dragging = 0;
                }
            };
            addMouseListener(mouse);
            addMouseMotionListener(mouse);
        }

        @Override public RangeModel getModel() { return this; }
        @Override public JComponent getComponent() { return this; }
        @Override public double getLow() { return low; }
        @Override public double getHigh() { return high; }
        @Override public void setSource(HistogramMoveListener listener) { source = listener; }

        /** The handles' values (an infinite bound: the handle at its end). */
        @Override
        public void setBounds(Double lowModel, Double highModel) {
            low = lowModel == null ? Double.NEGATIVE_INFINITY : lowModel.doubleValue();
            high = highModel == null ? Double.POSITIVE_INFINITY : highModel.doubleValue();
            repaint();
        }

        /** The filter's values, comma-separated in the response. */
        @Override
        public void setResponse(ScanHistogramResponse response) {
            // A null response, or null or blank text, empties the values; otherwise entries are
            // split on commas, trimmed, stripped of blanks, parsed and sorted, so " 3, 1,,2 "
            // becomes 1, 2, 3. A non-numeric entry makes parseDouble throw and leaves the old
            // values in place.
            String text = response == null ? null : response.getValues();
            values = text == null || text.trim().isEmpty() ? new double[0]
                    : Arrays.stream(text.split(",")).map(String::trim).filter(s -> !s.isEmpty()).mapToDouble(Double::parseDouble).sorted().toArray();
            repaint();
        }

        @Override
        public void clear() {
            values = new double[0];
            repaint();
        }

        /**
         * With no values the axis runs from 0 to 1, so the handle and value mapping still have a
         * range.
         */
        private double min() { return values.length == 0 ? 0 : values[0]; }
        private double max() { return values.length == 0 ? 1 : values[values.length - 1]; }

        private int toX(double v) {
            double span = max() - min();
            double clamped = Math.max(min(), Math.min(max(), v));
            // Clamps the value into min..max and maps it linearly onto columns 0..width-1; with
            // min 10, max 20 and width 101, value 15 gives 50 and negative infinity gives 0. When
            // all values are equal (span 0), every value maps to the centre column.
            return span <= 0 ? getWidth() / 2 : (int) Math.round((clamped - min()) / span * (getWidth() - 1));
        }

        private double toValue(int x) {
            // Inverse of toX: the pixel is clamped to 0..width-1 and the divisor is kept at least
            // 1 for a zero-width component; with min 10, max 20 and width 101, x 37 gives 13.7, or
            // 14 with integer values.
            double v = min() + (max() - min()) * Math.max(0, Math.min(getWidth() - 1, x)) / Math.max(1, getWidth() - 1);
            return integers ? Math.rint(v) : v;
        }

        @Override
        protected void paintComponent(Graphics g) {
            int w = getWidth(), h = getHeight();
            int[] counts = new int[BUCKETS];
            // Starts at 1 so bar heights never divide by zero when there are no values.
            int most = 1;
            double span = max() - min();
            for (double v : values) {
                // The bucket is the value's fraction of the span times BUCKETS, capped so the
                // maximum (fraction 1.0) lands in the last bucket; with min 0 and max 100, value
                // 37 goes to bucket 7, and with span 0 every value goes to bucket 0.
                int b = span <= 0 ? 0 : Math.min(BUCKETS - 1, (int) ((v - min()) / span * BUCKETS));
                most = Math.max(most, ++counts[b]);
            }
            // Bars between the two handle columns are drawn darker; a missing handle extends the
            // shaded range to that edge.
            int x0 = lower ? toX(low) : 0, x1 = upper ? toX(high) : w;
            for (int b = 0; b < BUCKETS; b++) {
                // Bar height scales each count against the fullest bucket with two pixels of
                // headroom (height 102, most 8, count 4 gives 50); widths give up one pixel for a
                // gap but stay at least one.
                int bx = b * w / BUCKETS, bw = Math.max(1, w / BUCKETS - 1), bh = counts[b] * (h - 2) / most;
                g.setColor(bx >= x0 && bx <= x1 ? Color.GRAY : Color.LIGHT_GRAY);
                g.fillRect(bx, h - bh, bw, bh);
            }
            g.setColor(Color.BLUE);
            if (lower) {
                // Each handle is a three-pixel blue strip centred on its column.
                g.fillRect(x0 - 1, 0, 3, h);
            }
            if (upper) {
                g.fillRect(x1 - 1, 0, 3, h);
            }
        }
    }
}
