/*
 * Names a market data receiver and whether its data comes from the farms or eSignal.
 */
package rallero;

/**
 * A receiver of market data, and where its data comes from.
 */
public interface IMktDataRecipient {
    /** The source of a recipient's data: the trading server's farms or an eSignal feed. */
    enum DataSource {
        FARM, ESIGNAL
    }
}
