/*
 * Combines the IB and away portfolios into one aggregated view. With Settings.s_altFlow false,
 * membership checks succeed if either portfolio holds the conid, and position sizes are summed.
 * Average cost is a position-weighted mean of the two cost bases, and tooltips show a two-row HTML
 * table. Double.MAX_VALUE is the no-value result when neither side has valid data.
 */
package belvalio;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;

import jclient.Contract2;
import jclient.PortfolioPair;
import jclient.record.KeepAlivePreference;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

class IBAndAwayPortfolioAggregation extends PortfolioAggregation {

    /**
     * Deserialization returns the shared IB_AND_AWAY constant instead of a new object.
     */
    public Object readResolve() {
        return IB_AND_AWAY;
    }

    @Override
    public boolean isCombined() {
        return true;
    }

    @Override
    public boolean includes(PortfolioType portType) {
        boolean s = Settings.s_altFlow;
        PortfolioType expected = PortfolioType.IB;
        // With Settings.s_altFlow false, IB and AWAY are both included and every other type is
        // not.
        if (!s) {
            if (portType == expected) {
                return true;
            }
            expected = PortfolioType.AWAY;
        }
        if (portType == expected) {
            return true;
        }
        return false;
    }

    @Override
    public double getPositionSize(Contract2 contract) {
        // Each side is read separately through the inherited positionSizeIn and then merged by
        // combineValues.
        double ibPos = positionSizeIn(PortfolioType.IB.portfolio(), contract);
        double awayPos = positionSizeIn(PortfolioType.AWAY.portfolio(), contract);
        return combineValues(ibPos, awayPos);
    }

    @Override
    public boolean containsConid(int conid) {
        boolean s = Settings.s_altFlow;
        if (!s) {
            // True if either portfolio lists the conid, checking IB first.
            if (!PortfolioType.IB.portfolio().hasConid(conid)) {
                if (!PortfolioType.AWAY.portfolio().hasConid(conid)) {
                    return false;
                }
            }
            return true;
        }
        return PortfolioType.IB.portfolio().hasConid(conid);
    }

    @Override
    public boolean hasPosition(int conid) {
        boolean s = Settings.s_altFlow;
        if (!s) {
            if (PortfolioType.IB.portfolio().findPosition(conid) == null) {
                if (PortfolioType.AWAY.portfolio().findPosition(conid) == null) {
                    return false;
                }
            }
            return true;
        }
        return PortfolioType.IB.portfolio().findPosition(conid) != null;
    }

    @Override
    public void forEachPortfolio(IPortfolioAction action) {
        // The action runs on the IB portfolio first, then on the away one.
        action.onPortfolio(PortfolioType.IB.portfolio());
        action.onPortfolio(PortfolioType.AWAY.portfolio());
    }

    @Override
    public void forEachCurrencyMap(ICurrencyMapAction action) {
        action.onCurrencyMap(PortfolioType.IB.currencyPositionMap());
        action.onCurrencyMap(PortfolioType.AWAY.currencyPositionMap());
    }

    @Override
    public double getAverageCost(Contract2 contract) {
        PortfolioPair pair = contract.getPortfolioPair();
        // Both positions of the pair are dereferenced directly, so both must be non-null.
        return weightedAverage(pair.getIbPosition(), pair.getAwayPosition(), pair.getIbPosition().getCostBasis(), pair.getAwayPosition().getCostBasis());
    }

