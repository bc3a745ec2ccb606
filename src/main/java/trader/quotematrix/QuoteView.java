package trader.quotematrix;

import trader.common.factory.FeatureTab;

/**
 * The quote matrix feature as the application's components hold it
 * (ApplicationComponents.getQuoteView()).
 */
public interface QuoteView extends FeatureTab
{
}
