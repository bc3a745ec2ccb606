/*
 * Stand-in for the market data farm's top of book (not the real farm): a request on the farm
 * connection (user message 6040=10050, jclient.TopDataFeed.REQUEST, request id 6556, contract id
 * 6008) is answered at once and then every second, until its cancel (6040=10051) or the end of the
 * connection, with a tick line 35=U|6040=10052|6556=<id>|6008=<conid>|132=<bid>|134=<bid size>|
 * 133=<ask>|135=<ask size>|31=<last>|32=<last size> around the stand-in's current (moving) price of
 * the contract. An unknown contract is answered with a reject. Each tick names the market data type it
 * serves in 1022 (FIX MDFeedType; jclient.TopDataFeed.DATA_TYPE): TOP, or DELAYED_TOP for a contract
 * whose security type the stand-in's users hold no real-time subscription for (REAL_TIME_TYPES); a
 * delayed stream sends each quote one tick (a second) late.
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.ToDoubleFunction;

final class TopData {

    /** The subtypes of a request, its cancel and a tick (jclient.TopDataFeed.REQUEST, CANCEL, TICK). */
    static final int REQUEST = 10050, CANCEL = 10051, TICK = 10052;
    /** The security types whose data the stand-in's users subscribe to in real time; the others come delayed. */
    static final java.util.Set<String> REAL_TIME_TYPES = java.util.Set.of("STK", "OPT");

    private final OutputStream out;
    private final ToDoubleFunction<String> price;
    private final java.util.function.Function<String, String> secType;
    /** The quote each delayed stream computed at its last tick, sent at the next. */
    private final Map<String, Double> held = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub top data");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, ScheduledFuture<?>> streams = new ConcurrentHashMap<>();

    /** The subscriptions of one farm connection; price gives the current price of a conid (NaN when unknown), secType its security type. */
    TopData(OutputStream out, ToDoubleFunction<String> price, java.util.function.Function<String, String> secType) {
        this.out = out;
        this.price = price;
        this.secType = secType;
    }

    /** Takes the line when it is a request or a cancel of top data; false otherwise. */
    boolean handle(Map<String, String> fields) throws IOException {
        String kind = fields.get("6040");
        String id = fields.getOrDefault("6556", "0");
        if (String.valueOf(CANCEL).equals(kind)) {
            ScheduledFuture<?> stream = streams.remove(id);
            if (stream != null) {
                stream.cancel(false);
            }
            held.remove(id);
            return true;
        }
        if (!String.valueOf(REQUEST).equals(kind)) {
            return false;
        }
        String conid = fields.getOrDefault("6008", "");
        if (Double.isNaN(price.applyAsDouble(conid))) {
            write("35=3|45=" + id + "|58=Unknown contract " + conid);
            return true;
        }
        streams.put(id, timer.scheduleAtFixedRate(() -> tick(id, conid), 0, 1, TimeUnit.SECONDS));
        return true;
    }

    private void tick(String id, String conid) {
        boolean delayed = !REAL_TIME_TYPES.contains(secType.apply(conid));
        Double before = delayed ? held.put(id, price.applyAsDouble(conid)) : null;
        if (delayed && before == null) {
            return; // the first quote of a delayed stream goes out at the next tick
        }
        double last = delayed ? before : price.applyAsDouble(conid);
        // a one-cent spread around the price, sizes drawn from the price so that they vary with it
        double bid = Math.round((last - 0.01) * 100) / 100.0, ask = Math.round((last + 0.01) * 100) / 100.0;
        int size = 100 * (1 + (int) (last * 100) % 9);
        try {
            write("35=U|6040=" + TICK + "|6556=" + id + "|6008=" + conid + "|132=" + bid + "|134=" + size
                    + "|133=" + ask + "|135=" + (size + 100) + "|31=" + last + "|32=" + 100 + "|1022=" + (delayed ? "DELAYED_TOP" : "TOP")
                    + GenericTickData.field(conid, "STK".equals(secType.apply(conid)), last, size)); // its generic ticks (GenericTickData)
        } catch (IOException e) {
            close();
        }
    }

    private void write(String line) throws IOException {
        StubServer.writeLine(out, line);
    }

    /** The connection ended: its streams stop. */
    void close() {
        timer.shutdownNow();
        streams.clear();
    }
}
