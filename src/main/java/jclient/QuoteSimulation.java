/*
 * Holds a changeable copy of a contract's quote, taken from its market data and order details when
 * the simulation is built. Callers change the copy through the setters, shiftPrice or refresh, and
 * fireUpdate writes it back into the contract. The bid and ask exchanges, last time and base price
 * are fixed by that first snapshot, while the six price and size fields move. isDelayed, isNoData
 * and tickRecord read the live contract rather than the copy. The phase and schedule are only
 * stored for callers to read back.
 */
package jclient;

/**
 * A simulated quote of a contract (the developer simulations of pelbetec.privatehk): it starts
 * from the contract's quote as it is now, takes new values through its setters, and fireUpdate
 * puts them into the contract's market data and tells its listeners.
 */
public class QuoteSimulation {

    /**
     * The contract whose market data fireUpdate writes into, and whose records isDelayed, isNoData
     * and tickRecord read as they are now.
     */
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
    private final double m_basePrice;
    private int m_phase;
    private cybezo.data.TradingSchedule m_schedule;

    public QuoteSimulation(Contract2 contract) {
        m_contract = contract;
        MarketData data = contract.getMarketData();
        m_bid = data.getBid();
        m_ask = data.getAsk();
        m_bidSize = data.getBidSize();
        m_askSize = data.getAskSize();
        m_last = data.getLast();
        m_lastSize = data.getLastSize();
        // Exchanges and timestamp come from the order details' top of book, not from the market
        // data, and nothing here takes them again later.
        OrderDetails details = contract.orderDetails();
        m_bidExchange = details.getTickRecord().bidExchange();
        m_askExchange = details.getTickRecord().askExchange();
        m_lastTime = details.getTimestamp();
        // The midpoint when both sides pass OrderDetails.isValid, e.g. bid 10.00 and ask 10.10
        // give 10.05; with either side failing, the last price is taken as it is.
        m_basePrice = OrderDetails.isValid(m_bid) && OrderDetails.isValid(m_ask) ? (m_bid + m_ask) / 2 : m_last;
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
        // All six values are written before a single fireChanged, so listeners are told once,
        // after the whole new quote is in place.
        MarketData data = m_contract.getMarketData();
        data.setBid(m_bid);
        data.setAsk(m_ask);
        data.setBidSize(m_bidSize);
        data.setAskSize(m_askSize);
        data.setLast(m_last);
        data.setLastSize(m_lastSize);
        data.fireChanged();
    }

    /** The price the simulation started from: the midpoint then, or the last price. */
    public double basePrice() { return m_basePrice; }

    public double lastPrice() { return m_last; }

    /** The middle of the simulated bid and ask; MarketData.NO_PRICE while either is missing. */
    public double midPrice() {
        // Worked out from the current simulated values each time, unlike basePrice, which keeps
        // the midpoint of the starting snapshot.
        return OrderDetails.isValid(m_bid) && OrderDetails.isValid(m_ask) ? (m_bid + m_ask) / 2 : MarketData.NO_PRICE;
    }

    /** The contract's top of book, which a simulation may change before refresh(). */
    public jclient.record.TickRecord tickRecord() { return m_contract.orderDetails().getTickRecord(); }

    /** Takes the top of book's bid and ask (as changed) into the simulation and puts them into the market data. */
    public void refresh() {
        // Only the bid and ask sides come from the top of book; the simulated last price and last
        // size stay as they were.
        jclient.record.TickRecord record = tickRecord();
        m_bid = record.bid();
        m_bidSize = record.bidSize();
        m_ask = record.ask();
        m_askSize = record.askSize();
        fireUpdate();
    }

    /** How far through its simulated cycle the quote is (0 to 100). */
    public int phase() { return m_phase; }
    public void setPhase(int phase) { m_phase = phase; }

    /** Moves bid, ask and last by the number of ticks (the contract's minimum tick) and puts them into the market data. */
    public void shiftPrice(int ticks) {
        // The step is the tick count times the contract's minimum tick, e.g. 3 ticks of 0.01 give
        // +0.03 and -2 ticks give -0.02.
        double step = ticks * m_contract.getMarketRules().getMinTick();
        // A price that OrderDetails.isValid rejects is left as it is rather than moved by the
        // step.
        if (OrderDetails.isValid(m_bid)) {
            m_bid += step;
        }
        if (OrderDetails.isValid(m_ask)) {
            m_ask += step;
        }
        if (OrderDetails.isValid(m_last)) {
            m_last += step;
        }
        // Sizes are not changed; the moved prices reach listeners through fireUpdate.
        fireUpdate();
    }

    /** The trading hours the simulated contract follows (a test time zone's schedule). */
    public cybezo.data.TradingSchedule getSchedule() { return m_schedule; }
    public void setSchedule(cybezo.data.TradingSchedule schedule) { m_schedule = schedule; }
}
