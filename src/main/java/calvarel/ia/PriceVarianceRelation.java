/*
 * An immutable pair read through its accessors. toString prints the id and the ratio, so id 1234
 * with ratio 0.5 gives "1234 x0.5". No equals is defined, so equal pairs are distinct map keys.
 */
package calvarel.ia;

/**
 * How a contract's price moves with its primary underlying: the underlying's contract id and the
 * ratio that scales the underlying's price moves to the contract's.
 */
public final class PriceVarianceRelation {

    private final int m_primaryUndConid;
    private final double m_ratio;

    public PriceVarianceRelation(int primaryUndConid, double ratio) {
        m_primaryUndConid = primaryUndConid;
        m_ratio = ratio;
    }

    public int primaryUndConid() {
        return m_primaryUndConid;
    }

    public double ratio() {
        return m_ratio;
    }

    @Override
    public String toString() {
        return m_primaryUndConid + " x" + m_ratio;
    }
}
