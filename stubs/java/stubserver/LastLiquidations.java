/*
 * Part of the trading-server stand-in (StubServer), not the real server: keeps the positions an
 * account marks to be liquidated last (jfix.LastLiquidationRequest: 35=U|6040=97|1=account|
 * 6701=position ids, each followed by a comma|6702=1 set, 0 clear). The server sends no answer.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class LastLiquidations {
    /** The user-message kind of the request (jfix.LastLiquidationRequest.KIND). */
    static final int KIND = 97;

    private final Map<String, Set<String>> marked = new HashMap<>();

    /** Sets or clears the mark of each position id of the request in its account. */
    synchronized void apply(String account, Map<String, String> fields) {
        Set<String> ids = marked.computeIfAbsent(account, a -> new TreeSet<>());
        boolean set = "1".equals(fields.get("6702"));
        for (String id : fields.getOrDefault("6701", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (set) {
                ids.add(id);
            } else {
                ids.remove(id);
            }
        }
    }

    /** The position ids the account has marked, in order. */
    public synchronized Set<String> of(String account) {
        return new TreeSet<>(marked.getOrDefault(account, new TreeSet<>()));
    }
}
