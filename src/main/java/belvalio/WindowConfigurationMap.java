/*
 * Keeps saved window configurations in a Hashtable under string keys, so a window finds its own
 * configuration again by name and slot. find, contains and putConfiguration all build the key
 * through makeKey(String, String), so a configuration stored by one of them is found by the
 * others. Keys made by buildKey use another separator and are never the ones these methods look
 * up.
 */
package belvalio;

import java.util.Hashtable;

import jutils.ArrayUtils;

/**
 * Saved window configurations by key. The key is the window name, followed by the slot when the
 * window has one, so several windows of one kind are kept apart.
 */
public class WindowConfigurationMap extends Hashtable<String, WindowConfiguration> {
    private static final long serialVersionUID = 1L;

    /** @return the key of the window with this name in this slot */
    public static String makeKey(String name, String slot) {
        // When ArrayUtils.isNotEmpty rejects the slot, the key is the bare name; otherwise name
        // "Chart" with slot "2" gives "Chart.2".
        return ArrayUtils.isNotEmpty(slot) ? name + "." + slot : name;
    }

    /** @return the key of the window with this name in the numbered slot */
    public static String makeKey(String name, int slot) {
        // Slot 3 and slot "3" give the same key, e.g. "Chart.3".
        return makeKey(name, String.valueOf(slot));
    }

    /** @return the key of a window of this type and name */
    public static String buildKey(String type, String name) {
        return type + ":" + name;
    }

    public WindowConfiguration find(String name, String slot) {
        return get(makeKey(name, slot));
    }

    public boolean contains(String name, String slot) {
        return containsKey(makeKey(name, slot));
    }

    /** @return the configuration stored before under the same key, or null */
    public WindowConfiguration putConfiguration(String name, String slot, WindowConfiguration configuration) {
        return put(makeKey(name, slot), configuration);
    }

    public java.util.Iterator<WindowConfiguration> valuesIterator() {
        return values().iterator();
    }
}
