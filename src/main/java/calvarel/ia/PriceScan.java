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
}
