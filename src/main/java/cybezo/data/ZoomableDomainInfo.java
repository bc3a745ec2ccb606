/*
 * Wraps a DomainInfo with a stack of saved zoom ranges, so the domain bounds are either the top
 * saved range or the full data domain. zoomIn pushes a range, zoomOut pops it, and getDomainBounds
 * reads the top entry. shift replaces the top entry with a range clamped to the full domain and
 * copies it into the chart settings' saved range stack, so setChart must be called before a shift
 * while ranges are saved. expandTime can push the upper bound past the delegate's own upper bound,
 * and resetZoom clears both the stack and expandTime.
 */
package cybezo.data;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.axis.ZoomDomain;

import java.util.logging.Level;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;

import jutils.ChartLogWriter;
import jutils.DataLogger;

import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.time.DateRange;

public class ZoomableDomainInfo implements DomainInfo, ZoomDomain {

    private final DomainInfo delegate;
    private final SavedRangeStack savedRanges = new SavedRangeStack();
    /**
     * A value of zero or less means no expansion, and currentRange then uses the delegate's bounds
     * directly.
     */
    private long expandTime;

    public void setChart(ChartContext chart) {
        this.chart = chart;
    }

    private ChartContext chart;

    public ZoomableDomainInfo(DomainInfo data) {
        this.delegate = data;
    }

    @Override
    public Range getDomainBounds(boolean includeInterval) {
        // includeInterval is not used here: the top saved range is returned if there is one,
        // otherwise the full current range.
        SavedRange r = savedRanges.peekFirst();
        return r != null
                ? new DateRange(r.getStart(), r.getEnd()) //
                : currentRange();
    }

    @Override
    public double getDomainUpperBound(boolean includeInterval) {
        return getDomainBounds(includeInterval).getUpperBound();
    }

    @Override
    public double getDomainLowerBound(boolean includeInterval) {
        return getDomainBounds(includeInterval).getLowerBound();
    }

    @Override
    public void shift(Range range) {
        // With no saved zoom there is no top entry to replace, so shift does nothing.
        if (savedRanges.isEmpty()) {
            return;
        }
        Range previousRange = currentRange();
        long lower = Math.round(previousRange.getLowerBound());
        long upper = Math.round(previousRange.getUpperBound());
        if (range != null) {
            // Clamp the requested range to the current bounds
            lower = Math.max(Math.round(range.getLowerBound()), lower);
            upper = Math.min(Math.round(range.getUpperBound()), upper);
        }
        // If clamping leaves no width, as when 600–700 against 100–500 gives 600–500, the
        // requested range is used unchanged.
        Range constrainedRange = lower < upper //
                ? new DateRange(lower, upper) //
                : range;

        if (!constrainedRange.equals(range)) {
            DataLogger.log(ChartLogWriter.DebugArea.ZOOM,
                    Level.FINEST, this, "Constrained target range", range, constrainedRange);
        }
        applyRange(constrainedRange);
        DataLogger.log(ChartLogWriter.DebugArea.ZOOM,
                Level.FINEST, this, "Shift");
    }

    @Override
    public long getMinimum() {
        return Math.round(delegate.getDomainLowerBound(true));
    }

    @Override
    public long getMaximum() {
        // Example: if the data ends at 1000 and expandTime is 1200, the result is 1200. With
        // expandTime 0 it is 1000.
        return Math
                .max(expandTime, Math.round(delegate.getDomainUpperBound(true)));
    }

    @Override
    public boolean isZoomable() {
        return true;
    }

    //
    // Utilities for zoom
    //
    public void zoomIn(long start, long end) {
        // A zero-width zoom is ignored, and reversed bounds are put in order, so zoomIn(500, 100)
        // saves 100–500.
        if (start != end) {
            SavedRange range = new SavedRange(Math.min(start, end), Math.max(
                    start, end));
            savedRanges.push(range);
            DataLogger.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, "In");
        }

    }

    public void zoomOut() {
        // Polling an empty stack returns null and changes nothing.
        SavedRange range = savedRanges.pollFirst();
        if (range != null) {
            DataLogger.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, "Out");
        }
    }

    public boolean canZoomOut() {
        return !savedRanges.isEmpty();
    }

    /**
     * Tests whether more than one zoom range is saved.
     *
     * @return boolean
     */
    public boolean isZoomed() {
        int count = savedRanges.size();
        // After a single zoomIn, canZoomOut is true but isZoomed is false.
        return count > 1;
    }

    // Extends the upper bound of the time domain
    public void setExpandTime(long last) {
        DataLogger.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, "Expand", last);
        expandTime = last;
    }

    public void resetZoom() {
        savedRanges.clear();
        expandTime = 0;
        DataLogger.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, "Reset");

    }

    private Range currentRange() {
        return expandTime <= 0
                        ? delegate.getDomainBounds(true)
                        : new Range(getMinimum(),
                                getMaximum());
    }

    private void applyRange(Range constrainedRange) {
        DataLogger.log(ChartLogWriter.DebugArea.ZOOM, Level.FINEST, this, "Correct range",
                Math.round(constrainedRange.getLowerBound()),
                Math.round(constrainedRange.getUpperBound()));
        SavedRange range = new SavedRange(constrainedRange.getLowerBound(),
                constrainedRange.getUpperBound());
        // Replaces the top entry, which getDomainBounds then returns.
        savedRanges.updateFirst(range);
        // The same range is mirrored into the chart settings' stack, which needs the chart from
        // setChart.
        chart.getSettings().getSavedRangeStack().update(range);
    }

    @Override
    public String toString() {
        Range r = getDomainBounds(true);
        StringBuilder b = new StringBuilder();
        b.append("zoom(").append(delegate);
        b.append(r != null //
                ? " " + Math.round(r.getLowerBound()) + "-" + Math.round(r.getUpperBound())
                : "");
        b.append(")");
        return b.toString();
    }
}
