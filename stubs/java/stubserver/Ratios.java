/*
 * Part of the trading-server stand-in (not the real server): the ratios of a contract
 * (jclient.ClientApp.SubscriptionService's request, kind 6170: conid in 48), computed from the
 * stand-in's own contract and its price: the last price (NPRICE) and the price/earnings ratio
 * (PEEXCLXOR, feature.company.ratios.RuntimeSettings.RATIO) over earnings of a twentieth of the
 * price the contract started with (as CalendarEvents' earnings). The text "KEY=VALUE;KEY=VALUE"
 * (feature.company.ratios.RatioController's separators) is in 6171.
 */
package stubserver;

import java.util.function.IntFunction;

final class Ratios {

    static final int KIND = 6170;
    static final int TEXT = 6171;

    private Ratios() {
    }

    /** The answer: same kind, the conid in 48 and the ratios in 6171, or the refusal in 58. */
    static String answer(java.util.Map<String, String> fields, Object[][] contracts, IntFunction<double[]> priceAndStart) {
        String conid = fields.getOrDefault("48", "");
        String head = "35=U|6040=" + KIND + "|48=" + conid;
        for (int i = 0; i < contracts.length; i++) {
            if (String.valueOf(contracts[i][0]).equals(conid)) {
                double[] p = priceAndStart.apply(i);
                double earnings = p[1] / 20;
                return head + "|" + TEXT + "=NPRICE=" + round(p[0]) + ";PEEXCLXOR=" + round(p[0] / earnings);
            }
        }
        return head + "|58=Unknown contract " + conid;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
