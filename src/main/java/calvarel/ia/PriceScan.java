/*
 * A list of (underlying price, value) points kept in insertion order. eval reads the points as a
 * piecewise linear curve after sorting a copy by underlying price, so points may be added in any
 * order.
 */
package calvarel.ia;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * One price scan of a contract: points (underlying price, value) of a given kind (price, delta,
 * price after a volatility shift, ...), in the order they were added.
 */
public class PriceScan extends ArrayList<Point2D.Double> implements PriceScanIf {

    private final PriceScanType m_type;

    public PriceScan(PriceScanType type) {
        m_type = type;
    }

    public PriceScanType getType() {
        return m_type;
    }

    public void addPricePoint(double underlyingPrice, double value) {
        add(new Point2D.Double(underlyingPrice, value));
    }

    public Point2D.Double getPoint(int index) {
        return get(index);
    }

    /**
     * The value of the scan at an underlying price: interpolated on a straight line between the
     * two points around it (the points taken in order of their underlying price), outside the scan
     * on the line of its two end points on that side (a scan moved to a new price, DynPscanManager,
     * reads its end values there), the point's value for a one-point scan, NaN for an empty scan.
     */
    public static double eval(PriceScan scan, double underlyingPrice) {
        if (scan == null || scan.isEmpty()) {
            return Double.NaN;
        }
        // Sorting a copy leaves the scan's own order untouched, and that order is what getPoint
        // and the middle point of TheoreticalPriceSet read.
        java.util.List<Point2D.Double> points = new ArrayList<Point2D.Double>(scan);
        points.sort((a, b) -> Double.compare(a.getX(), b.getX()));
        Point2D.Double first = points.get(0);
        if (points.size() == 1) {
            return first.getY();
        }
        for (int i = 1; i < points.size(); i++) {
            Point2D.Double low = points.get(i - 1);
            Point2D.Double high = points.get(i);
            // Takes the first segment whose upper end reaches the price, and the last segment for
            // any price above all points. For example, with points (100,5) and (110,7), price 105
            // gives 5 + 2*5/10 = 6, price 120 gives 5 + 2*20/10 = 9, and price 90 gives 3.
            if (underlyingPrice <= high.getX() || i == points.size() - 1) {
                double span = high.getX() - low.getX();
                // Two points at the same underlying price would divide by zero, so the value of
                // the later point in sorted order is returned instead.
                if (span == 0) {
                    return high.getY();
                }
                return low.getY() + (high.getY() - low.getY()) * (underlyingPrice - low.getX()) / span;
            }
        }
        return points.get(points.size() - 1).getY(); // not reached: the last segment takes every price above
    }
}
