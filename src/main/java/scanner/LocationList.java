/*
 * A list of locations with helpers that work by code. getCodeSet gathers the codes, and
 * getAllLocations flattens the tree depth first. find, intersect and merge look only at this
 * list's own entries, while accepts looks at every depth.
 */
package scanner;

import java.util.ArrayList;
import java.util.Collection;

import jutils.ArString;

import jxmlable.ListOfXmlables;

/**
 * Locations of the scanner's location tree.
 */
public class LocationList extends ArrayList<Location> implements ListOfXmlables<Location> {
    public static final LocationList EMPTY = new LocationList();

    public LocationList() {
    }

    public LocationList(Collection<Location> locations) {
        super(locations);
    }

    @Override
    public Class<Location> getElementClass() {
        return Location.class;
    }

    public ArString getCodeSet() {
        ArString codes = new ArString();
        for (Location location : this) {
            // A location without a code adds a null entry.
            codes.add(location.getCode());
        }
        return codes;
    }

    /** Whether every code given is that of a location of this list or under it. */
    public boolean accepts(ArString codes) {
        // An empty set of codes is always accepted, and a code found at any depth counts.
        return getAllLocations().getCodeSet().containsAll(codes);
    }

    /** These locations and all those under them, depth first. */
    public LocationList getAllLocations() {
        LocationList all = new LocationList();
        for (Location location : this) {
            all.add(location);
            // Each parent comes before its descendants: A with children B (which holds C) and D
            // gives A, B, C, D.
            all.addAll(location.getLocations().getAllLocations());
        }
        return all;
    }

    /** The locations of this list whose codes are given. */
    public LocationList find(ArString codes) {
        LocationList result = new LocationList();
        for (Location location : this) {
            // Only this list's own entries are searched, not the locations under them.
            if (codes.contains(location.getCode())) {
                result.add(location);
            }
        }
        return result;
    }

    /** The locations of this list whose codes the other list has too. */
    public LocationList intersect(LocationList other) {
        ArString codes = other.getCodeSet();
        LocationList result = new LocationList();
        for (Location location : this) {
            if (codes.contains(location.getCode())) {
                result.add(location);
            }
        }
        return result;
    }

    /** Adds the locations of the other list whose codes this list lacks. */
    public void merge(LocationList other) {
        // The codes are gathered once before adding. Two entries of other with the same missing
        // code are therefore both added, and as the same objects rather than copies.
        ArString codes = getCodeSet();
        for (Location location : other) {
            if (!codes.contains(location.getCode())) {
                add(location);
            }
        }
    }
}
