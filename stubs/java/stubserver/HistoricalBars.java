/*
 * Stand-in for the historical-data farm's answers (not the real farm): a chart query sent on the
 * farm connection (user message 6040=10100, rallero.HmdsEngine.HMDS_REQUEST; the request's XML,
 * a jxmlable RequestBatch of solleza.xml.Query, hex-coded in RawData 96) is answered per query
 * with one line 35=U|6040=10100|6556=<query id>|6118=<ResultSet XML>: the bars of the query's
 * contract from its start to its end time in steps of its bar size, a walk that ends at the
 * stand-in's current price of the contract (each bar's move drawn from the contract and the bar's
 * time, so the same bar always looks the same). A contract's history starts at its first bar time
 * (firstBarTime, a day of the year 2000 drawn from the contract): no bar is before it, and a head
 * timestamp query (m_step HEAD_TIMESTAMP) is answered with it as the ResultSetHeadTimeStamp's
 * m_headTime. An unknown contract is answered with an error text.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HistoricalBars {

    /** The user-message subtype of a historical query and of its answer (rallero.HmdsEngine.HMDS_REQUEST). */
    static final int REQUEST = 10100;
    /** The answer's query id and XML (rallero.HmdsEngine.QUERY_ID, RESULT_XML). */
    static final int QUERY_ID = 6556, RESULT_XML = 6118;
    /** The most bars one answer holds (the latest ones). */
    private static final int MAX_BARS = 2000;

    /** The step of a head timestamp query (solleza.headtime.HeadTimestampClient.HEAD_TIMESTAMP). */
    static final String HEAD_TIMESTAMP = "HEAD_TIMESTAMP";
    /** The first day a contract's history may start: 2000-01-03 00:00 GMT. */
    private static final long HISTORY_START = 946_857_600_000L;

    private static final Pattern QUERY = Pattern.compile("<Query\\b.*?</Query>", Pattern.DOTALL);

    private HistoricalBars() {
    }

    /** The answer lines of the request line's queries; price gives the current price of a conid (NaN when unknown). */
    static String answer(Map<String, String> fields, java.util.function.ToDoubleFunction<String> price) {
        String xml = new String(StubServer.fromHex(fields.getOrDefault("96", "")), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        Matcher m = QUERY.matcher(xml);
        while (m.find()) {
            String q = m.group();
            String id = field(q, "m_id");
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append("35=U|6040=").append(REQUEST).append('|').append(QUERY_ID).append('=').append(id).append('|')
                    .append(RESULT_XML).append('=').append(HEAD_TIMESTAMP.equals(field(q, "m_step")) ? headTimestamp(field(q, "m_conid"), price) : resultSet(field(q, "m_conid"), field(q, "m_startTime"),
                            field(q, "m_endTime"), field(q, "m_step"), price));
        }
        return out.length() == 0 ? "35=3|58=No query in historical request" : out.toString();
    }

    /** The time of the contract's first bar: a day of the year 2000 drawn from the conid (the same each time). */
    static long firstBarTime(String conid) {
        return HISTORY_START + Math.floorMod(conid.hashCode() * 7919L, 365L) * 86_400_000L;
    }

    /** The bar of the step now forming (a live answer, LiveBars): from its start to now, its close the current price. */
    static String liveBar(String conid, String step, java.util.function.ToDoubleFunction<String> price) {
        long stepMillis = stepMillis(step), now = System.currentTimeMillis() - 1;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return resultSet(conid, format.format(new java.util.Date(now - now % stepMillis)), null, step, price);
    }

    /** The answer to a head timestamp query: the first bar time of the contract's history. */
    private static String headTimestamp(String conid, java.util.function.ToDoubleFunction<String> price) {
        if (conid == null || Double.isNaN(price.applyAsDouble(conid))) {
            return "<ResultSet class=\"solleza.xml.ResultSetHeadTimeStamp\"><Integer name=\"m_errorCode\">1</Integer><String name=\"m_errorText\">No data for "
                    + conid + "</String><Boolean name=\"m_endOfQuery\">true</Boolean></ResultSet>";
        }
        return "<ResultSet class=\"solleza.xml.ResultSetHeadTimeStamp\"><Long name=\"m_headTime\">" + firstBarTime(conid)
                + "</Long><Boolean name=\"m_endOfQuery\">true</Boolean></ResultSet>";
    }

    private static String resultSet(String conid, String start, String end, String step, java.util.function.ToDoubleFunction<String> price) {
        double last = conid == null ? Double.NaN : price.applyAsDouble(conid);
        long stepMillis = stepMillis(step);
        long to = time(end, System.currentTimeMillis());
        long from = time(start, to - 100 * stepMillis);
        if (Double.isNaN(last) || stepMillis <= 0 || from >= to) {
            return "<ResultSet><Integer name=\"m_errorCode\">1</Integer><String name=\"m_errorText\">No data for "
                    + conid + "</String><Boolean name=\"m_endOfQuery\">true</Boolean></ResultSet>";
        }
        long first = Math.max(from - from % stepMillis, to - to % stepMillis - (MAX_BARS - 1) * stepMillis);
        long head = firstBarTime(conid);
        if (first < head) { // no bar before the history starts
            first += (head - first + stepMillis - 1) / stepMillis * stepMillis;
        }
        List<Long> times = new ArrayList<>();
        for (long t = first; t < to; t += stepMillis) {
            times.add(t);
        }
        // walk back from the current price: each bar's close is the next bar's open
        double[] close = new double[times.size()];
        double c = last;
        for (int i = close.length - 1; i >= 0; i--) {
            close[i] = c;
            c = c / (1 + move(conid, times.get(i)));
        }
        StringBuilder xml = new StringBuilder("<ResultSet><Events name=\"m_events\">");
        double open = c;
        for (int i = 0; i < close.length; i++) {
            double spread = Math.abs(move(conid, times.get(i) + 1)) / 2;
            xml.append("<Bar class=\"solleza.xml.Bar\"><Long name=\"m_time\">").append(times.get(i))
                    .append("</Long><Long name=\"m_endTime\">").append(times.get(i) + stepMillis)
                    .append("</Long><String name=\"m_open\">").append(round(open))
                    .append("</String><String name=\"m_high\">").append(round(Math.max(open, close[i]) * (1 + spread)))
                    .append("</String><String name=\"m_low\">").append(round(Math.min(open, close[i]) * (1 - spread)))
                    .append("</String><String name=\"m_close\">").append(round(close[i]))
                    .append("</String><Double name=\"m_volume\">").append(100 + Math.abs((conid + times.get(i)).hashCode()) % 900)
                    .append("</Double><Boolean name=\"m_complete\">").append(times.get(i) + stepMillis <= to).append("</Boolean></Bar>");
            open = close[i];
        }
        return xml.append("</Events><String name=\"m_step\">").append(step)
                .append("</String><String name=\"m_complete\">true</String><Boolean name=\"m_endOfQuery\">true</Boolean></ResultSet>").toString();
    }

    /** The move of the bar at the time: under half a percent either way, the same each time it is asked. */
    private static double move(String conid, long time) {
        long h = (conid.hashCode() * 31L + time) * 0x9E3779B97F4A7C15L;
        return ((h >>> 11) % 1000 / 1000.0 - 0.5) / 100;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String field(String query, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]*)<").matcher(query);
        return m.find() ? m.group(1).trim() : null;
    }

    /** The query's time (yyyyMMdd-HH:mm:ss GMT), or the default when it has none. */
    private static long time(String text, long otherwise) {
        if (text == null || text.isEmpty()) {
            return otherwise;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return otherwise;
        }
    }

    /** The bar length of a step such as "5 mins", "1 hour" or "1 day" (a day when the step names no unit). */
    private static long stepMillis(String step) {
        Matcher m = Pattern.compile("(\\d+)\\s*([a-zA-Z]*)").matcher(step == null ? "" : step);
        if (!m.find()) {
            return 86_400_000L;
        }
        long n = Long.parseLong(m.group(1));
        String unit = m.group(2).toLowerCase();
        long unitMillis = unit.startsWith("s") ? 1000L : unit.startsWith("mi") ? 60_000L : unit.startsWith("h") ? 3_600_000L
                : unit.startsWith("w") ? 7 * 86_400_000L : unit.startsWith("mo") ? 30 * 86_400_000L
                : unit.startsWith("y") ? 365 * 86_400_000L : 86_400_000L;
        return n * unitMillis;
    }
}
