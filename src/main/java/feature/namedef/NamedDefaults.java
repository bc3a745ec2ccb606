/*
 * Keeps one shared map from conid to the applied preset key, with conid 0 standing for every
 * contract; apply writes it and appliedTo reads it, falling back from the contract's entry to the
 * all-contracts entry. The findKey methods build keys from a preset, or from the preset of a row's
 * order.
 */
package feature.namedef;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jclient.Contract2;

/**
 * The order presets applied by name: the key of a preset, and the preset new orders of a contract
 * start from once applied (for every contract when applied without one).
 */
public final class NamedDefaults {
    /**
     * The slot for a preset applied without a contract; a contract whose conid is 0 shares this
     * slot.
     */
    private static final int ALL_CONTRACTS = 0;
    /**
     * A ConcurrentHashMap lets apply and appliedTo run from any thread; it rejects null values,
     * which is why apply removes the entry for a null key instead of storing null.
     */
    private static final Map<Integer, NamedDefaultKey> APPLIED = new ConcurrentHashMap<Integer, NamedDefaultKey>();

    private NamedDefaults() {
    }

    /** The key naming the preset; null for no preset. */
    public static NamedDefaultKey findKey(OrderDefault preset) {
        return preset == null ? null : new NamedDefaultKey(OrderDefaultLink.getName(preset), preset);
    }

    /** The key of the preset the row's order was made from; null when the row has no order or preset. */
    public static NamedDefaultKey findKey(jclient.RowItem row) {
        jclient.SelectionModel order = row == null ? null : row.getOrder();
        return order == null ? null : findKey(order.getOrderDefault());
    }

    /** New orders of the contract (of every contract when null) start from the key's preset; a null key drops it. */
    public static void apply(NamedDefaultKey key, Contract2 contract) {
        int conid = contract == null ? ALL_CONTRACTS : contract.getConid();
        if (key == null) {
            APPLIED.remove(conid);
        } else {
            APPLIED.put(conid, key);
        }
    }

    /** The preset applied to the contract, else the one applied to every contract; null for none. */
    public static NamedDefaultKey appliedTo(Contract2 contract) {
        NamedDefaultKey key = contract == null ? null : APPLIED.get(contract.getConid());
        // E.g. with 0 mapped to A and 123 to B, conid 123 gets B, conid 456 gets A and a null
        // contract gets A; with no 0 entry, conid 456 gets null.
        return key != null ? key : APPLIED.get(ALL_CONTRACTS);
    }
}
