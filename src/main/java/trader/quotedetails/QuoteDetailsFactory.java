package trader.quotedetails;

/**
 * Makes the quote details feature; ApplicationFactory registers it with its feature tabs.
 */
public class QuoteDetailsFactory implements QuoteDetails
{
}
