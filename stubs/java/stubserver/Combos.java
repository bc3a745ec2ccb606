/*
 * Stand-in for the trading server's combos (not the real server). A combo lookup is the contract
 * lookup (35=U|6040=38, jclient.RequestManager.requestCombo) with SecurityType 167=COMB whose symbol
 * 55 names the legs as jalrorio.CalendarEntry.getComboKey writes them (conid_ratio_side_exchange,
 * joined by ';'); the stand-in keeps each combo of legs it trades (its contracts and the options of
 * OptionChains) under a conid of its own and answers with it in the lookup answer's fields
 * (6008, 55 the first leg's underlying, 167, 15, 207); a later lookup of that conid gets the same.
 * A combo's price is the sum of its legs' prices, each times its ratio and negative for a sold leg.
 * An order on a combo's conid (35=D/G/F) is acknowledged and, when marketable at that price, filled,
 * each leg booked into the account at its own price (the fill followed by the legs' position reports).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToDoubleFunction;

final class Combos {

    /** The conid of the first combo; options are underlying * 1000 + less than 1000, so none is a combo's. */
    static final int FIRST = 900001;

    /** The legs of each combo by its conid: leg conid, signed ratio (negative when sold). */
    private final Map<String, List<Object[]>> legs = new ConcurrentHashMap<>();
    /** The combo conid of each leg key (the lookup's symbol). */
    private final Map<String, String> byKey = new ConcurrentHashMap<>();
    /** The ids of the combo orders working (not marketable when they came). */
    private final Set<String> working = ConcurrentHashMap.newKeySet();

    /**
     * The answer to a lookup when it is a combo's (by its legs or by a combo's conid); null for
     * another lookup. underlying gives a leg conid's underlying contract (-1 when the stand-in does
     * not trade it).
     */
    synchronized String lookup(Map<String, String> fields, Object[][] contracts, java.util.function.ToIntFunction<String> underlying) {
        String conid = fields.get("6008");
        boolean byLegs = conid == null && ("COMB".equals(fields.get("167")) || "BAG".equals(fields.get("167")));
        if (!byLegs && !legs.containsKey(String.valueOf(conid))) {
            return null;
        }
        String head = "35=U|6040=" + StubServer.LOOKUP_REQUEST + "|6556=" + fields.getOrDefault("6556", "0");
        String key = fields.getOrDefault("55", "");
        if (byLegs) {
            List<Object[]> parsed = new ArrayList<>();
            for (String leg : key.split(";")) {
                String[] part = leg.split("_");
                int ratio;
                try {
                    ratio = part.length < 3 ? 0 : Integer.parseInt(part[1]);
                } catch (NumberFormatException e) {
                    ratio = 0;
                }
                if (ratio <= 0 || underlying.applyAsInt(part[0]) < 0) {
                    return head + "|58=Unknown combo leg " + leg;
                }
                parsed.add(new Object[] {part[0], "2".equals(part[2]) || "5".equals(part[2]) ? -ratio : ratio});
            }
            conid = byKey.get(key);
            if (conid == null) {
                conid = String.valueOf(FIRST + byKey.size());
                byKey.put(key, conid);
                legs.put(conid, parsed);
            }
        }
        Object[] c = contracts[underlying.applyAsInt((String) legs.get(conid).get(0)[0])];
        return head + "|6008=" + conid + "|55=" + c[1] + "|167=COMB|15=" + c[3] + "|207=" + fields.getOrDefault("207", "SMART");
    }

    boolean isCombo(String conid) {
        return conid != null && legs.containsKey(conid);
    }

    /** The combo's price from its legs' prices; NaN for no combo. */
    double price(String conid, ToDoubleFunction<String> legPrice) {
        List<Object[]> combo = conid == null ? null : legs.get(conid);
        if (combo == null) {
            return Double.NaN;
        }
        double sum = 0;
        for (Object[] leg : combo) {
            sum += (Integer) leg[1] * legPrice.applyAsDouble((String) leg[0]);
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** A new order or replace (35=D/G) of a combo; null when the conid names no combo. */
    String order(String type, Map<String, String> fields, String account, ToDoubleFunction<String> legPrice, OptionPrices.Booking booking) {
        String conid = fields.get("48");
        if (!isCombo(conid)) {
            return null;
        }
        String id = fields.getOrDefault("11", "0");
        if ("G".equals(type) && !working.contains(fields.getOrDefault("41", id))) {
            return "35=9|11=" + id + "|41=" + fields.getOrDefault("41", id) + "|58=Unknown order";
        }
        working.remove(fields.getOrDefault("41", id));
        double qty = Double.parseDouble(fields.getOrDefault("38", "0"));
        String ack = "35=8|11=" + id + "|150=" + ("G".equals(type) ? '5' : '0') + "|39=" + ("G".equals(type) ? '5' : '0')
                + "|48=" + conid + "|14=0";
        boolean buy = "1".equals(fields.getOrDefault("54", "1"));
        double[] prices = new double[legs.get(conid).size()];
        double price = 0;
        for (int k = 0; k < prices.length; k++) {
            Object[] leg = legs.get(conid).get(k);
            prices[k] = legPrice.applyAsDouble((String) leg[0]);
            price += (Integer) leg[1] * prices[k];
        }
        price = Math.round(price * 100) / 100.0;
        double limit = fields.containsKey("44") ? Double.parseDouble(fields.get("44")) : 0;
        boolean marketable = qty > 0 && ("1".equals(fields.getOrDefault("40", "1")) || (buy ? limit >= price : limit <= price));
        if (qty <= 0) {
            return "35=8|11=" + id + "|150=8|39=8|48=" + conid + "|14=0";
        }
        if (!marketable) {
            working.add(id);
            return ack;
        }
        StringBuilder positions = new StringBuilder();
        for (int k = 0; k < prices.length; k++) {
            Object[] leg = legs.get(conid).get(k);
            positions.append('\n').append(booking.book(account, (String) leg[0], (buy ? qty : -qty) * (Integer) leg[1], prices[k]));
        }
        return ack + "\n35=8|11=" + id + "|150=2|39=2|48=" + conid + "|14=" + qty + "|31=" + price + "|6=" + price + positions;
    }

    /** The cancel (35=F) of a working combo order: its cancelled report; null when no combo order of the id works. */
    String cancel(Map<String, String> fields) {
        String id = fields.getOrDefault("41", fields.getOrDefault("11", "0"));
        return working.remove(id) ? "35=8|11=" + id + "|150=4|39=4|48=" + fields.getOrDefault("48", "0") + "|14=0" : null;
    }
}
