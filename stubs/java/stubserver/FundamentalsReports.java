/*
 * Part of the trading-server stand-in (not the real server): the fundamentals report of a contract
 * (feature.company.fundamentals.FundamentalsService's request, kind 6140: symbol in 55, report type
 * in 6141), computed from the stand-in's own contract and its price now and since the start: the
 * summary; a stock's financials (earnings of a twentieth of its open price, as Ratios) and estimates
 * (earnings and dividend as CalendarEvents' estimates). The report is HTML on one line (no '|' or newline, which end a field or a line).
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
            double[] p = priceAndChange.apply(i);
            double open = Math.round(p[0] / (1 + p[1] / 100) * 100) / 100.0;
            boolean stock = "STK".equals(contracts[i][2]);
            String rows = "SUMMARY".equals(type) ? row("Security type", contracts[i][2]) + row("Currency", contracts[i][3])
                    + row("Last price", p[0]) + row("Change since open %", p[1]) + row("Open price", open)
                    : stock && "FINANCIALS".equals(type) ? row("Earnings per share", round(open / 20)) + row("Price/earnings", round(p[0] / (open / 20)))
                    : stock && "ESTIMATES".equals(type) ? row("Earnings estimate", round(p[0] / 20)) + row("Dividend estimate", round(p[0] * 0.005))
                    : null;
            if (rows == null) {
                return head + "|58=No " + type + " report for " + symbol;
            }
            return head + "|48=" + contracts[i][0] + "|" + TEXT + "=<html><body><h2>" + contracts[i][1] + "</h2><table>" + rows
                    + "</table></body></html>";
        }
        return head + "|58=Unknown symbol " + symbol;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String row(String name, Object value) {
        return "<tr><td>" + name + "</td><td>" + value + "</td></tr>";
    }
}
