/*
 * Base of the per-type option builders: getConfig falls back to the panel's portfolio config when
 * none was given, and addConfiguration adds nothing unless a subclass overrides it.
 */
package portfolio;

import javax.swing.JPanel;

/**
 * The options an investment type adds below the create-orders buttons; a reallocation has none.
 * The options are kept in the portfolio page's config (null: the page's own).
 */
class ConfigSupport implements PanelOwner {
    private final PortfolioConfig config;

    ConfigSupport(PortfolioConfig config) {
        this.config = config;
    }

    PortfolioConfig getConfig() {
        return config != null ? config : CalendarPanel.accessPortfolioConfig();
    }

    void addConfiguration(JPanel panel) {
    }
}
