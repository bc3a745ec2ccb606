/*
 * Holds one top-level node per instrument type, matched by code against Instrument.getType.
 * Selection is stored on each Location and read back across all depths as a comma-separated code
 * string. subTree and select(ArString) work on copies, so selecting in their result leaves this
 * tree's locations untouched. Many methods are aliases for getNode, subTree, setAllSelected,
 * selectLocations and getSelectionString.
 */
package scanner;

import java.util.List;

import jxmlable.DontObfuscate;

/**
 * Where the scanner can scan: one node per instrument type, with its markets, exchanges and
 * indexes under it, and which of them are selected for a scan.
 */
public class LocationTree implements DontObfuscate {
    private LocationList m_locations = new LocationList();

    /** The nodes of the instrument types. */
    public LocationList getLocations() {
        return m_locations;
    }

    /** Drops the nodes and locations without a code, which no request can name. */
    public void normalize() {
        // Trims only the top-level nodes and their direct children; deeper levels are left as they
        // are.
        m_locations.removeIf(l -> l.getCode() == null);
        for (Location node : m_locations) {
            node.getLocations().removeIf(l -> l.getCode() == null);
        }
    }

    public boolean isEmpty() {
        return m_locations.isEmpty();
    }

    /**
     * The node of the instrument's type; a node without locations when the tree has none for it.
     * @param global whether the instrument is a global one (its node is found the same way)
     */
    public Location getNode(Instrument instrument, boolean global) {
        // The global flag plays no part in the search, so both values find the same node.
        for (Location node : m_locations) {
            if (node.getCode() != null && node.getCode().equals(instrument.getType())) {
                return node;
            }
        }
        // On a miss a new empty Location (no code, no children) is returned rather than null;
        // changes made to it are lost.
        return new Location();
    }

    public Location findNode(Instrument instrument, boolean global) {
        return getNode(instrument, global);
    }

    public Location findLocation(Instrument instrument, boolean global) {
        return getNode(instrument, global);
    }

    /** A tree of copies of the locations under the instrument's node, so it selects on its own. */
    public LocationTree subTree(Instrument instrument, boolean global) {
        LocationTree tree = new LocationTree();
        // Copies only the node's children, not the node itself; an unknown type gives an empty
        // tree.
        for (Location location : getNode(instrument, global).getLocations()) {
            tree.m_locations.add(location.copy());
        }
        return tree;
    }

    public LocationTree copyFor(Instrument instrument, boolean global) {
        return subTree(instrument, global);
    }

    public void setAllSelected(boolean selected) {
        // Reaches every depth.
        for (Location location : m_locations.getAllLocations()) {
            location.setSelected(selected);
        }
    }

    public void setSelectAll(boolean selected) {
        setAllSelected(selected);
    }

    public void selectAll(boolean selected) {
        setAllSelected(selected);
    }

    /** Selects the location with the code. */
    public void select(String code) {
        // code must not be null. Every location with the code is selected, and no location is
        // deselected.
        for (Location location : m_locations.getAllLocations()) {
            if (code.equals(location.getCode())) {
                location.setSelected(true);
            }
        }
    }

    /**
     * Selects the locations with the codes, under the parent or in the whole tree when it is
     * null.
     */
    public void selectLocations(List<String> codes, Location parent) {
        if (codes == null) {
            return;
        }
        // With a parent, the search covers every depth below it but not the parent itself.
        LocationList scope = parent != null ? parent.getLocations().getAllLocations() : m_locations.getAllLocations();
        for (Location location : scope) {
            // Selection is only added to; locations already selected stay selected.
            if (codes.contains(location.getCode())) {
                location.setSelected(true);
            }
        }
    }

    /** A copy of the tree with only the locations of the codes selected. */
    public LocationTree select(jutils.ArString codes) {
        LocationTree tree = new LocationTree();
        for (Location location : m_locations) {
            tree.m_locations.add(location.copy());
        }
        // The copies carry their selection over, so it is cleared first; then only the given codes
        // are selected.
        tree.setAllSelected(false);
        tree.setSelected(codes);
        return tree;
    }

    /** The selected locations of the tree as a request names them. */
    public static String toQueryString(LocationTree tree) {
        // Gives "" when nothing is selected.
        return tree.getSelectionString("");
    }

    public void select(List<String> codes, Location parent) {
        selectLocations(codes, parent);
    }

    public void setSelected(List<String> codes) {
        selectLocations(codes, null);
    }

    /**
     * The codes of the selected locations, comma separated, as a scan request names them.
     * @param none what stands for no selected location
     */
    public String getSelectionString(String none) {
        StringBuilder sb = new StringBuilder();
        // Depth-first order: A selected, its child B not, B's child C selected gives "A,C".
        for (Location location : m_locations.getAllLocations()) {
            if (location.isSelected()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(location.getCode());
            }
        }
        return sb.length() > 0 ? sb.toString() : none;
    }

    public String toLocationString(String none) {
        return getSelectionString(none);
    }
}
