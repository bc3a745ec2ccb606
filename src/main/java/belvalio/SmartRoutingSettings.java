/*
 * Holds a user's smart-routing preferences and copies them onto an order's SelectionModel as
 * attributes. Routing strategies are kept as names and looked up against ClientApp's current stock
 * or option strategy lists on each call, with RoutingStrategy.SMART as the fallback when no name
 * matches. applyAttributes fills in only attributes that the model lacks and supports, so values
 * already on the order are kept. fillDefaults is meant to run after the settings are loaded: it
 * ensures an ArSmartMod exists and copies names out of the strategy-object fields when only those
 * are set.
 */
package belvalio;

import norrivio.attribs.ETradeOnly;
import norrivio.attribs.FavorPriceImprovements;
import norrivio.attribs.FirmQuoteOnly;
import norrivio.attribs.NbboPriceCap;
import norrivio.attribs.PostOnTop;
import norrivio.attribs.PreOpenReroute;
import norrivio.attribs.RoutingStrategyAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;
import jclient.SelectionModel;

import jfix.SecType;

import jsmart.ArSmartMod;

import jutils.ArString;
import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

/**
 * Applies overwrites for SmartRouting feature.
 */
public class SmartRoutingSettings implements DontObfuscate {

    /** SmartRouting settings start */
    private boolean m_preOpenReroute = false;
    private boolean m_favorPriceImprovements = false;
    private boolean m_eTradeOnly;
    private boolean m_firmQuoteOnly;
    /**
     * Double.MAX_VALUE is the no-cap value: applyAttributes sets an NBBO price cap only when this
     * differs from it.
     */
    private double m_nbboPriceCap = Double.MAX_VALUE;
    private ArSmartMod m_arSmartMod = new ArSmartMod();
    /** SmartRouting settings end */

    private String m_defStkRoutingStrategy;
    /**
     * The getters and applyAttributes use these strategy names, not the objects below, and resolve
     * them on every call.
     */
    private String m_defOptRoutingStrategy;
    /**
     * Resolved strategy objects, set together with the names by the setters; fillDefaults reads
     * them only to recover a missing name.
     */
    private RoutingStrategy m_routingStrategy;
    private RoutingStrategy m_optRoutingStrategy;
    /**
     * Names of the strategies to offer for each security type; null or empty means only the
     * current strategy is offered.
     */
    private ArString m_stockDisplay;
    private ArString m_optionDisplay;
    private boolean m_postOnTop;

    public boolean getPreOpenReroute() {
        return m_preOpenReroute;
    }

    public boolean getFavorPriceImprovements() {
        return m_favorPriceImprovements;
    }

    public boolean getETradeOnly() {
        return m_eTradeOnly;
    }

    public boolean getFirmQuoteOnly() {
        return m_firmQuoteOnly;
    }

    public double getNbboPriceCap() {
        return m_nbboPriceCap;
    }

    public ArSmartMod getArSmartMod() {
        return m_arSmartMod;
    }

    public RoutingStrategy getStockRoutingStrategy() {
        // The strategy is looked up from the stored name each time, so it follows changes to the
        // application's strategy list; a name that matches nothing yields SMART.
        return findStrategy(getStockStrategies(), m_defStkRoutingStrategy);
    }

    public RoutingStrategy getOptionRoutingStrategy() {
        return findStrategy(getOptionStrategies(), m_defOptRoutingStrategy);
    }

    public boolean getPostOnTop() {
        return m_postOnTop;
    }

    public ArString getOptionDisplay() {
        return m_optionDisplay;
    }

    public ArString getStockDisplay() {
        return m_stockDisplay;
    }

    public void setPreOpenReroute(boolean preOpenReroute) {
        this.m_preOpenReroute = preOpenReroute;
    }

    public void setFavorPriceImprovements(boolean favorPriceImprovements) {
        this.m_favorPriceImprovements = favorPriceImprovements;
    }

    public void setETradeOnly(boolean eTradeOnly) {
        this.m_eTradeOnly = eTradeOnly;
    }

