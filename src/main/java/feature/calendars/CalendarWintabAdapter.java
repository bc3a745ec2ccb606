/*
 * Reports a search entry's RSE subscription as a Wintab feature set. isEnabled is true exactly
 * when the entry's subscriptions lack RSE, and the editable, visible and key answers all require
 * the opposite before reading the entry's RSE item.
 */
package feature.calendars;

import java.util.Set;

import veldaren.wintab.WintabFeatureSet;

import jutils.ArrayUtils;

class CalendarWintabAdapter implements WintabFeatureSet {
    
    CalendarWintabAdapter(SearchEntry searchEntry) {
        this.searchEntry  = searchEntry;
    }
    
    @Override
    public boolean isEnabled() {
        return SearchEntry.subscriptionsOf(searchEntry).isMissing("RSE");
         
    }

    @Override
    public boolean isEditable() {
        return !isEnabled() && SearchEntry.rseItemOf(searchEntry).isEmbedded();
    }

    @Override
    public boolean isVisible() {
        return !isEnabled() && !ArrayUtils.isEmpty(SearchEntry.rseItemOf(searchEntry).getIds());
    }

    @Override
    public Set<String> getKeys() {
        // Returns null, not an empty set, when not visible; otherwise a new HashSet filled from
        // the RSE item's ids.
        return !isVisible() ? null : new java.util.HashSet<String>(SearchEntry.rseItemOf(searchEntry).getIds());

    }

    final SearchEntry searchEntry;
   

}
