/*
 * Stand-in for the trading server's option chain answer (not the real server): the options the
 * stand-in lists on its own contracts. Each underlying has calls and puts at five strikes around
 * the price it started with (the step a quarter of the
 * price's power of ten) for the next two monthly expiries (third Fridays still ahead, this month's
 * among them until it passes). It answers
 * jfix.OptionChainRequest (35=U|6040=39, underlying by conid 6008 or symbol 55); a contract lookup
 * of an option's conid gets the option in the same fields (group).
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
        for (int e = 0; e < EXPIRIES; e++) {
            for (int k = 0; k < STRIKES; k++) {
                for (int right = 0; right < 2; right++) {
                    out.append(group((Integer) contracts[u][0] * 1000 + e * 100 + k * 2 + right, contracts[u], startPrices[u],
                            fields.getOrDefault("207", "SMART")));
                }
            }
        }
        return out.toString();
    }

    /** The expiry of the option conid's expiry index: the third Fridays after today, the nearest first. */
    static LocalDate expiry(int conid) {
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        if (!thirdFriday(month).isAfter(LocalDate.now())) {
            month = month.plusMonths(1);
        }
        return thirdFriday(month.plusMonths(conid % 1000 / 100));
    }

    private static LocalDate thirdFriday(LocalDate month) {
        return month.with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
    }

    /** The strike of the option conid: its strike index's step from the strike nearest the underlying's start price. */
    static double strike(int conid, double startPrice) {
        double step = Math.pow(10, Math.floor(Math.log10(startPrice))) / 4;
        return Math.round(startPrice / step) * step + (conid % 100 / 2 - STRIKES / 2) * step;
    }

    /** The option's fields as the chain answer has them (the underlying's symbol, type, currency). */
    static String group(int conid, Object[] underlying, double startPrice, String exchange) {
        return "|6008=" + conid + "|55=" + underlying[1] + "|167=" + ("FUT".equals(underlying[2]) ? "FOP" : "OPT")
                + "|15=" + underlying[3] + "|207=" + exchange + "|541=" + expiry(conid).format(DateTimeFormatter.BASIC_ISO_DATE)
                + "|202=" + strike(conid, startPrice) + "|201=" + conid % 2 + "|231=100";
    }
}
