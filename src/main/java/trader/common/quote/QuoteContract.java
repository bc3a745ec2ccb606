package trader.common.quote;

/**
 * A contract that only stands for a row of a quote page (a placeholder, not a tradable
 * contract); window groups pass it on as the empty contract.
 */
public interface QuoteContract {
}
