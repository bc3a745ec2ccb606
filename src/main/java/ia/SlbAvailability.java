/*
 * Holds securities lending availability for one contract: the quantity, the rate and the offers
 * behind them, all fixed at construction.
 */
package ia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.slb.SlbOffer;

/**
 * What securities lending has for a contract: the quantity available to borrow at a rate, and
 * the offers of the lending sources that make it up.
 */
public class SlbAvailability {

    private final int m_conid;
    private final int m_quantity;
    private final double m_rate;
    private final List<SlbOffer> m_offers;

    public SlbAvailability(int conid, int quantity, double rate, List<SlbOffer> offers) {
        m_conid = conid;
        m_quantity = quantity;
        m_rate = rate;
        // The list is copied, so later changes to the caller's list do not reach it, and null
        // gives an empty list; the offer objects themselves are shared.
        m_offers = offers == null ? new ArrayList<SlbOffer>() : new ArrayList<SlbOffer>(offers);
    }

    public int conid() {
        return m_conid;
    }

    public int quantity() {
        return m_quantity;
    }

    public double rate() {
        return m_rate;
    }

    public List<SlbOffer> offers() {
        // Callers get a read-only view and cannot change the stored offers.
        return Collections.unmodifiableList(m_offers);
    }
}
