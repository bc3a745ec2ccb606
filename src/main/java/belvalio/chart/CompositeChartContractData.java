/*
 * Describes a composite chart: the list of contract legs, and the display choices applied to their
 * combined value. getLegs and getItems return the same live list. isActive and isReady hand off to
 * that list, and TwsGraphSettings.isReady combines the two so that an inactive composite counts as
 * ready. copy gives independent leg entries, and equals and hashCode use all five fields, so a
 * copy equals its original until either one changes.
 */
package belvalio.chart;

import java.util.Objects;

import jxmlable.DontObfuscate;

/**
 * A chart of several contracts drawn as one: the contracts with their factors, and how the
 * combined values are shown (normalized, inverted, margin, base).
 */
public class CompositeChartContractData implements DontObfuscate {
    private ListOfChartContractData m_items = new ListOfChartContractData();
    private boolean m_normalized;
    private boolean m_invertedMode;
    private double m_margin;
    private double m_base;

    /** @return the contracts of the composite */
    public ListOfChartContractData getLegs() {
        return m_items;
    }

    /** @return the contracts of the composite */
    public ListOfChartContractData getItems() {
        return m_items;
    }

    /** @return true when the composite holds more contracts than the first one */
    public boolean isActive() {
        return m_items.hasExtraContracts();
    }

    /** @return true when every shown contract is known */
    public boolean isReady() {
        return m_items.allVisibleOrBound();
    }

    public boolean isNormalized() {
        return m_normalized;
    }

    public boolean isInvertedMode() {
        return m_invertedMode;
    }

    public double getMargin() {
        return m_margin;
    }

    public void setBase(double base) {
        m_base = base;
    }

    /** @return a copy with copies of the contract entries */
    public CompositeChartContractData copy() {
        CompositeChartContractData result = new CompositeChartContractData();
        // The list is replaced rather than shared, which lets TwsGraphSettings.cloneData detach a
        // cloned graph from the original's legs.
        result.m_items = m_items.copyAll();
        result.m_normalized = m_normalized;
        result.m_invertedMode = m_invertedMode;
        result.m_margin = m_margin;
        result.m_base = m_base;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CompositeChartContractData)) {
            return false;
        }
        CompositeChartContractData other = (CompositeChartContractData) obj;
        // All five fields must match, so two composites with the same legs but a different base or
        // margin are not equal.
        return m_items.equals(other.m_items) && m_normalized == other.m_normalized
                && m_invertedMode == other.m_invertedMode && m_margin == other.m_margin && m_base == other.m_base;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_items, m_normalized, m_invertedMode, m_margin, m_base);
    }

    @Override
    public String toString() {
        return "CompositeChartContractData " + m_items;
    }
}
