/*
 * Indexes algo parameters by their key, which carries the parameter name, in insertion order.
 */
package norrivio.algo;

import java.util.LinkedHashMap;

/**
 * The parameters of an algorithmic order, by key.
 */
public class AlgoAttributeMap extends LinkedHashMap<String, AlgoAttribute> {
    private static final long serialVersionUID = 1L;

    public void add(AlgoAttribute attribute) {
        // A parameter with the same key is replaced.
        put(attribute.getKey(), attribute);
    }

    /** This map's parameter of the same key as the given one, or null. */
    public AlgoAttribute lookup(AlgoAttribute attribute) {
        // Matches by key only, so a parameter from another map finds its counterpart here.
        return get(attribute.getKey());
    }
}
