/*
 * Part of the trading-server stand-in (not the real server): the events of a street calendar
 * (feature.calendars.content.ContentRequest, kind 6150: calendar code 6151, date yyyyMMdd 6152,
 * region 6153), computed from the stand-in's own contracts and their prices: earnings (CE) of each
 * stock after the close, its estimate at a twentieth of the price; dividends (DS) of each stock at
 * half a percent of the price; economic events (EE) of each future's index at the open. Only
 * contracts of the region's currency (US: USD) have events. One event a field 6154
 * "symbol;name;start millis".
 */
package stubserver;

import java.util.function.IntToDoubleFunction;

final class CalendarEvents {

    static final int KIND = 6150;

    private CalendarEvents() {
    }

    static String answer(java.util.Map<String, String> fields, Object[][] contracts, IntToDoubleFunction price) {
        String code = fields.getOrDefault("6151", ""), date = fields.getOrDefault("6152", "");
        StringBuilder out = new StringBuilder("35=U|6040=" + KIND + "|6556=" + fields.getOrDefault("6556", "0"));
        long day;
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
            format.setTimeZone(java.util.TimeZone.getTimeZone("America/New_York"));
            day = format.parse(date).getTime();
        } catch (java.text.ParseException e) {
            return out.append("|58=Invalid date ").append(date).toString();
        }
        String currency = fields.getOrDefault("6153", "").startsWith("US") ? "USD" : "";
        for (int i = 0; i < contracts.length; i++) {
            Object[] c = contracts[i];
            if (!c[3].equals(currency)) {
                continue;
            }
            double p = price.applyAsDouble(i);
            String event = null;
            long at = day + 16 * 3600000L;
            if ("CE".equals(code) && "STK".equals(c[2])) {
                event = c[1] + " earnings, estimate " + Math.round(p / 20 * 100) / 100.0;
            } else if ("DS".equals(code) && "STK".equals(c[2])) {
                event = c[1] + " dividend " + Math.round(p * 0.005 * 100) / 100.0;
            } else if ("EE".equals(code) && "FUT".equals(c[2])) {
                event = c[1] + " index level, last " + p;
                at = day + 9 * 3600000L + 30 * 60000L;
            }
            if (event != null) {
                out.append("|6154=").append(c[1]).append(';').append(event).append(';').append(at);
            }
        }
        return out.toString();
    }
}
