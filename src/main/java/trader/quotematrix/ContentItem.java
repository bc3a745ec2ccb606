package trader.quotematrix;

/**
 * One item of what a quote matrix window shows (e.g. a query of symbols).
 */
public interface ContentItem
{
}
