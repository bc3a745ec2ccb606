/*
 * Stores a spread tab's underlying, currency, exchange, option filters and flavor, and on attach
 * hands itself to the flavor to set up the tab model. initialize sets the contract fields and the
 * flavor. save persists the content through the spread's storage only when the tab's spread is
 * real, and logs otherwise.
 */
package belvalio;

import feature.spread.gui.SpreadPanel;
import feature.spread.options.OptionFilters;

import java.io.Serializable;

import jclient.ClientApp;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import trader.tab.TabPanel;
import trader.tab.TabModel;

public class SpreadContent extends AbstractContent implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    private String m_underlying;
    private String m_currency;
    private String m_exchange;
    private OptionFilters m_optionFilters;
    private SpreadFlavor m_flavor;

    public OptionFilters getOptionFilters() {
        return m_optionFilters;
    }

    public String getUnderlying() {
        return m_underlying;
    }

    public String getCurrency() {
        return m_currency;
    }

    public String getExchange() {
        return m_exchange;
    }

    public void setOptionFilters(OptionFilters filters) {
        m_optionFilters = filters;
    }

    @Override
    public void attach(ClientApp ca, TabModel tabModel) {
        // Content that has no flavor, such as content never initialized, is treated as futures
        // spreads.
        m_flavor = m_flavor == null ? SpreadFlavor.FUTURES_SPREADS : m_flavor;
        m_flavor.applyTo(tabModel, this);
    }

    public void initialize(String underlying, String currency, String exchange, SpreadFlavor spreadFlavor) {
        m_underlying = underlying;
        m_currency = currency;
        m_exchange = exchange;
        m_flavor = spreadFlavor;
    }

    @Override
    public void save(TabPanel tp) {
        // The panel must be a SpreadPanel; any other TabPanel makes this cast throw
        // ClassCastException.
        SpreadPanel spreadTab = (SpreadPanel)tp;
        boolean isRealTab = spreadTab.getController().getSpread().isReal();
        if (isRealTab) {
            spreadTab.getController().getSpread().getStorage().store(this);
        } else {
            ArrayUtils.log("this tab should not be saved because it is not real");
        }
    }

    @Override
    public void reset() {
        // Only the underlying is cleared; currency, exchange, filters and flavor remain, but
        // hasUnderlying then reports false.
        m_underlying = null;
    }

    @Override
    public boolean hasUnderlying() {
        return ArrayUtils.isNotEmpty(m_underlying);
    }

    @Override
    public String toString() {
        return "SpreadContent: m_underlying [" + m_underlying + "] " + super.toString();
    }
}
