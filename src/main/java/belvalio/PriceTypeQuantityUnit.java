/*
 * A value of price type, amount, unit and on/off flag. With no setters, the fields are filled only
 * by the full constructor, or by the settings reader through the no-arg one. Equality and hashing
 * cover all four fields, so two prices compare equal only when every part matches.
 */
package belvalio;

import java.util.Objects;

import jclient.PriceType;

import jxmlable.DontObfuscate;

import trader.order.Unit;

/**
 * A price of an attached-order preset given relative to a price type: the price type it starts
 * from, the amount, the unit of the amount, and whether it is used.
 */
public class PriceTypeQuantityUnit implements DontObfuscate {
    private PriceType m_priceType;
    private double m_quantity;
    private Unit m_unit;
    private boolean m_enabled;

    /** Used when the preset is read from the settings file. */
    public PriceTypeQuantityUnit() {
    }

    public PriceTypeQuantityUnit(PriceType priceType, double quantity, Unit unit, boolean enabled) {
        m_priceType = priceType;
        m_quantity = quantity;
        m_unit = unit;
        m_enabled = enabled;
    }

    public PriceType getPriceType() {
        return m_priceType;
    }

    public double getQuantity() {
        return m_quantity;
    }

    public Unit getUnit() {
        return m_unit;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    /** @return the price itself: a PriceTypeQuantityUnit is never changed, so it can be shared */
    public PriceTypeQuantityUnit getValue() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PriceTypeQuantityUnit)) {
            return false;
        }
        PriceTypeQuantityUnit other = (PriceTypeQuantityUnit) obj;
        // The amount compares by exact double value: 0.25 and 0.250 read from text match, but 0.25
        // and 0.2500001 do not.
        return Objects.equals(m_priceType, other.m_priceType) && m_quantity == other.m_quantity
                && Objects.equals(m_unit, other.m_unit) && m_enabled == other.m_enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_priceType, m_quantity, m_unit, m_enabled);
    }

    @Override
    public String toString() {
        // Example: a disabled price with quantity 2.0 prints the price type, "2.0" and the unit,
        // then " (off)"; an enabled one ends at the unit.
        return m_priceType + " " + m_quantity + " " + m_unit + (m_enabled ? "" : " (off)");
    }
}
