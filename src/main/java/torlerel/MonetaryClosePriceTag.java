/*
 * Reads a close price and a flag word from a tick, stores the price in the TOP record and
 * publishes the order's details to their sink. It applies to contracts that the standard window
 * predicate accepts.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.OrderDetails;

import jutils.Log;

import trader.common.WindowPredicate;

public class MonetaryClosePriceTag extends AbstractTorleRelTag {

    private static final double NO_PRICE = -1.0;

    public MonetaryClosePriceTag() {
        super(428, "Monetary Close Price");
    }

    @Override
    public int parseTick(int field, double value, byte[] tag, OrderDetails order, int conId, MarketDataType mdType) {
        try {
            final DataInputStream dis = new DataInputStream(
                    new ByteArrayInputStream(tag));
            double price = dis.readDouble();
            int cond = dis.readInt();

            boolean hasPrice = isFlagSet(cond);
            // Unusable prices become Double.MAX_VALUE. With cond 2, bit 0 is clear, so a price of
            // 12.5 is replaced; with cond 3 it stays 12.5. A price of exactly -1.0 is replaced
            // whatever the flags.
            price = !hasPrice || price == NO_PRICE ? Double.MAX_VALUE : price;
            // Written to the TOP record whatever mdType the tick carried.
            getRecord(order, MarketDataType.TOP).setValue(price);
            order.getDetails().getSink().publishUpdate(order.getDetails());
            order.release();
        } catch (Exception e) {
            Log.logException("EV close price parse error", e);
        }
        return -1;
    }

    // bit 0 marks a valid price
    private boolean isFlagSet(int cond) {
        return ((cond & 1) == 1);
    }

    @Override
    public boolean isValidFor(Contract2 c, OverrideValidityCheck override) {
        return WindowPredicate.STANDARD.accepts(c);
    }
}
