/*
 * Defines how a view combines portfolios: subclasses decide which portfolios forEachPortfolio
 * visits, and the shared queries here (containsConid, hasPosition, supportsGroup, hasOrderGroup,
 * getAverageCost) are all built by visiting those portfolios in that order. Double.MAX_VALUE
 * serves throughout as the no-position value, for sizes and for average cost alike, so callers
 * test for it before doing arithmetic. The two shared instances are created when the class is
 * first loaded.
 */
package belvalio;

import java.io.Serializable;

import app.risk.Portfolio;
import app.risk.DebugFlags;

import jalrotor.PortfolioType;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.KeepAlivePreference;

import jxmlable.DontObfuscate;

import trader.cm.CurrencyMap;
import trader.common.tag.ActionGroup;

/**
 * How positions are shown over the portfolios: one portfolio alone (IB_ONLY), or the IB and away portfolios
 * as one (IB_AND_AWAY). A subclass says which portfolios it includes, visits them and sizes a
 * contract's position over them; the rest is worked out over the portfolios it visits.
 */
public abstract class PortfolioAggregation implements Serializable, DontObfuscate {

    private static final long serialVersionUID = 1L;

    /** The IB and away portfolios taken as one. */
    public static final PortfolioAggregation IB_AND_AWAY = new IBAndAwayPortfolioAggregation();

    /** The IB portfolio alone (IBPortfolioOnly resolves to it after deserialization). */
    public static final PortfolioAggregation IB_ONLY = new IBPortfolioOnly();

    /** Told of each portfolio an aggregation includes. */
    public interface IPortfolioAction {
        void onPortfolio(Portfolio portfolio);
    }

    /** Told of the currency positions of each portfolio an aggregation includes. */
    public interface ICurrencyMapAction {
        void onCurrencyMap(CurrencyMap map);
    }

    /** Gives a contract's value in one portfolio as text; null when there is none. */
    public interface IPortfolioValueAccessor {
        String getValue(Portfolio portfolio, Contract2 contract);
    }

    /** @return true when more than one portfolio is taken as one */
    public abstract boolean isCombined();

    /** @return true when the portfolio of that type is one of those taken */
    public abstract boolean includes(PortfolioType portfolioType);

    /** @return the size of the contract's position over the portfolios; Double.MAX_VALUE when none */
    public abstract double getPositionSize(Contract2 contract);

    /**
     * Calls the action once per included portfolio; the order it uses decides which portfolio wins
     * in getAverageCost.
     */
    public abstract void forEachPortfolio(IPortfolioAction action);

    public abstract void forEachCurrencyMap(ICurrencyMapAction action);

    /** @return the position held for the contract: its size over the portfolios */
    public double getRawPosition(Contract2 contract) {
        // Delegates to getPositionSize, so it also yields Double.MAX_VALUE when no portfolio holds
        // the contract.
        return getPositionSize(contract);
    }

    /** @return true when a portfolio taken knows the contract */
    public boolean containsConid(int conid) {
        // A one-element array is used because the lambda cannot assign a captured local. Every
        // portfolio is visited even after a match, and |= keeps the result true once set.
        boolean[] found = {false};
        forEachPortfolio(portfolio -> found[0] |= portfolio.hasConid(conid));
        return found[0];
    }

    /** @return true when a portfolio taken has a position in the contract */
    public boolean hasPosition(int conid) {
        boolean[] found = {false};
        // Same accumulation as containsConid, but a portfolio counts only when findPosition
        // returns an entry.
        forEachPortfolio(portfolio -> found[0] |= portfolio.findPosition(conid) != null);
        return found[0];
    }

    /** @return true when a portfolio taken supports the group */
    public boolean supportsGroup(int group) {
        boolean[] found = {false};
        forEachPortfolio(portfolio -> found[0] |= portfolio.supportsGroup(group));
        return found[0];
    }

    /** @return true when a portfolio taken has the order group */
    public boolean hasOrderGroup(int orderAggregationGroup) {
        boolean[] found = {false};
        forEachPortfolio(portfolio -> found[0] |= portfolio.getGroup(orderAggregationGroup) != null);
        return found[0];
    }

    /**
     * @return the average cost of the contract's position: that of the first portfolio taken that
     *         holds it; Double.MAX_VALUE when none does
     */
    public double getAverageCost(Contract2 contract) {
        // Starts at the no-position value; the first portfolio with a position sets it, and the
        // MAX_VALUE test stops later portfolios from overwriting it. Example: the first portfolio
        // holds none and the second holds one at 12.5, so the result is 12.5.
        double[] cost = {Double.MAX_VALUE};
        forEachPortfolio(portfolio -> {
            DebugFlags position = portfolio.getPosition(contract.getConid());
            if (cost[0] == Double.MAX_VALUE && position != null) {
                cost[0] = position.getAvgCost();
            }
        });
        return cost[0];
    }

    /** @return the tooltip showing the value per portfolio; a single portfolio needs none (null) */
    public String getTooltip(ActionGroup enterpriseMoniker, Contract2 contract, IPortfolioValueAccessor accessor,
            KeepAlivePreference keepAlivePreference) {
        // Nothing here uses the arguments; an override decides what to build from the accessor for
        // each portfolio.
        return null;
    }

    /** @return the label marking an aggregated value of the contract; null where none is marked */
    public String getAggregationLabel(ActionGroup actionGroup, Contract2 contract, IPortfolioValueAccessor valueAccessor,
            KeepAlivePreference kap) {
        return null;
    }

    /** @return the size of the contract's position in the portfolio; Double.MAX_VALUE when none */
    protected static double positionSizeIn(Portfolio portfolio, Contract2 contract) {
        DebugFlags position = portfolio.getPosition(contract.getConid());
        // Example: a position of 200 gives 200.0, a position of 0 gives 0.0, and no position gives
        // Double.MAX_VALUE, so an empty holding and an absent one stay apart.
        return position == null ? Double.MAX_VALUE : position.getQuantity();
    }

    /** The same as positionSizeIn. */
    protected static double getPositionIn(Portfolio portfolio, Contract2 contract) {
        return positionSizeIn(portfolio, contract);
    }

    /** @return the label of the IB portfolio: the IB portfolio type's name */
    protected static String getIbLabel() {
        return PortfolioType.IB.toString();
    }

    protected static ClientApp getClient() {
        // Returns the application's singleton on each call; nothing is cached here.
        return ClientApp.getInstance();
    }
}
