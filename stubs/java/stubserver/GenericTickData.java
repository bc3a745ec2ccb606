/*
 * Stand-in for the generic ticks the market data farm sends with a top-of-book tick (not the real
 * farm): field 6047 (rallero.GenericTickRouter.GENERIC_TICKS) of TopData's tick line holds entries
 * "tickId:hexData" separated by ',': the close price (tick 428, a double price and an int of flags,
 * bit 0 set: torlerel.MonetaryClosePriceTag), the contract's price when its first stream began, and
 * the misc stats (tick 165: torlerel.MiscStatsTag) with the average volume (id 205), the mean of the
 * quote sizes the stand-in has sent for the contract, and for a stock its dividend (id 206, a float
 * stat), half a percent of that first price as the calendar's dividends (CalendarEvents).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class GenericTickData {

    /** The tick ids of the close price and the misc stats, and the misc stats ids of the average volume and the dividend. */
    static final int FIELD = 6047, CLOSE_PRICE = 428, MISC_STATS = 165, AVG_VOLUME = 205, DIVIDEND = 206;

    private static final Map<String, Double> closes = new ConcurrentHashMap<>();
    private static final Map<String, long[]> sizes = new ConcurrentHashMap<>();

    private GenericTickData() {
    }

    /** The generic ticks field of a tick line for the contract (a stock or not) at the price, whose quote has the size. */
    static String field(String conid, boolean stock, double last, int size) throws IOException {
        double close = closes.computeIfAbsent(conid, k -> last);
        long[] sum = sizes.computeIfAbsent(conid, k -> new long[2]);
        int avgVolume;
        synchronized (sum) {
            sum[0] += size;
            sum[1]++;
            avgVolume = (int) (sum[0] / sum[1]);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeDouble(close);
        out.writeInt(1);                // bit 0: a price
        String closeTick = CLOSE_PRICE + ":" + hex(bytes.toByteArray());
        bytes.reset();
        out.writeInt(1);                // int stats: the average volume
        out.writeInt(AVG_VOLUME);
        out.writeInt(avgVolume);
        out.writeInt(stock ? 1 : 0);    // float stats: a stock's dividend
        if (stock) {
            out.writeInt(DIVIDEND);
            out.writeFloat((float) (Math.round(close * 0.005 * 100) / 100.0));
        }
        return "|" + FIELD + "=" + closeTick + "," + MISC_STATS + ":" + hex(bytes.toByteArray());
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b & 0xff));
        }
        return s.toString();
    }
}
