/*
 * Stores only the suppressed flag itself. The config and FX state are read through the owning
 * Settings at call time, so setOwner has to run before getConfig or getFxState.
 */
package belvalio;

import jxmlable.DontObfuscate;

import portfolio.PortfolioConfig;

/**
 * The portfolio section of the settings: whether the portfolio's automatic refresh is off, with
 * the portfolio window's config (kept in the trader settings) and the FX section's state (the
 * currency it shows, kept in the UI settings).
 */
public class PortfolioSettings implements DontObfuscate {
    private boolean m_suppressed;
    /**
     * Transient, so it is lost on read-back. Settings.getPortfolioSettings sets it on every fetch;
     * calling getConfig or getFxState before that meets a null owner.
     */
    private transient Settings m_settings;

    void setOwner(Settings settings) {
        m_settings = settings;
    }

    /** @return true when the portfolio is not refreshed on its own */
    public boolean isSuppressed() {
        return m_suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        m_suppressed = suppressed;
    }

    public PortfolioConfig getConfig() {
        return m_settings.getTraderSettings().getPortfolioConfig();
    }

    /** @return the currency the FX section showed last; null when none was saved */
    public Object getFxState() {
        return m_settings.getUISettings().getPortfolioCurrency();
    }
}
