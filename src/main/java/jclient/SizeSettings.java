/*
 * A mutable holder of one step value; it starts at 0 and setIncrement stores any int unchecked.
 */
package jclient;

/**
 * How the size of an order is stepped: the increment (0 or Integer.MAX_VALUE = by the market
 * rules).
 */
public class SizeSettings {

    private int m_increment;

    public int getIncrement() {
        return m_increment;
    }

    public void setIncrement(int increment) {
        m_increment = increment;
    }
}
