/*
 * Names the places where scanner filters are shown and how each place picks its candidate filters.
 */
package scanner.filter.ui;

import scanner.Instrument;
import scanner.ScanParameterResponse;
import scanner.filter.FilterList;

/**
 * Where scanner filters are shown.
 */
public interface IFilterUI {

    enum FilterView {
        /** The filter panels of the sidecar scanner's template editor. */
        STANDARD,
        /** The filters offered when searching. */
        SEARCH;

        /** The filters this view picks its filters for the instrument from: all the offered ones. */
        public FilterList candidateList(ScanParameterResponse response, FilterList all, Instrument instrument) {
            // Both constants ignore the response and the instrument and return the same list
            // instance they are given.
            return all;
        }
    }
}
