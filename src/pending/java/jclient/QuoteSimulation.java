package jclient;

/**
 * A simulated quote of a contract (the developer simulations of pelbetec.privatehk): it starts
 * from the contract's quote as it is now, takes new values through its setters, and fireUpdate
 * puts them into the contract's market data and tells its listeners.
 */
public class QuoteSimulation {

    private final Contract2 m_contract;
    private double m_bid;
    private double m_ask;
    private int m_bidSize;
    private int m_askSize;
    private double m_last;
    private int m_lastSize;
    private final String m_bidExchange;
    private final String m_askExchange;
    private final long m_lastTime;

    public QuoteSimulation(Contract2 contract) {
        m_contract = contract;
        MarketData data = contract.getMarketData();
        m_bid = data.getBid();
        m_ask = data.getAsk();
        m_bidSize = data.getBidSize();
        m_askSize = data.getAskSize();
        m_last = data.getLast();
        m_lastSize = data.getLastSize();
        OrderDetails details = contract.orderDetails();
        m_bidExchange = details.getTickRecord().bidExchange();
        m_askExchange = details.getTickRecord().askExchange();
        m_lastTime = details.getTimestamp();
    }

    public double bid() { return m_bid; }
    public void setBid(double bid) { m_bid = bid; }
    public double ask() { return m_ask; }
    public void setAsk(double ask) { m_ask = ask; }
    public int bidSize() { return m_bidSize; }
    public void setBidSize(int size) { m_bidSize = size; }
    public int askSize() { return m_askSize; }
    public void setAskSize(int size) { m_askSize = size; }
    public double last() { return m_last; }
    public void setLast(double last) { m_last = last; }
    public int lastSize() { return m_lastSize; }
    public void setLastSize(int size) { m_lastSize = size; }

    /** The exchange that shows the bid, as the contract's top of book had it; null when none. */
    public String bidExchange() { return m_bidExchange; }
    public String askExchange() { return m_askExchange; }

    /** The exchange of the last trade: null, since the contract's market data keeps none. */
    public String lastExchange() { return null; }

    /** The time of the contract's last update when the simulation started (ms; 0 when none). */
    public long lastTime() { return m_lastTime; }

    /** Whether the contract still shows delayed data: its live record is marked delayed. */
    public boolean isDelayed() {
        return m_contract.getDetailsCache().forPreference(jclient.record.KeepAlivePreference.AS_IS).isDelayed();
    }

    /** Whether the contract still has no data at all: its market data knows no price. */
    public boolean isNoData() {
        return !m_contract.getMarketData().isValid();
    }

    /** Puts the simulated values into the contract's market data and tells its listeners. */
    public void fireUpdate() {
        MarketData data = m_contract.getMarketData();
        data.setBid(m_bid);
        data.setAsk(m_ask);
        data.setBidSize(m_bidSize);
        data.setAskSize(m_askSize);
        data.setLast(m_last);
        data.setLastSize(m_lastSize);
        data.fireChanged();
    }
}
