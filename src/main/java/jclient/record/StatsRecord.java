/*
 * Holds a contract's statistics for one data type. Each setter stores one figure from a generic
 * tick, each getter reads it back, and flush resets everything to unknown. Every method
 * synchronizes on the instance, so single reads and writes never interleave and a flush is seen
 * whole. A run of several getters can still straddle a flush or an update.
 * MarketRecord.getReferenceSize reads the average volume from the TOP record.
 */
package jclient.record;

import jclient.ShortSaleStats;

/**
 * The statistics of a contract for one market data type, as the generic ticks bring them: the
 * misc stats (eps, shares outstanding, short interest, average volume, float, short ratio,
 * dividend, market cap), the short sale stats and a plain value (such as the monetary close
 * price). Integer.MAX_VALUE and Double.MAX_VALUE mean "not known".
 */
public class StatsRecord {

    /**
     * Unknown is Integer.MAX_VALUE or Double.MAX_VALUE rather than 0, so a real 0, such as a
     * dividend of 0, stays apart from a missing value.
     */
    private double m_eps = Double.MAX_VALUE;
    private int m_sharesOutstanding = Integer.MAX_VALUE;
    private int m_shortInterest = Integer.MAX_VALUE;
    private int m_avgVolume = Integer.MAX_VALUE;
    private int m_float = Integer.MAX_VALUE;
    private int m_shortRatio = Integer.MAX_VALUE;
    private int m_dividend = Integer.MAX_VALUE;
    private int m_marketCap = Integer.MAX_VALUE;
    private double m_value = Double.MAX_VALUE;
    /**
     * There is no sentinel here: the short sale stats are null until set, and null again after
     * flush.
     */
    private ShortSaleStats m_stats;

    public synchronized void setEps(double eps) { m_eps = eps; }
    public synchronized void setSharesOutstanding(int shares) { m_sharesOutstanding = shares; }
    public synchronized void setShortInterest(int shortInterest) { m_shortInterest = shortInterest; }
    public synchronized void setAvgVolume(int avgVolume) { m_avgVolume = avgVolume; }
    public synchronized void setFloat(int value) { m_float = value; }
    public synchronized void setShortRatio(int shortRatio) { m_shortRatio = shortRatio; }
    public synchronized void setDividend(int dividend) { m_dividend = dividend; }
    public synchronized void setMarketCap(int marketCap) { m_marketCap = marketCap; }
    public synchronized void setValue(double value) { m_value = value; }
    public synchronized double getEps() { return m_eps; }
    public synchronized int getSharesOutstanding() { return m_sharesOutstanding; }
    public synchronized int getShortInterest() { return m_shortInterest; }
    public synchronized int getAvgVolume() { return m_avgVolume; }
    public synchronized int getFloat() { return m_float; }
    public synchronized int getShortRatio() { return m_shortRatio; }
    public synchronized int getDividend() { return m_dividend; }
    public synchronized int getMarketCap() { return m_marketCap; }
    public synchronized double getValue() { return m_value; }
    public synchronized ShortSaleStats getStats() { return m_stats; }
    public synchronized void setStats(ShortSaleStats stats) { m_stats = stats; }

    /** Forgets every value: the stats are unknown again until the next ticks. */
    public synchronized void flush() {
        // Resets to the same values as the field initializers. Any field added to the class must
        // be reset here too, or it survives a flush.
        m_eps = Double.MAX_VALUE;
        m_sharesOutstanding = Integer.MAX_VALUE;
        m_shortInterest = Integer.MAX_VALUE;
        m_avgVolume = Integer.MAX_VALUE;
        m_float = Integer.MAX_VALUE;
        m_shortRatio = Integer.MAX_VALUE;
        m_dividend = Integer.MAX_VALUE;
        m_marketCap = Integer.MAX_VALUE;
        m_value = Double.MAX_VALUE;
        m_stats = null;
    }
}
