/*
 * Part of the trading-server stand-in (not the real farm): the live bars of the historical-data
 * farm. A chart query that names no end time (its bars run up to now, in steps of a bar size) stays
 * live on its farm connection until a CancelQuery of its id comes: every TICK_MS the stand-in sends
 * it the bar now forming, as one more answer to the query (35=U|6040=10100|6556=<query id>|6118=
 * <ResultSet XML>, HistoricalBars.liveBar), its close the stand-in's current price of the contract.
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LiveBars {

    /** How often the live queries get their forming bar. */
    static final long TICK_MS = 2000;

    private static final Pattern QUERY = Pattern.compile("<Query\\b.*?</Query>", Pattern.DOTALL);
    private static final Pattern CANCEL = Pattern.compile("<CancelQuery\\b.*?</CancelQuery>", Pattern.DOTALL);
    /** A bar size such as "5 mins" (not a trades direction, not a head timestamp). */
    private static final Pattern BAR_STEP = Pattern.compile("\\d+\\s*[a-zA-Z]+");

    private final OutputStream out;
    private final ToDoubleFunction<String> price;
    /** The live queries by id: conid and step. */
    private final Map<String, String[]> live = new ConcurrentHashMap<>();
    private final Timer timer = new Timer("stub-live-bars", true);

    LiveBars(OutputStream out, ToDoubleFunction<String> price) {
        this.out = out;
        this.price = price;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, TICK_MS, TICK_MS);
    }

    /**
     * Notes the live queries of a historical request and forgets the cancelled ones.
     *
     * @return true when the request only cancels (it needs no other answer)
     */
    boolean handle(Map<String, String> fields) {
        String xml = new String(StubServer.fromHex(fields.getOrDefault("96", "")), StandardCharsets.UTF_8);
        boolean queries = false;
        Matcher m = QUERY.matcher(xml);
        while (m.find()) {
            queries = true;
            String q = m.group(), step = field(q, "m_step"), end = field(q, "m_endTime");
            String conid = field(q, "m_conid");
            // an unknown contract was answered with an error: it has no live bar
            if (step != null && BAR_STEP.matcher(step).matches() && (end == null || end.isEmpty()) && field(q, "m_id") != null
                    && conid != null && !Double.isNaN(price.applyAsDouble(conid))) {
                live.put(field(q, "m_id"), new String[] { conid, step });
            }
        }
        boolean cancels = false;
        Matcher c = CANCEL.matcher(xml);
        while (c.find()) {
            cancels = true;
            String id = field(c.group(), "m_id");
            if (id != null) {
                live.remove(id);
            }
        }
        return cancels && !queries;
    }

    private void tick() {
        for (Map.Entry<String, String[]> q : live.entrySet()) {
            try {
                StubServer.writeLine(out, "35=U|6040=" + HistoricalBars.REQUEST + "|" + HistoricalBars.QUERY_ID + "=" + q.getKey() + "|"
                        + HistoricalBars.RESULT_XML + "=" + HistoricalBars.liveBar(q.getValue()[0], q.getValue()[1], price));
            } catch (IOException e) {
                close(); // the farm connection is gone
                return;
            }
        }
    }

    void close() {
        timer.cancel();
        live.clear();
    }

    private static String field(String xml, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }
}
