/*
 * Picks which news sources a market-signals page shows, reusing the newswire page content it
 * extends.
 */
package belvalio;

import feature.rss.newswire.SourceCapability;
import feature.rss.newswire.NewsItem;

public class MarketSignalsContent extends NewswirePageContent {

    protected MarketSignalsContent() {
    }
    
    @Override
    protected void loadSources()
    {
        final boolean shortCircuit = Settings.shortCircuit;
        
        // Only sources that the registry lists for the MARKET_SIGNALS capability are considered.
        for (NewsItem item : getClientApp().getNewsManager().getSourceRegistry().getSources(SourceCapability.MARKET_SIGNALS)) { 
            boolean savedInSettings = item.isEnabled();
            // A source id is added only when the item is enabled and the news settings also enable
            // it for MARKET_SIGNALS.
            if (!shortCircuit && savedInSettings)
            {
                savedInSettings = getClientApp().getSettings().getNewsSettings().isSourceEnabled(item, SourceCapability.MARKET_SIGNALS);
                if (!shortCircuit && savedInSettings)
                    getSourceIds().add(item.getId());
            }
            if (shortCircuit)
                break;
        }
    }
}
