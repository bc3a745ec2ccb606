/*
 * A location holds its names, its code, its instrument types as one string that ArString.parse
 * reads on each call, its child list, and a selection flag. collectTypes and copy walk the
 * children, while LocationList and LocationTree rely on the code, the flag and the children for
 * lookup and selection.
 */
package scanner;

import java.util.Set;

import jutils.ArString;

import jxmlable.DontObfuscate;

/**
 * A node of the scanner's location tree: an instrument's node, or a market, exchange or index
 * under it, with the instrument types it trades and the locations under it.
 */
public class Location implements DontObfuscate {
    private String m_displayName;
    private String m_shortName;
    private String m_fullName;
    private String m_description;
    private String m_locationCode;
    private String m_instruments;
    private LocationList m_locations = new LocationList();
    /**
     * transient, so Java serialization leaves it out; a location starts unselected.
     */
    private transient boolean selected;

    public String getName() {
        return m_displayName;
    }

    public void setName(String name) {
        m_displayName = name;
    }

    public String getShortName() {
        return m_shortName;
    }

    public void setShortName(String shortName) {
        m_shortName = shortName;
    }

    public String getFullName() {
        // Falls back to the display name when no full name is set.
        return m_fullName != null ? m_fullName : m_displayName;
    }

    public String getDescription() {
        return m_description;
    }

    public String getCode() {
        return m_locationCode;
    }

    /** The instrument types traded here. */
    public ArString getInstruments() {
        // Parsed anew on each call, so changes to the returned ArString do not reach the location;
        // a missing value gives an empty one.
        return m_instruments == null ? new ArString() : ArString.parse(m_instruments);
    }

    /** The locations under this one. */
    public LocationList getLocations() {
        return m_locations;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Adds the instrument types of the locations under this one to the set.
     * @param member only the locations that are selected
     */
    public void collectTypes(Set<String> types, boolean member) {
        // getAllLocations reaches every depth below this location but not the location itself.
        for (Location location : m_locations.getAllLocations()) {
            if (!member || location.isSelected()) {
                // The types go into a set, so a type traded in several places is kept once.
                types.addAll(location.getInstruments());
            }
        }
    }

    /** A copy of this location and those under it, with their selection. */
    Location copy() {
        Location c = new Location();
        c.m_displayName = m_displayName;
        c.m_shortName = m_shortName;
        c.m_fullName = m_fullName;
        c.m_description = m_description;
        c.m_locationCode = m_locationCode;
        c.m_instruments = m_instruments;
        c.selected = selected;
        // The recursion copies the whole subtree, so selecting in the copy leaves the original
        // unchanged.
        for (Location l : m_locations) {
            c.m_locations.add(l.copy());
        }
        return c;
    }

    @Override
    public String toString() {
        // The display name, which may be null.
        return getName();
    }
}