    @Override
    public String getTooltip(ActionGroup enterpriseMoniker, Contract2 contract, IPortfolioValueAccessor accessor, KeepAlivePreference keepAlivePreference) {
        // A missing contract gives null, that is no tooltip.
        if (Contract2.isMissing(contract)) {
            return null;
        }
        final String ibVal = accessor.getValue(PortfolioType.IB.portfolio(), contract);
        final String awayVal = accessor.getValue(PortfolioType.AWAY.portfolio(), contract);
        // Builds a header row with the portfolio column label and the enterprise name, then one
        // row each for IB and away; each value goes through ArrayUtils.notNull.
        return "<html><table><tr><th>" + LabelKeys.PORTFOLIO_COLUMN.getText() + "</th><th>" + enterpriseMoniker.getText() + "</th></tr>" +
               "<tr><td><b>" + getIbLabel() + "</b></td><td>" + ArrayUtils.notNull(ibVal) + "</td></tr>" +
               "<tr><td><b>" + LabelKeys.AWAY_LABEL.getText() + "</b></td><td>" + ArrayUtils.notNull(awayVal) + "</td></tr>" +
               "</table></html>";
    }

    private double combineValues(final double ibVal, final double awayVal) {
        boolean s = Settings.s_altFlow;
        double ibRound = ibVal;
        if (!s) {
            ibRound = DebugFlags.isValid(ibRound) ? ibVal : 0;
        }
        double awayRound = awayVal;
        if (!s) {
            awayRound = DebugFlags.isValid(awayRound) ? awayVal : 0;
        }
        // An invalid side counts as 0: IB 100 with an invalid away gives 100, and IB 100 with away
        // -30 gives 70.
        final double sumRounds = ibRound + awayRound;

        if (!s) {
            // Only when both sides are invalid is Double.MAX_VALUE returned.
            if (!DebugFlags.isValid(ibVal) && !DebugFlags.isValid(awayVal)) { //neither value is valid
                return Double.MAX_VALUE;
            }
            return sumRounds;
        }
        return ibVal;
    }

    /**
     * Averages the two costs weighted by position size, or falls back to whichever value is available.
     *
     * @param ibPosition the IB position
     * @param awayPosition the away position
     * @param WAC_ACCOUNT_IB the IB cost
     * @param WAC_ACCOUNT_AWAY the away cost
     * @return the combined cost, or Double.MAX_VALUE if none is available
     */
    private double weightedAverage(DebugFlags ibPosition, DebugFlags awayPosition, double WAC_ACCOUNT_IB, double WAC_ACCOUNT_AWAY) {
        boolean s = Settings.s_altFlow;
        boolean ibSet = DebugFlags.isValidValue(ibPosition.getValue());
        if (!s) {
            if (ibSet && DebugFlags.isValidValue(awayPosition.getValue())) {
                if (WAC_ACCOUNT_IB != Double.MAX_VALUE && WAC_ACCOUNT_AWAY != Double.MAX_VALUE) {
                    double ibSize = Math.abs(ibPosition.getQuantity());
                    double awaySize = Math.abs(awayPosition.getQuantity());
                    // Weights use absolute quantities: IB cost 10 on 300 and away cost 20 on -100
                    // give 10*300/400 + 20*100/400 = 12.5.
                    return WAC_ACCOUNT_IB * ibSize / (ibSize + awaySize) +
                           WAC_ACCOUNT_AWAY * awaySize / (ibSize + awaySize);
                }
                // When one cost is Double.MAX_VALUE, meaning no cost, the other side's cost is
                // used alone.
                if (WAC_ACCOUNT_IB != Double.MAX_VALUE) {
                    return WAC_ACCOUNT_IB;
                }
                if (WAC_ACCOUNT_AWAY != Double.MAX_VALUE) {
                    return WAC_ACCOUNT_AWAY;
                }
                return Double.MAX_VALUE;
            }
            // When only one side has a valid position, its cost is returned as is, even if that
            // cost is Double.MAX_VALUE.
            if (DebugFlags.isValidValue(ibPosition.getValue())) {
                return WAC_ACCOUNT_IB;
            }
            if (DebugFlags.isValidValue(awayPosition.getValue())) {
                return WAC_ACCOUNT_AWAY;
            }
            return Double.MAX_VALUE;
        }
        if (ibSet) {
            return WAC_ACCOUNT_IB;
        }
        return Double.MAX_VALUE;
    }
}