    public void setFirmQuoteOnly(boolean firmQuoteOnly) {
        this.m_firmQuoteOnly = firmQuoteOnly;
    }

    public void setNbboPriceCap(double nbboPriceCap) {
        this.m_nbboPriceCap = nbboPriceCap;
    }

    public void setArSmartMod(ArSmartMod arSmartMod) {
        this.m_arSmartMod = arSmartMod;
    }

    /**
     * The name and the resolved object are set together, so fillDefaults later finds them
     * consistent.
     */
    public void setStockRoutingStrategy(String stockStrategy) {
        m_defStkRoutingStrategy = stockStrategy;
        // also update the current strategy
        m_routingStrategy = findStrategy(getStockStrategies(), stockStrategy);
    }

    public void setOptionRoutingStrategy(String optionStrategy) {
        m_defOptRoutingStrategy = optionStrategy;
        // also update the current strategy
        m_optRoutingStrategy = findStrategy(getOptionStrategies(), optionStrategy);
    }

    public void setPostOnTop(boolean postOnTop) {
        this.m_postOnTop = postOnTop;
    }

    public void setStockDisplay(ArString stockDisplay) {
        this.m_stockDisplay = stockDisplay;
    }

    public void setOptionDisplay(ArString optionDisplay) {
        this.m_optionDisplay = optionDisplay;
    }

    private static List<RoutingStrategy> getStockStrategies() {
        return ClientApp.instance().getRoutingStrategies().forStocks();
    }

    private static List<RoutingStrategy> getOptionStrategies() {
        return ClientApp.instance().getRoutingStrategies().forOptions();
    }

    /**
     * Derives a strategy name from a strategy object only when the name is missing, so an existing
     * name is never overwritten.
     */
    public void fillDefaults() {
        if (m_arSmartMod == null) {
            m_arSmartMod = new ArSmartMod();
        }

        if (m_routingStrategy != null && m_defStkRoutingStrategy == null) {
            m_defStkRoutingStrategy = m_routingStrategy.getName();
        }

        if (m_optRoutingStrategy != null && m_defOptRoutingStrategy == null) {
            m_defOptRoutingStrategy = m_optRoutingStrategy.getName();
        }
    }

    public void applyAttributes(SelectionModel selModel) {
        // Predefined selection models are left untouched entirely.
        if (selModel.isPredefined()) {
            return;
        }

        // Each block below follows the same rule: an attribute already on the model is kept, and a
        // value is set only when the model supports that attribute type and the setting is on; a
        // false setting never clears anything.
        if (!selModel.getAttributes().hasAttribute(ETradeOnly.class)) {
            if (ETradeOnly.TYPE.isSupported(selModel)
                    && getETradeOnly()) {
                selModel.getAttributes().setETradeOnly(true);
            }
        }

        if (!selModel.getAttributes().hasAttribute(FirmQuoteOnly.class)) {
            if (FirmQuoteOnly.TYPE.isSupported(selModel) && getFirmQuoteOnly()) {
                selModel.getAttributes().setFirmQuoteOnly(true);
            }
        }

        if (!selModel.getAttributes().hasAttribute(PreOpenReroute.class)) {
            if (PreOpenReroute.TYPE.isSupported(selModel) && getPreOpenReroute()) {
                selModel.getAttributes().setPreOpenReroute(true);
            }
        }

        if (!selModel.getAttributes().hasAttribute(FavorPriceImprovements.class)) {
            if (FavorPriceImprovements.TYPE.isSupported(selModel) && getFavorPriceImprovements()) {
                selModel.getAttributes().setFavorPriceImprovements(true);
            }
        }

        if (!selModel.getAttributes().hasAttribute(NbboPriceCap.class)) {
            // Example: with the default MAX_VALUE cap nothing is set; with a cap of 1.5 the model
            // gets an NBBO price cap of 1.5.
            if (NbboPriceCap.TYPE.isSupported(selModel) && getNbboPriceCap() != Double.MAX_VALUE) {
                selModel.getAttributes().setNbboPriceCap(getNbboPriceCap());
            }
        }

        // The routing strategy follows the same keep-existing rule, through applyRoutingStrategy.
        applyRoutingStrategy(selModel);

        if (!selModel.getAttributes().hasAttribute(PostOnTop.class)) {
            if (PostOnTop.TYPE.isSupported(selModel) && getPostOnTop()) {
                selModel.getAttributes().setPostOnTop(true);
            }
        }
    }

