package trader.quotematrix;

/**
 * Makes the quote matrix feature; ApplicationFactory registers it with its feature tabs.
 */
public class QuoteViewFactory implements QuoteView
{
}
