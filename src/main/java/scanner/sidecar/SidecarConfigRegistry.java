/*
 * Holds sort lists, filters and field configurations keyed by sidecar id, in three independent
 * maps where a later put replaces an earlier one. Sort lists are sorted by sort-type order as they
 * are stored, so readers get them already ordered. A missing sort list comes back as the shared
 * empty list, while a missing filter or field configuration comes back as null. Merging copies
 * another registry's entries in, and its values win on duplicate ids.
 */
package scanner.sidecar;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import scanner.FieldConfiguration;
import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;

public class SidecarConfigRegistry {
    private final Map<Integer, ScannerSortList> sortLists = new HashMap<Integer, ScannerSortList>();
    private final Map<Integer, AbstractFilter> filters = new HashMap<Integer, AbstractFilter>();
    private final Map<Integer, FieldConfiguration> fieldConfigurations = new HashMap<Integer, FieldConfiguration>();
    private static final Comparator<ScannerSort> sortComparator = new ScannerSortOrderComparator();

    public SidecarConfigRegistry() {
    }

    public void putSortList(int sidecarId, ScannerSortList list) {
        // The caller's list is reordered in place, not copied.
        Collections.sort(list, sortComparator);
        sortLists.put(sidecarId, list);
    }

    void putFilter(int sidecarId, AbstractFilter f) {
        filters.put(sidecarId, f);
    }

    void putFieldConfiguration(int sidecarId, FieldConfiguration configuration) {
        fieldConfigurations.put(sidecarId, configuration);
    }

    public ScannerSortList getSortList(int sidecarId) {
        ScannerSortList s = sortLists.get(sidecarId);
        return s != null ? s : ScannerSortList.EMPTY;
    }

    public AbstractFilter getFilter(int sidecarId) {
        return filters.get(sidecarId);
    }

    public Collection<AbstractFilter> getFilters() {
        // Returns the map's live values view, so later putFilter or merge calls show through.
        return filters.values();
    }

    public Set<String> getFilterNames() {
        Set<String> fieldNames = new HashSet<String>();
        for (AbstractFilter f : filters.values()) {
            // Each filter is asked for its field names with a null response, and the set drops
            // duplicates across filters.
            fieldNames.addAll(f.getFieldNames((ScanParameterResponse) null));
        }
        return fieldNames;
    }

    public FieldConfiguration getFieldConfiguration(int sidecarId) {
        return fieldConfigurations.get(sidecarId);
    }

    public SidecarConfigRegistry merge(SidecarConfigRegistry source) {
        sortLists.putAll(source.sortLists);
        filters.putAll(source.filters);
        fieldConfigurations.putAll(source.fieldConfigurations);
        return this;
    }

    public boolean hasSortListOrFilter(int sidecarId) {
        return !getSortList(sidecarId).isEmpty() || getFilter(sidecarId) != null;
    }
}
