/*
 * Reads a marker price from the contract's cached market record rather than from trade data.
 * getPrice goes from the market data to the contract's details cache and takes the record for the
 * keep-alive preference.
 */
package solleza.data;

import jclient.MarketData;
import jclient.OrderDetails;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketRecord;

/**
 * A price a chart marks from the market record of a contract rather than from its trades.
 */
public enum MarkerPrice {
    /** The price the auction would match at now (the record's auction price). */
    INDICATIVE_AUCTION;

    /**
     * @return the price from the contract's record asked for with the preference, or
     *         Double.MAX_VALUE (OrderDetails.NO_PRICE) when the record has none
     */
    public double getPrice(MarketData data, KeepAlivePreference preference) {
        MarketRecord record = data.getContract().getDetailsCache().forPreference(preference);
        double price = record.getPrice();
        // Any price that OrderDetails.isValid rejects comes back as the one NO_PRICE value, so
        // callers test for a single sentinel.
        return OrderDetails.isValid(price) ? price : OrderDetails.NO_PRICE;
    }
}
