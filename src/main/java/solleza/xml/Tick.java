/*
 * A trade or quote as an adjustable event: price, size and reversal flag. combine merges a later
 * tick into this one, compareTo orders ticks, and applyAdjustment scales the price by
 * corporate-action factors.
 */
package solleza.xml;

/**
 * One trade or quote of a result set: its price and size at its time.
 */
public class Tick extends AdjustedEvent implements Comparable<Tick>, Combinable<Tick> {
    private double m_price;
    private long m_size;
    private boolean m_reversal;

    public double getPrice() {
        return m_price;
    }

    public long getSize() {
        return m_size;
    }

    public boolean isReversal() {
        return m_reversal;
    }

    /**
     * Takes in a later tick of the same period: its price is the one kept, the sizes add up and
     * its corporate actions join this tick's.
     */
    @Override
    public void combine(Tick later) {
        // The later tick wins for price and reversal. For example, 10.0x100 combined with a later
        // 10.5x50 gives 10.5x150.
        m_price = later.m_price;
        m_size += later.m_size;
        m_reversal = later.m_reversal;
        addAllFrom(later);
    }

    /**
     * Orders ticks by time (AdjustmentProcessor keeps them in a TreeSet to combine them later);
     * distinct ticks of the same millisecond both stay, ordered by price, size, then instance.
     */
    @Override
    public int compareTo(Tick other) {
        // Each tie-breaker runs only when all earlier fields are equal. The same instance always
        // compares as 0, because the identity step is skipped for it.
        int c = Long.compare(getTime(), other.getTime());
        if (c == 0) c = Double.compare(m_price, other.m_price);
        if (c == 0) c = Long.compare(m_size, other.m_size);
        if (c == 0 && this != other) c = Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
        return c;
    }

    /** Multiplies the price by the adjustment factor of a corporate action. */
    @Override
    protected void applyAdjustment(double adjustment) {
        // A price of 100 with a factor of 0.5 becomes 50; the size is not changed.
        m_price *= adjustment;
    }

    @Override
    public String toString() {
        return "Tick " + getTime() + " " + m_price + "x" + m_size;
    }
}