    /**
     * Public so the routing strategy can be applied on its own; the strategy chosen depends on the
     * model's security type, as resolved by getRoutingStrategy.
     */
    public void applyRoutingStrategy(SelectionModel selModel) {
        // do not modify an existing value
        if (!selModel.getAttributes().hasAttribute(RoutingStrategyAttribute.class)
                && RoutingStrategyAttribute.TYPE.isSupported(selModel)) {
            RoutingStrategy routingStrategy = getRoutingStrategy(selModel.getSecType());
            selModel.getAttributes().setRoutingStrategy(routingStrategy);
        }
    }

    /**
     * Stocks and options use their configured names; any other security type always gets SMART.
     */
    public RoutingStrategy getRoutingStrategy(SecType secType) {
        if (secType == SecType.STK) {
            return getStockRoutingStrategy();
        } else if (secType == SecType.OPT) {
            return getOptionRoutingStrategy();
        }

        return RoutingStrategy.SMART;
    }

    /**
     * Types other than stocks and options get an empty list, so no strategy is offered for them.
     */
    public List<RoutingStrategy> getDisplayStrategies(SecType secType) {
        if (secType == SecType.STK) {
            return filterStrategies(getStockStrategies(), m_stockDisplay,
                    getStockRoutingStrategy());
        } else if (secType == SecType.OPT) {
            return filterStrategies(getOptionStrategies(), m_optionDisplay,
                    getOptionRoutingStrategy());
        }

        return Collections.emptyList();
    }

    public String toString() {
        return "SmartRoutingSettings: " +
                "m_preOpenReroute [" + m_preOpenReroute + "], " +
                "m_eTradeOnly [" + m_eTradeOnly + "], " +
                "m_firmQuoteOnly [" + m_firmQuoteOnly + "], " +
                "m_nbboPriceCap [" + m_nbboPriceCap + "], " +
                "m_preOpenReroute [" + m_preOpenReroute + "], " +
                "m_routingStrategy [" + m_defStkRoutingStrategy + "], " +
                "m_optRoutingStrategy [" + m_defOptRoutingStrategy + "], " +
                "m_arSmartMod [" + m_arSmartMod + ']';
    }

    /**
     * Linear scan that returns the first strategy whose name matches; SMART is returned when none
     * match, including when the list is empty.
     */
    private static RoutingStrategy findStrategy(List<RoutingStrategy> list, String strategyName) {
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            RoutingStrategy strategy = (RoutingStrategy) iterator.next();
            if (ArrayUtils.isEqual(strategyName, strategy.getName())) {
                return strategy;
            }
        }
        return RoutingStrategy.SMART;
    }

    /**
     * The result keeps the order of the full strategy list. Example: strategies [A, B, C], filters
     * {C}, current A gives [A, C]; with no filters it gives just [A]; with no strategies at all it
     * gives an empty list, even though a current strategy exists.
     */
    private static List<RoutingStrategy> filterStrategies(List<RoutingStrategy> strategies, ArString filters, RoutingStrategy currentStrategy) {
        if (strategies == null || strategies.isEmpty()) {
            return Collections.emptyList();
        }
        if (filters == null || filters.isEmpty()) {
            return Collections.singletonList(currentStrategy);
        }
        // The capacity is only a hint; the result can hold one more entry than the filters when
        // the current strategy is not among them.
        List<RoutingStrategy> displayedStrategies = new ArrayList<RoutingStrategy>(filters.size());
        for (RoutingStrategy strategy : strategies) {
            // always include the selected strategy, even if it is not in the display list
            if (ArrayUtils.isEqual(currentStrategy.getName(), strategy.getName())) {
                displayedStrategies.add(strategy);
            } else if (filters.contains(strategy.getName())) {
                displayedStrategies.add(strategy);
            }
        }
        return displayedStrategies;
    }
}
