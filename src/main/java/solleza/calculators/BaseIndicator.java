/*
 * The common base of a calculator's inputs. It holds the market data of the input's contract, its
 * field index, its position in the calculator's array, its sign or operator in the formula,
 * whether it is shown, and the factor its values are scaled by. Everything but the factor is fixed
 * at construction. Subclasses supply the subscription from Updatable and the calculation, snapshot
 * and reset.
 */
package solleza.calculators;

import jclient.OrderDetails;

import solleza.data.Eligible;

/**
 * One input of a calculator: the market data of a contract, the factor its values are multiplied
 * by, its field index, its place in the calculator's array and formula, and whether it is shown.
 * Subclasses subscribe to the data and compute the values for a time.
 */
public abstract class BaseIndicator implements Updatable {
    private final OrderDetails m_chartModel;
    private final int m_index;
    private final int m_arrayIndex;
    private final char m_place;
    private final boolean m_visible;
    /**
     * The factor is the only field that can change after construction, and only through setFactor.
     */
    private double m_factor;

    /**
     * The factor comes before the place in the argument list, while the fields declare it last.
     * Because a char widens to double, a call with the two swapped can still compile, so check the
     * order when editing calls.
     */
    protected BaseIndicator(OrderDetails chartModel, int index, int arrayIndex, double factor, char place,
            boolean visible) {
        m_chartModel = chartModel;
        m_index = index;
        m_arrayIndex = arrayIndex;
        m_factor = factor;
        m_place = place;
        m_visible = visible;
    }

    @Override
    public OrderDetails getChartModel() {
        return m_chartModel;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    /** @return the input's position in the calculator's array of inputs */
    public int getArrayIndex() {
        return m_arrayIndex;
    }

    /** @return the input's sign or operator in the calculator's formula */
    public char getPlace() {
        return m_place;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public double getFactor() {
        return m_factor;
    }

    @Override
    public void setFactor(double factor) {
        // The factor is stored with no check, so zero or a negative factor is taken as it is.
        m_factor = factor;
    }

    /** @return the values of the input for the time */
    public abstract Eligible calculate(long utc);

    /** @return the values of the input's series at the time, scaled by the factor */
    public abstract Eligible calculateSnapshot(long key);

    /** Forgets what was computed so far. */
    public abstract void reset();
}
