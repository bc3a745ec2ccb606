package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for the trading server's market scanner (not the real server): answers a scan
 * subscription (35=U|6040=6102: scan id 6556, instrument 6098, location 6099, filter bounds 6101
 * "keyAbove=x;keyBelow=y", scan code 6103) with the stand-in's own contracts of that instrument
 * and location that pass the bounds, ranked by the value the scan code sorts on, as the
 * ScanResponse XML in 6118.
 */
final class ScanResults {
    static final int SCAN_REQUEST = 6102;
    static final int SCAN_CANCEL = 6105;

    private ScanResults() {
    }

    /**
     * @param contracts the stand-in's contracts (conid, symbol, security type, currency)
     * @param filters   values key, name, scan code of the highest values, scan code of the lowest
     * @param value     a contract's (by index) value of a values key
     */
    static String answer(Map<String, String> fields, Object[][] contracts, String[][] filters, BiFunction<Integer, String, Double> value) {
        String id = fields.getOrDefault("6556", "0"), type = fields.get("6098"), code = fields.get("6103");
        List<String> places = Arrays.asList(fields.getOrDefault("6099", "").split(","));
        String[] sort = Arrays.stream(filters).filter(f -> f[2].equals(code) || f[3].equals(code)).findFirst().orElse(null);
        StringBuilder out = new StringBuilder("<ScanResponse>").append(xml("m_id", id));
        if (sort == null) {
            return head(id) + out.append(xml("m_errorText", "Unknown scan code " + code)).append("</ScanResponse>");
        }
        List<Integer> hits = new ArrayList<>();
        for (int i = 0; i < contracts.length; i++) {
            boolean match = contracts[i][2].equals(type) && (!fields.containsKey("6099") || places.contains(type) || places.contains(type + ".SMART"));
            for (String bound : fields.getOrDefault("6101", "").split(";")) {
                int eq = bound.indexOf('=');
                String name = eq < 0 ? "" : bound.substring(0, eq);
                String key = name.length() > 5 ? name.substring(0, name.length() - 5) : "";
                if (match && (name.endsWith("Above") || name.endsWith("Below")) && Arrays.stream(filters).anyMatch(f -> f[0].equals(key))) {
                    double limit = Double.parseDouble(bound.substring(eq + 1)), v = value.apply(i, key);
                    match = name.endsWith("Above") ? v >= limit : v <= limit;
                }
            }
            if (match) {
                hits.add(i);
            }
        }
        Map<Integer, Double> values = new java.util.HashMap<>();
        hits.forEach(i -> values.put(i, value.apply(i, sort[0])));
        Comparator<Integer> order = Comparator.comparing(values::get);
        hits.sort(sort[2].equals(code) ? order.reversed() : order);
        out.append(xml("m_scanTime", System.currentTimeMillis())).append("<Contracts name=\"m_contracts\">");
        for (int rank = 0; rank < hits.size(); rank++) {
            out.append("<ScanContract>").append(xml("m_rank", rank)).append(xml("m_conid", contracts[hits.get(rank)][0])).append("</ScanContract>");
        }
        return head(id) + out.append("</Contracts></ScanResponse>");
    }

    /** The id of the result column the price filter applies to: the program's bid price column (jcolumn.BidPriceColumn.ID). */
    static final int PRICE_COLUMN = 4;

    /**
     * The filter's id and the result columns it applies to, as parameter XML fields: the price filter goes with the price
     * column (the template editor shows its box on that column's field); the other filters name no column.
     */
    static String filterColumns(String code) {
        return "price".equals(code) ? xml("m_id", PRICE_COLUMN) + xml("m_columnIds", PRICE_COLUMN) : "";
    }

    /**
     * The result column a scan type orders its rows by and the direction, as parameter XML (the scan type's sort info): the
     * price scans sort the price column, highest first or lowest first; the other scans name no column.
     */
    static String sortInfo(String code, boolean highest) {
        return "price".equals(code) ? "<SortInfo name=\"m_columns\">" + xml("m_colId", PRICE_COLUMN) + xml("m_name", "Price")
                + xml("m_sortOrder", highest ? "desc" : "asc") + "</SortInfo>" : "";
    }

    private static String head(String id) {
        return "35=U|6040=" + SCAN_REQUEST + "|6556=" + id + "|6118=";
    }

    private static String xml(String field, Object value) {
        return "<String name=\"" + field + "\">" + value + "</String>";
    }
}
