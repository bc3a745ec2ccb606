/*
 * Supplies the last trade price as the value to average. isActive needs a live or delayed source
 * with a usable last price, and computeValue reads that price.
 */
package solleza.update;

import jclient.record.MarketRecord;

import jutils.ArrayUtils;

/**
 * The default rule of a study: the time-weighted average of the last trade price, while the
 * source has a valid one (StudyUpdater.defaultUpdater).
 */
class LastPriceRule extends TimeWeightedUpdate2 {

    LastPriceRule() {
        super(null);
    }

    @Override
    public String toString() {
        return "last,";
    }

    @Override
    protected boolean isActive(StudyUpdater u) {
        MarketRecord b = u.getSourceDetails();
        return (b.isLive() || b.isDelayed()) && canUpdate(u);
    }

    @Override
    protected double computeValue(StudyUpdater u) {
        return u.getSourceDetails().getLast();
    }

    @Override
    protected boolean canUpdate(StudyUpdater u) {
        MarketRecord b = u.getSourceDetails();
        // A record with no last price, or a last that ArrayUtils.isValid rejects, stops updates.
        return b.hasLast() && ArrayUtils.isValid(b.getLast());
    }
}
