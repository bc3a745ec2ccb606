/*
 * Keeps presets in a root, type, named tree and finds them by name and security type. add places
 * each preset. When a named one arrives before its type's unnamed preset, a placeholder type node
 * is made and remembered in m_placeholders, and the later unnamed preset replaces that node's key.
 * find and findTypeLink walk the root's children in order, comparing types with equals.
 */
package belvalio;

import jfix.SecType;

/**
 * The saved order presets as a tree (OrderDefaultLink): under the root one preset for each
 * security type, and under it the named presets of that type.
 */
public class OrderDefaultSet {

    /**
     * The root's key stays null; only its children carry presets.
     */
    private final OrderDefaultLink m_root = new OrderDefaultLink(null);
    /** Type nodes made for a named preset before the preset of its type came. */
    private final java.util.Set<OrderDefaultLink> m_placeholders = new java.util.HashSet<>();

    /** A new set holds the preset of each security type that has one (SecType.DEFAULT_TYPES). */
    public OrderDefaultSet() {
        for (SecType type : SecType.DEFAULT_TYPES) {
            add(new OrderDefault(type));
        }
    }

    public OrderDefaultLink getRoot() {
        return m_root;
    }

    /**
     * Adds the preset: an unnamed one as the preset of its security type (taking the place of a
     * stand-in made for an earlier named preset), a named one under the preset of its type (a
     * stand-in of that type is made while the type's own preset has not come).
     */
    public void add(OrderDefault preset) {
        OrderDefaultLink typeLink = findTypeLink(preset.getSecType());
        if (!preset.isNamed()) {
            // The first unnamed preset of a type becomes a type node. If a non-placeholder type
            // node already exists, the preset is dropped, so a duplicate type leaves the earlier
            // preset in place.
            if (typeLink == null) {
                m_root.addChild(preset);
            } else if (m_placeholders.remove(typeLink)) {
                typeLink.setKey(preset);
            }
            return;
        }
        // The placeholder's key has to count as unnamed for findTypeLink to find it again;
        // otherwise each further named preset of that type would add another placeholder node.
        if (typeLink == null) {
            OrderDefault typePreset = new OrderDefault();
            typePreset.setSecType(preset.getSecType());
            typeLink = m_root.addChild(typePreset);
            m_placeholders.add(typeLink);
        }
        // Named presets are not checked for duplicates; two with the same name are both kept, and
        // find returns the earlier one.
        typeLink.addChild(preset);
    }

    /** @return the preset of that name and security type; null when there is none */
    public OrderDefault find(String name, SecType secType) {
        for (int i = 0; i < m_root.getChildCount(); ++i) {
            OrderDefaultLink typeLink = m_root.getChildAt(i);
            if (!java.util.Objects.equals(typeLink.getKey().getSecType(), secType)) { // types read back from the settings file are equal, not the same
                continue;
            }
            // With a null name the type node's own preset is returned, which may still be a
            // placeholder's preset while the real one has not been added.
            if (name == null && !typeLink.getKey().isNamed()) {
                return typeLink.getKey();
            }
            for (int j = 0; j < typeLink.getChildCount(); ++j) {
                OrderDefault preset = typeLink.getChildAt(j).getKey();
                if (name != null && name.equals(preset.getName())) {
                    return preset;
                }
            }
        }
        return null;
    }

    private OrderDefaultLink findTypeLink(SecType secType) {
        for (int i = 0; i < m_root.getChildCount(); ++i) {
            OrderDefaultLink typeLink = m_root.getChildAt(i);
            if (!typeLink.getKey().isNamed() && java.util.Objects.equals(typeLink.getKey().getSecType(), secType)) {
                return typeLink;
            }
        }
        return null;
    }
}
