/*
 * Part of the trading-server stand-in (not the real server): the fundamentals report of a contract
 * (feature.company.fundamentals.FundamentalsService's request, kind 6140: symbol in 55, report type
 * in 6141), computed from the stand-in's own contract and its price now and since the start. The
 * report is HTML on one line (no '|' or newline, which end a field or a line).
 */
package stubserver;

import java.util.function.IntFunction;

final class FundamentalsReports {

    static final int KIND = 6140;
    static final int TYPE = 6141;
    static final int TEXT = 6142;

    private FundamentalsReports() {
    }

    /** The answer: same kind and id, the symbol and type, and the report in 6142 or the refusal in 58. */
    static String answer(java.util.Map<String, String> fields, Object[][] contracts, IntFunction<double[]> priceAndChange) {
        String symbol = fields.getOrDefault("55", ""), type = fields.getOrDefault(String.valueOf(TYPE), "SUMMARY");
        String head = "35=U|6040=" + KIND + "|6556=" + fields.getOrDefault("6556", "0") + "|55=" + symbol + "|" + TYPE + "=" + type;
        for (int i = 0; i < contracts.length; i++) {
            if (!String.valueOf(contracts[i][1]).equalsIgnoreCase(symbol)) {
                continue;
            }
            if (!"SUMMARY".equals(type)) {
                return head + "|58=No " + type + " report for " + symbol;
            }
            double[] p = priceAndChange.apply(i);
            return head + "|48=" + contracts[i][0] + "|" + TEXT + "=<html><body><h2>" + contracts[i][1] + "</h2><table>"
                    + row("Security type", contracts[i][2]) + row("Currency", contracts[i][3]) + row("Last price", p[0])
                    + row("Change since open %", p[1]) + row("Open price", Math.round(p[0] / (1 + p[1] / 100) * 100) / 100.0)
                    + "</table></body></html>";
        }
        return head + "|58=Unknown symbol " + symbol;
    }

    private static String row(String name, Object value) {
        return "<tr><td>" + name + "</td><td>" + value + "</td></tr>";
    }
}
