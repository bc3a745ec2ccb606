/*
 * Stand-in for the trading server's option chain answer (not the real server): the options the
 * stand-in lists on its own contracts. Each underlying has calls and puts at five strikes around
 * the price it started with (the step a quarter of the
 * price's power of ten) for the next two monthly expiries (third Fridays). It answers
 * jfix.OptionChainRequest (35=U|6040=39, underlying by conid 6008 or symbol 55).
 */
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

final class OptionChains {

    /** The request kind in 6040 (jfix.OptionChainRequest.KIND). */
    static final int KIND = 39;
    static final int STRIKES = 5;
    static final int EXPIRIES = 2;

    private OptionChains() {
    }

    /** The chain of the underlying the request names: one group an option, in the client's tags. */
    static String answer(Map<String, String> fields, Object[][] contracts, double[] startPrices) {
        StringBuilder out = new StringBuilder("35=U|6040=" + KIND + "|6556=" + fields.getOrDefault("6556", "0"));
        int u = -1;
        for (int i = 0; i < contracts.length; i++) {
            if (fields.containsKey("6008") ? String.valueOf(contracts[i][0]).equals(fields.get("6008"))
                    : String.valueOf(contracts[i][1]).equalsIgnoreCase(fields.getOrDefault("55", ""))) {
                u = i;
            }
        }
        if (u < 0) {
            return out.append("|58=Unknown underlying").toString();
        }
        double price = startPrices[u];
        double step = Math.pow(10, Math.floor(Math.log10(price))) / 4;
        double center = Math.round(price / step) * step;
        String type = "FUT".equals(contracts[u][2]) ? "FOP" : "OPT";
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (int e = 0; e < EXPIRIES; e++) {
            month = month.plusMonths(1);
            String expiry = month.with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY)).format(DateTimeFormatter.BASIC_ISO_DATE);
            for (int k = 0; k < STRIKES; k++) {
                double strike = center + (k - STRIKES / 2) * step;
                for (int right = 0; right < 2; right++) {
                    int conid = (Integer) contracts[u][0] * 1000 + e * 100 + k * 2 + right;
                    out.append("|6008=").append(conid).append("|55=").append(contracts[u][1]).append("|167=").append(type)
                            .append("|15=").append(contracts[u][3]).append("|207=").append(fields.getOrDefault("207", "SMART"))
                            .append("|541=").append(expiry).append("|202=").append(strike).append("|201=").append(right)
                            .append("|231=100");
                }
            }
        }
        return out.toString();
    }
}
