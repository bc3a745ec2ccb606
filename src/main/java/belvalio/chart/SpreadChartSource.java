/*
 * Wraps a custom spread as a chart source. accept hands the spread to the visitor's spread
 * overload. Equality and the hash go by the wrapped spread, so two wrappers of equal spreads are
 * equal and match in TwsGraphSettings.hasSource. A null spread makes the source empty.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import java.util.Objects;

/**
 * Chart source for a custom spread.
 */
public class SpreadChartSource implements ChartSource {
    private final CustomSpread m_spread;

    public SpreadChartSource(CustomSpread spread) {
        m_spread = spread;
    }

    public CustomSpread getSpread() {
        return m_spread;
    }

    @Override
    public boolean isEmpty() {
        return m_spread == null;
    }

    @Override
    public <T> T accept(ChartSourceVisitor<T> visitor) {
        return visitor.visit(m_spread);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpreadChartSource && Objects.equals(m_spread, ((SpreadChartSource) other).m_spread);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(m_spread);
    }

    @Override
    public String toString() {
        return String.valueOf(m_spread);
    }
}
