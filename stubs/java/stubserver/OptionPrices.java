/*
 * Stand-in for the trading server's prices and fills of the options it lists (not the real server).
 * An option conid of OptionChains (underlying conid * 1000 + expiry * 100 + strike * 2 + right) is
 * priced by Black-Scholes from its underlying's current price (volatility 30 % a year, no rate),
 * with its strike and expiry found again as OptionChains lists them. An option order fills at that
 * price when marketable, booked into the account's option positions (100 shares an option), which
 * the account's position reports (35=AP) list after its contracts'; the fill is followed by the
 * option's position report.
 */
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntToDoubleFunction;

final class OptionPrices {

    static final double VOLATILITY = 0.3;

    /** Books a fill into the account (account, conid, signed quantity, price); gives the position report of the contract after it. */
    interface Booking {
        String book(String account, String conid, double signed, double price);
    }

    /** The ids of the option orders working (not marketable when they came). */
    private final Set<String> working = ConcurrentHashMap.newKeySet();

    /** The index of the option's underlying in the contracts, -1 when the conid names no listed option. */
    static int underlying(String conid, Object[][] contracts) {
        int id;
        try {
            id = Integer.parseInt(conid);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
        int rest = id % 1000;
        if (rest / 100 >= OptionChains.EXPIRIES || rest % 100 >= 2 * OptionChains.STRIKES) {
            return -1;
        }
        for (int i = 0; i < contracts.length; i++) {
            if ((Integer) contracts[i][0] == id / 1000) {
                return i;
            }
        }
        return -1;
    }

    /** The option's price at the underlying's price (rounded to the cent); NaN for no listed option. */
    static double price(String conid, Object[][] contracts, double[] startPrices, IntToDoubleFunction underlyingPrice) {
        int u = underlying(conid, contracts);
        if (u < 0) {
            return Double.NaN;
        }
        int rest = Integer.parseInt(conid) % 1000;
        double spot = underlyingPrice.applyAsDouble(u);
        double strike = OptionChains.strike(rest, startPrices[u]);
        double years = Math.max(1, ChronoUnit.DAYS.between(LocalDate.now(), OptionChains.expiry(rest))) / 365.0;
        boolean call = rest % 2 == 1; // PutOrCall 201: 1 call, 0 put
        double d1 = (Math.log(spot / strike) + VOLATILITY * VOLATILITY / 2 * years) / (VOLATILITY * Math.sqrt(years));
        double d2 = d1 - VOLATILITY * Math.sqrt(years);
        double value = call ? spot * normal(d1) - strike * normal(d2) : strike * normal(-d2) - spot * normal(-d1);
        return Math.max(0.01, Math.round(value * 100) / 100.0);
    }

    /**
     * A new order or replace (35=D/G) of an option: acknowledged, and filled at the option's price
     * when marketable; null when the conid names no listed option.
     */
    String order(String type, Map<String, String> fields, Object[][] contracts, double[] startPrices, IntToDoubleFunction underlyingPrice,
            String account, Booking booking) {
        String conid = fields.get("48");
        double price = price(conid, contracts, startPrices, underlyingPrice);
        if (Double.isNaN(price)) {
            return null;
        }
        String id = fields.getOrDefault("11", "0");
        double qty = Double.parseDouble(fields.getOrDefault("38", "0"));
        if ("G".equals(type) && !working.contains(fields.getOrDefault("41", id))) {
            return "35=9|11=" + id + "|41=" + fields.getOrDefault("41", id) + "|58=Unknown order";
        }
        working.remove(fields.getOrDefault("41", id));
        String ack = "35=8|11=" + id + "|150=" + ("G".equals(type) ? '5' : '0') + "|39=" + ("G".equals(type) ? '5' : '0')
                + "|48=" + conid + "|14=0";
        boolean buy = "1".equals(fields.getOrDefault("54", "1"));
        double limit = fields.containsKey("44") ? Double.parseDouble(fields.get("44")) : 0;
        boolean marketable = qty > 0 && ("1".equals(fields.getOrDefault("40", "1")) || (buy ? limit >= price : limit <= price));
        if (!marketable) {
            working.add(id);
            return ack;
        }
        String position = booking.book(account, conid, buy ? qty : -qty, price);
        return ack + "\n35=8|11=" + id + "|150=2|39=2|48=" + conid + "|14=" + qty + "|31=" + price + "|6=" + price + "\n" + position;
    }

    /** The cancel (35=F) of a working option order: its cancelled report; null when no option order of the id works. */
    String cancel(Map<String, String> fields) {
        String id = fields.getOrDefault("41", fields.getOrDefault("11", "0"));
        return working.remove(id) ? "35=8|11=" + id + "|150=4|39=4|48=" + fields.getOrDefault("48", "0") + "|14=0" : null;
    }

    /** Each account's option positions by conid: {cash paid a share, quantity, average cost} (StubServer.trade's form). */
    private final Map<String, Map<String, double[]>> positions = new ConcurrentHashMap<>();
    /** The P&L each account's closing option fills realized, by conid. */
    private final Map<String, Map<String, Double>> realized = new ConcurrentHashMap<>();

    /** Books an option fill into the account's position; returns the cash it costs (100 shares an option). */
    synchronized double book(String account, String conid, double signed, double price) {
        double[] p = positions.computeIfAbsent(account, k -> new java.util.LinkedHashMap<>()).computeIfAbsent(conid, k -> new double[3]);
        realized.computeIfAbsent(account, k -> new ConcurrentHashMap<>()).merge(conid, 100 * StubServer.trade(p, 0, signed, price), Double::sum);
        return 100 * signed * price;
    }

    /** The position reports (35=AP) of the account's open option positions, at the options' prices now. */
    synchronized java.util.List<String> reports(String requestId, String account, Object[][] contracts, double[] startPrices, IntToDoubleFunction underlyingPrice) {
        java.util.List<String> out = new java.util.ArrayList<>();
        positions.getOrDefault(account, Map.of()).forEach((conid, p) -> {
            if (p[1] != 0) {
                out.add(report(requestId, account, conid, contracts, startPrices, underlyingPrice));
            }
        });
        return out;
    }

    /** The position report (35=AP) of the account's position in the option (none held: no quantity), at its price now; its P&L of the day is from its price at the underlying's start price. */
    synchronized String report(String requestId, String account, String conid, Object[][] contracts, double[] startPrices, IntToDoubleFunction underlyingPrice) {
        double[] p = positions.getOrDefault(account, Map.of()).getOrDefault(conid, new double[3]);
        double price = price(conid, contracts, startPrices, underlyingPrice);
        Object[] u = contracts[underlying(conid, contracts)];
        return "35=AP|710=" + requestId + "|1=" + account + "|48=" + conid + "|55=" + u[1] + "|167=" + ("FUT".equals(u[2]) ? "FOP" : "OPT")
                + "|15=" + u[3] + "|704=" + Math.max(p[1], 0) + "|705=" + Math.max(-p[1], 0) + "|6009=" + p[2] + "|730=" + price
                + "|6010=" + Math.round(100 * p[1] * (price - p[2]) * 100) / 100.0
                + "|6011=" + realized.getOrDefault(account, Map.of()).getOrDefault(conid, 0.0)
                + "|6012=" + Math.round(100 * p[1] * (price - price(conid, contracts, startPrices, k -> startPrices[k])) * 100) / 100.0;
    }

    private static double normal(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double density = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
        double tail = density * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - tail : tail;
    }
}
