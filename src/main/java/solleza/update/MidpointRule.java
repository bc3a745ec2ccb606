/*
 * Study update rule whose value is the bid-ask midpoint of the updater's source record: a bid of
 * 10.0 and an ask of 10.5 give 10.25.
 */
package solleza.update;

import jclient.record.MarketRecord;

import jutils.ArrayUtils;

class MidpointRule extends TimeWeightedUpdate2
{
    MidpointRule()
    {
        super(null);
    }
    @Override
    public String toString()
    {
        return "midpoint,";
    }
    @Override
    protected boolean isActive(StudyUpdater u)
    {
        MarketRecord b = u.getSourceDetails();
        // Active only for a live or delayed record that has live or delayed bid and ask, both
        // valid by ArrayUtils.isValid.
        return (b.isLive() || b.isDelayed()) && (b.hasBidAsk() || b.hasDelayedBidAsk())
            && ArrayUtils.isValid(b.getBid()) && ArrayUtils.isValid(b.getAsk());
    }

    @Override
    protected double computeValue(final StudyUpdater u)
    {
        final MarketRecord b = u.getSourceDetails();
        return (b.getBid() + b.getAsk()) / 2.0;
    }

    @Override
    protected boolean canUpdate(final StudyUpdater u)
    {
        final MarketRecord b = u.getSourceDetails();
        // The same price checks as isActive, but the record need not be live or delayed.
        return (b.hasBidAsk() || b.hasDelayedBidAsk()) && ArrayUtils.isValid(b.getBid()) &&
            ArrayUtils.isValid(b.getAsk());
    }
}
