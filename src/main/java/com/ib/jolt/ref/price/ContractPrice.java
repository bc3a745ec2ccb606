/*
 * A mutable holder of one contract's latest quotes. Each quote starts as NaN until set, and the
 * mark's timestamp starts at 0. getPreferredPrice reads the quotes in a fixed order of preference,
 * and getPreferredUndPrice simply defers to it.
 */
package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The prices of one contract: bid, ask, last, close and mark (NaN while unknown), and when the
 * mark was taken.
 */
public class ContractPrice {
    private final ContractID conid;
    private double bid = Double.NaN;
    private double ask = Double.NaN;
    private double last = Double.NaN;
    private double close = Double.NaN;
    private double mark = Double.NaN;
    /**
     * Stays 0 until setMarkTimeStamp is called; setMark does not update it.
     */
    private long markTimeStamp;

    public ContractPrice(ContractID conid) { this.conid = conid; }

    public ContractID getConid() { return this.conid; }

    public double getBid() { return this.bid; }

    public void setBid(double bid) { this.bid = bid; }

    public double getAsk() { return this.ask; }

    public void setAsk(double ask) { this.ask = ask; }

    public double getLast() { return this.last; }

    public void setLast(double last) { this.last = last; }

    public double getClose() { return this.close; }

    public void setClose(double close) { this.close = close; }

    public double getMark() { return this.mark; }

    public void setMark(double mark) { this.mark = mark; }

    public long getMarkPriceTimeStamp() { return this.markTimeStamp; }

    public void setMarkTimeStamp(long time) { this.markTimeStamp = time; }

    /**
     * The price to value the contract at: the mark, else the bid/ask midpoint, else the last
     * price, else the close; NaN when there is none.
     */
    public double getPreferredPrice() {
        if (!Double.isNaN(this.mark))
            return this.mark;
        // Needs both sides: bid 9.8 and ask 10.2 give a midpoint of 10.0, but a lone bid or ask is
        // skipped in favour of the last price.
        if (!Double.isNaN(this.bid) && !Double.isNaN(this.ask))
            return (this.bid + this.ask) / 2;
        if (!Double.isNaN(this.last))
            return this.last;
        // The close is returned as it is, so NaN comes back when none of the quotes was ever set.
        return this.close;
    }

    /** The price of the contract as an underlying: the same preference as getPreferredPrice. */
    public double getPreferredUndPrice() { return getPreferredPrice(); }
}
