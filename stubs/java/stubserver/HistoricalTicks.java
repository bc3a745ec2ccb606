/*
 * Part of the trading-server stand-in (not the real farm): the trades of a time and sales query
 * (feature.pricehistory.navigation.PriceHistoryQueryBuilder, sent on the historical-data farm like
 * a chart query, 6040=10100 with the RequestBatch XML hex-coded in 96, but with a direction in
 * m_step (BACKWARD, FORWARD, TICK_COUNT) and the number of trades in m_duration). The contract
 * trades every TRADE_MS milliseconds; each trade's move and size are drawn from the contract and
 * the trade's time (the same trade always looks the same), in a walk that ends at the stand-in's
 * current price. The answer per query is one line 35=U|6040=10100|6556=<query id>|6118=<ResultSet
 * XML> with one Bar a trade (open = high = low = close = its price, volume = its size).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HistoricalTicks {

    static final long TRADE_MS = 7000;
    private static final int MAX_TRADES = 1000;
    private static final Pattern QUERY = Pattern.compile("<Query\\b.*?</Query>", Pattern.DOTALL);

    private HistoricalTicks() {
    }

    /** Whether the request's queries ask for trades by direction (a time and sales query). */
    static boolean isTickQuery(Map<String, String> fields) {
        String step = field(xml(fields), "m_step");
        return "BACKWARD".equals(step) || "FORWARD".equals(step) || "TICK_COUNT".equals(step);
    }

    static String answer(Map<String, String> fields, ToDoubleFunction<String> price) {
        StringBuilder out = new StringBuilder();
        Matcher m = QUERY.matcher(xml(fields));
        while (m.find()) {
            String q = m.group();
            out.append(out.length() > 0 ? "\n" : "").append("35=U|6040=").append(HistoricalBars.REQUEST).append("|6556=")
                    .append(field(q, "m_id")).append("|6118=").append(trades(q, price));
        }
        return out.length() == 0 ? "35=3|58=No query in historical request" : out.toString();
    }

    private static String trades(String q, ToDoubleFunction<String> price) {
        String conid = field(q, "m_conid");
        double last = conid == null ? Double.NaN : price.applyAsDouble(conid);
        long now = System.currentTimeMillis(), newest = now - now % TRADE_MS;
        long end = Math.min(newest, time(field(q, "m_endTime"), newest));
        int count;
        try {
            count = Math.min(MAX_TRADES, Math.max(1, Integer.parseInt(field(q, "m_duration"))));
        } catch (NumberFormatException | NullPointerException e) {
            count = 100;
        }
        if (Double.isNaN(last)) {
            return "<ResultSet><Integer name=\"m_errorCode\">1</Integer><String name=\"m_errorText\">No trades for " + conid
                    + "</String><Boolean name=\"m_endOfQuery\">true</Boolean></ResultSet>";
        }
        end -= end % TRADE_MS;
        long first = "FORWARD".equals(field(q, "m_step")) || "TICK_COUNT".equals(field(q, "m_step")) ? Math.min(end + TRADE_MS, newest) : end - (count - 1) * TRADE_MS;
        long to = Math.min(newest, first + (count - 1) * TRADE_MS);
        // the walk back from the current price, from the newest trade to the first one asked
        double p = last;
        for (long t = newest; t > to; t -= TRADE_MS) {
            p /= 1 + move(conid, t);
        }
        StringBuilder trades = new StringBuilder();
        for (long t = to; t >= first; t -= TRADE_MS) {
            String px = String.valueOf(Math.round(p * 100) / 100.0);
            trades.insert(0, "<Bar class=\"solleza.xml.Bar\"><Long name=\"m_time\">" + t + "</Long><Long name=\"m_endTime\">" + t
                    + "</Long><String name=\"m_open\">" + px + "</String><String name=\"m_high\">" + px + "</String><String name=\"m_low\">"
                    + px + "</String><String name=\"m_close\">" + px + "</String><Double name=\"m_volume\">"
                    + (1 + Math.abs((conid + t).hashCode()) % 20) * 100 + "</Double><Boolean name=\"m_complete\">true</Boolean></Bar>");
            p /= 1 + move(conid, t);
        }
        return "<ResultSet><Events name=\"m_events\">" + trades
                + "</Events><String name=\"m_complete\">true</String><Boolean name=\"m_endOfQuery\">true</Boolean></ResultSet>";
    }

    /** The move of the trade at the time: under a tenth of a percent either way. */
    private static double move(String conid, long time) {
        long h = (conid.hashCode() * 31L + time) * 0x9E3779B97F4A7C15L;
        return ((h >>> 11) % 1000 / 1000.0 - 0.5) / 500;
    }

    private static String xml(Map<String, String> fields) {
        return new String(StubServer.fromHex(fields.getOrDefault("96", "")), StandardCharsets.UTF_8);
    }

    private static String field(String query, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]*)<").matcher(query);
        return m.find() ? m.group(1).trim() : null;
    }

    /** The query's time (yyyyMMdd-HH:mm:ss GMT), or the default when it has none. */
    private static long time(String text, long otherwise) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        try {
            return text == null ? otherwise : format.parse(text).getTime();
        } catch (java.text.ParseException e) {
            return otherwise;
        }
    }
}
