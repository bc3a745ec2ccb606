/*
 * A list of the server's filters, with lookup by code and two ways to pick a sublist: by a list of
 * codes, or by which filters the given values set.
 */
package scanner.filter;

import java.util.ArrayList;

import jutils.ArString;

import jxmlable.ListOfXmlables;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.filter.ui.IFilterUI;

/**
 * The filters the server offers.
 */
public class FilterList extends ArrayList<AbstractFilter> implements ListOfXmlables<AbstractFilter> {
    /** No filters; shared, so callers must not add to it. */
    public static final FilterList EMPTY = new FilterList();

    @Override
    public Class<AbstractFilter> getElementClass() {
        return null;
    }

    /** The filter with the code, or null. */
    public AbstractFilter getByName(String code) {
        // A linear scan: the first filter with that code is returned, and the code must not be
        // null.
        for (AbstractFilter filter : this) {
            if (code.equals(filter.getCode())) {
                return filter;
            }
        }
        return null;
    }

    /**
     * The filters whose codes are among the keys, in key order, without the excluded ones.
     * @param withExcluded keep the filters the server marks excluded too
     * @param view where the filters will be shown
     */
    // guess: the flag lets excluded filters through
    public FilterList select(ArString keys, boolean withExcluded, IFilterUI.FilterView view) {
        FilterList result = new FilterList();
        // The keys drive the outer loop, so the result follows key order, not list order; keys
        // "B", "A", "B" give filters B then A, and the contains check stops a repeat.
        for (String key : keys) {
            for (AbstractFilter filter : this) {
                if (key.equals(filter.getCode()) && (withExcluded || !filter.isExcluded()) && !result.contains(filter)) {
                    result.add(filter);
                }
            }
        }
        return result;
    }

    /** The filters of this list the advanced filter sets a value of. */
    public FilterList selectAdvanced(AdvancedFilter values, ScanParameterResponse response) {
        FilterList result = new FilterList();
        // The result keeps this list's order, and a filter counts when any of its fields has a
        // non-empty value.
        for (AbstractFilter filter : this) {
            if (filter.isActiveIn(values)) {
                result.add(filter);
            }
        }
        return result;
    }
}
