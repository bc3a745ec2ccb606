/*
 * Holds one preset and an ordered list of child nodes; OrderDefaultSet builds a two-level tree
 * from them. The tree has a null-keyed root, type nodes under it and named presets beneath those.
 * Children are appended by addChild and read back by index. setKey lets the set swap a type node's
 * preset in place without touching its children.
 */
package belvalio;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree of order presets: the preset it stands for (its key) and the presets under
 * it. The root's children are the presets of each security type; the named presets of a type sit
 * under that type's preset.
 */
public class OrderDefaultLink {

    private OrderDefault m_key;
    /**
     * Kept in insertion order; getChildAt indexes straight into it, so an index outside
     * 0..getChildCount()-1 throws.
     */
    private final List<OrderDefaultLink> m_children = new ArrayList<>();

    public OrderDefaultLink(OrderDefault key) {
        m_key = key;
    }

    /** For the settings file's reader, which then reads the node's preset and children. */
    private OrderDefaultLink() {
        this(null);
    }

    /** @return the preset of the node; null for the root */
    public OrderDefault getKey() {
        return m_key;
    }

    /** Puts another preset in the node's place, keeping the presets under it. */
    void setKey(OrderDefault key) {
        m_key = key;
    }

    public int getChildCount() {
        return m_children.size();
    }

    public OrderDefaultLink getChildAt(int index) {
        return m_children.get(index);
    }

    public OrderDefaultLink addChild(OrderDefault key) {
        OrderDefaultLink child = new OrderDefaultLink(key);
        m_children.add(child);
        return child;
    }

    /** @return the name the preset is known by */
    public static String getName(OrderDefault key) {
        return key.getName();
    }
}
