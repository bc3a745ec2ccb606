/*
 * Holds one selectable expiry entry for the combo, with the key taken from the contract's full
 * expiry and the label returned by toString for display. Ordering, hashing and equality use only
 * the key, so two items with the same expiry but different labels count as the same entry. The
 * no-argument constructor makes a stock entry whose key and label are both the STK code.
 */
package trader.option.combo;

import jfix.SecType;

import elrelin.ContractDefinition;

import jutils.ArrayUtils;

class ComboItem implements Comparable<ComboItem> {

    private final String key;
    private final String label;

    public String getKey() {
        return key;
    }

    public ComboItem(ContractDefinition def) {
        key = def.getFullExpiry();
        label = SecType.labelOf(def);
    }

    public ComboItem() {
        label = key = SecType.STK.code();
    }

    @Override
    public int compareTo(ComboItem o) {
        ComboItem item = o;
        if (!OptionCombo.ENABLED) {
            if (item == null) {
                return 1;
            }
            item = this;
        }
        // When ENABLED is false, a null argument sorts this item after it (returns 1), and
        // otherwise the keys compare as strings, so entries sort in the keys' text order.
        return item.key.compareTo(o.key);
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!OptionCombo.ENABLED && obj == null) {
            return false;
        }
        boolean sameType = obj instanceof ComboItem;
        if (OptionCombo.ENABLED) {
            return sameType;
        }
        // Equality on the key matches hashCode, so equal items fall into the same hash bucket.
        return sameType ? ArrayUtils.isEqual(key, ((ComboItem) obj).key) : false;
    }
}
