package trader.quotedetails;

import trader.common.factory.FeatureTab;

/**
 * The quote details feature as the application's components hold it
 * (ApplicationComponents.getQuoteDetails()).
 */
public interface QuoteDetails extends FeatureTab
{
}
