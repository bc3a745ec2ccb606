/*
 * Each constant builds a spread from the content's underlying, currency and exchange, with itself
 * as the flavor. It then adds a spread page for that spread to the given tab model.
 */
package belvalio;

import feature.spread.Spread;
import feature.spread.gui.SpreadPanel;

import trader.tab.TabModel;

/** The kind of spreads a spread page shows; each opens the saved page in a window. */
public enum SpreadFlavor {
    FUTURES_SPREADS;

    /** Opens the page of the content's spread as a tab of the window. */
    public void applyTo(TabModel location, SpreadContent content) {
        // The panel receives both the saved content and the newly built spread.
        location.addTab(new SpreadPanel(content, new Spread(content.getUnderlying(), content.getCurrency(), content.getExchange(), this)));
    }
}
