/*
 * Time-weighted study of the quote's indicative price, built for a given tick type. It is active
 * only while the source reports an auction.
 */
package solleza.update;

import torlerel.TickType;

import jutils.ArrayUtils;

class IndicativeAuctionUpdate2 extends TimeWeightedUpdate2 {

    private IndicativeAuctionUpdate2(TickType tickType) {
        super(null);

        m_kind = tickType;
    }

    @Override
    public String toString() {
        return "indicative auction,";
    }

    @Override
    protected double computeValue(StudyUpdater updater) {
        return updater.getSource().getQuote().getIndicativePrice();
    }

    @Override
    protected boolean isActive(StudyUpdater updater) {
        return (updater.getSource().isAuctionActive());
    }

    @Override
    protected boolean canUpdate(StudyUpdater updater) {
        // A tick without a set indicative price is skipped rather than folded into the average.
        return ArrayUtils.isSet(computeValue(updater));
    }

    IndicativeAuctionUpdate2(TickType type, AccessMarker superclass) {
        this(type);
    }
}
