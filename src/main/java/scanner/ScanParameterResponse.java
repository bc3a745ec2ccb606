package scanner;

import java.util.Iterator;

import belvalio.ScannerContent;

import jfix.SecType;

import jutils.ArString;
import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import scanner.defaulttickers.MainScreenDefaultTickers;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterComponent;
import scanner.filter.FilterComponents;
import scanner.filter.FilterList;
import scanner.filter.ui.IFilterUI;
import scanner.layout.LayoutComponent;
import scanner.layout.ScannerLayout;
import scanner.layout.ScannerLayoutList;
import scanner.similarproducts.SimilarProductsDefaults;

/**
 * The Scanner portion of the scanner parameters response.
 * 
 */
public class ScanParameterResponse
    implements DontObfuscate
{
    /** An empty response that is always treated as unusable. */
    public static final ScanParameterResponse EMPTY_RESPONSE = new ScanParameterResponse();
    /** The element key that resolves to the code of the content's scan type. */
    private static final String SCAN_CODE_KEY = "scanCode";

    private InstrumentList m_instrumentList;
    private LocationTree m_locationTree;
    private ScanTypeList m_scanTypeList;
    /**
     * Derived from m_scanTypeList by rebuildFilteredLists and null until that has run with
     * content. The same holds for m_filteredFilterList.
     */
    private ScanTypeList m_filteredScanTypeList;
    private SettingList m_settingList;
    private FilterList m_filterList;
    private FilterList m_filteredFilterList;
    private ScannerLayoutList m_scannerLayoutList;
    private InstrumentGroupList m_instrumentGroupList;
    private SimilarProductsDefaults m_similarProductsDefaults;
    private MainScreenDefaultTickers m_mainScreenDefaultTickers;
    private ColumnSets m_columnSets;
    private SidecarScannerDefaults m_sidecarScannerDefaults;

    /** The resolver for element availability, created on demand. */
    private transient ScanFilterResolver resolver;

    /**
     * Returns the instruments.
     * 
     * @return The instruments.
     */
    public InstrumentList getInstrumentList()
    {
        return m_instrumentList;
    }

    /**
     * Returns the filtered list of filters.
     * 
     * @return the filters
     */
    public FilterList getFilterList()
    {
        // This is the filtered list, which stays null until rebuildFilteredLists has built it.
        return getFilterList(false);
    }

    /**
     * Returns either the unfiltered or the filtered list of filters.
     * 
     * @param unfiltered
     *            If the filters should be the unfiltered representation
     * @return the filters
     */
    public FilterList getFilterList(boolean unfiltered)
    {
        return unfiltered ? m_filterList : m_filteredFilterList;
    }

    /**
     * Returns the location tree.
     * 
     * @return The locations.
     */
    public LocationTree getLocationTree()
    {
        return m_locationTree;
    }

    /**
     * Returns the filtered scan types for all market data scopes.
     * 
     * @return the scan types
     */
    public ScanTypeList getScanTypeList()
    {
        return getScanTypeList(ScannerMarketDataScope.ALL);
    }

    /**
     * Returns either the unfiltered or the filtered scan types for all market
     * data scopes.
     * 
     * @param unfiltered
     *            If the scan types should be the unfiltered representation
     * @return the scan types
     */
    public ScanTypeList getScanTypeList(boolean unfiltered)
    {
        return getScanTypeList(ScannerMarketDataScope.ALL, unfiltered);
    }

    /**
     * Returns the unfiltered scan types for all market data scopes.
     * 
     * @return the scan types
     */
    public ScanTypeList getAllScanTypeList()
    {
        return getScanTypeList(true);
    }

    /**
     * Returns the scanner settings.
     * 
     * @return The scanner settings.
     */
    public SettingList getSettingList()
    {
        return m_settingList;
    }

    /**
     * @return The list of instrument groups
     */
    public InstrumentGroupList getInstrumentGroupList()
    {
        return m_instrumentGroupList;
    }

    /**
     * @return the similar products defaults
     */
    public SimilarProductsDefaults getSimilarProductsDefaults()
    {
        return m_similarProductsDefaults;
    }

    /**
     * @return the Main screen defaults
     */
    public MainScreenDefaultTickers getMainScreenDefaultTickers()
    {
        return m_mainScreenDefaultTickers;
    }

    /**
     * @return the columnSets
     */
    public ColumnSets getColumnSets()
    {
        return m_columnSets;
    }

    /**
     * @return the sidecar scanner defaults
     */
    public SidecarScannerDefaults getSidecarScannerDefaults()
    {
        return m_sidecarScannerDefaults;
    }

    /**
     * Builds or rebuilds the filtered filter and scan type lists from the
     * unfiltered ones, dropping excluded entries. Does nothing if the response
     * has no content.
     */
    void rebuildFilteredLists()
    {
        // This guard keeps the clone below from running on a null list. After an early return the
        // filtered lists keep what they held before, which is null if they were never built.
        if (!hasContent())
        {
            return;
        }
        // Removals act on the clone, and the unfiltered getters go on reading m_scanTypeList.
        m_filteredScanTypeList = (ScanTypeList) m_scanTypeList
                .clone();
        for (Iterator<ScannerListItem> it = m_filteredScanTypeList
                .iterator(); it.hasNext();)
        {
            ScannerListItem sli = it.next();
            // Items that are not ScanType instances are kept whatever their state.
            if (sli instanceof ScanType && ((ScanType) sli).isExcluded())
            {
                it.remove();
            }
        }
        // This fresh list holds the same filter objects, so removing from it leaves m_filterList
        // intact, while a change to a filter shows in both lists.
        m_filteredFilterList = new FilterList();
        m_filteredFilterList.addAll(m_filterList);
        for (Iterator<AbstractFilter> it = m_filteredFilterList
                .iterator(); it.hasNext();)
        {
            AbstractFilter filter = it.next();
            if (filter.isExcluded())
            {
                it.remove();
            }
        }
    }

    /**
     * Returns a list of scan types filtered based on the specified market data
     * scope.
     * 
     * @param scope
     *            The selected market data scope.
     * 
     * @return the list
     */
    public ScanTypeList getScanTypeList(ScannerMarketDataScope scope)
    {
        return getScanTypeList(scope, false);
    }

    /**
     * Returns a list of scan types filtered based on the specified market data
     * scope. For the top data scopes only scan types without a subscription
     * are kept.
     * 
     * @param scope
     *            The selected market data scope.
     * @param unfiltered
     *            <code>true</code> to start from the unfiltered scan types
     * @return the list, never null
     */
    public ScanTypeList getScanTypeList(ScannerMarketDataScope scope, boolean unfiltered)
    {
        ScanTypeList types = unfiltered ? m_scanTypeList
                : m_filteredScanTypeList;
        if (types == null)
        {
            types = new ScanTypeList();
        }
        ScanTypeList filtered;
        // ALL hands back the stored list itself rather than a new one, so changes made by the
        // caller alter this response.
        if (scope == ScannerMarketDataScope.ALL)
        {
            filtered = types;
        }
        else if (scope == ScannerMarketDataScope.TOP_DATA)
        {
            // The top scopes keep only ScanType items with an empty subscription and drop other
            // item kinds, which ALL keeps. NET_TOP_DATA below applies the same rule.
            filtered = new ScanTypeList();
            for (ScannerListItem sli : types)
            {
                if (!(sli instanceof ScanType))
                {
                    continue;
                }
                ScanType st = (ScanType) sli;
                if (ArrayUtils.isEmpty(st.getSubscription()))
                {
                    filtered.add(st);
                }
            }
        }
        else if (scope == ScannerMarketDataScope.NET_TOP_DATA)
        {
            filtered = new ScanTypeList();
            for (ScannerListItem sli : types)
            {
                if (!(sli instanceof ScanType))
                {
                    continue;
                }
                ScanType st = (ScanType) sli;
                if (ArrayUtils.isEmpty(st.getSubscription()))
                {
                    filtered.add(st);
                }
            }
        }
        else
        {
            // Any other scope yields an empty list.
            filtered = null;
        }
        // This also turns a null list under ALL into an empty one, so callers never receive null.
        return filtered == null ? new ScanTypeList() : filtered;
    }

    /**
     * @return {@code true} if the response is missing vital sub-elements such
     *         that it cannot be considered complete.
     */
    public boolean isIncomplete()
    {
        // Checks presence only, and hasContent adds the emptiness checks. A response whose lists
        // are present but empty is not incomplete, so isUnusable accepts it while hasContent
        // rejects it.
        if (m_instrumentList == null)
        {
            return true;
        }
        if (m_locationTree == null)
        {
            return true;
        }
        if (m_scanTypeList == null)
            return true;
        return false;
    }

    /**
     * Selects the given location key in the location tree after clearing the
     * previous selection. Does nothing for an empty key or a missing tree.
     * 
     * @param key
     *            Given a location key
     * @param currentLocationTree
     *            The location tree to update
     */
    public static void applyLocation(String key, LocationTree currentLocationTree)
    {
        // An empty key leaves the current selection untouched.
        if (!ArrayUtils.isEmpty(key))
        {
            if (currentLocationTree == null)
            {
                return;
            }
            // Clear first so the earlier selection does not remain next to the new key.
            currentLocationTree.selectAll(false);
            currentLocationTree.select(key);
        }
    }

    /**
     * Returns a boolean indicating if the parameters are missing elements that
     * would prevent them from being used in scanner actions.
     * 
     * @return {@code true} if there is vital scanner content present in this
     *         response, {@code false} if it is partial or content is entirely
     *         missing
     */
    public boolean hasContent()
    {
        // This must come first, because it guarantees the three fields are non-null before isEmpty
        // is called on them.
        if (isIncomplete())
            return false;
        if (m_instrumentList.isEmpty())
            return false;
        if (m_locationTree.isEmpty())
            return false;
        if (m_scanTypeList.isEmpty())
            return false;
        return true;
    }

    /**
     * Returns the filters that can be applied/set on a single "line" in a
     * layout - that is for a single instrument component.
     * 
     * @param layout
     *            A scanner layout
     * @param lineComponent
     *            A single component within the layout
     * @return The filters
     */
    public FilterList getLayoutComponentFilters(ScannerLayout layout, LayoutComponent lineComponent)
    {
        // lineComponent must be non-null. A null layout falls back to the general filters.
        ArString keys = ArString.from(lineComponent.getFilterKeys());
        FilterList unfiltered = getLayoutFilters(layout);
        FilterList filtered = unfiltered != null
                ? unfiltered.select(keys, false, IFilterUI.FilterView.SEARCH)
                : new FilterList();
        // Net pricing filters are only logged, not removed, and the caller still receives them.
        for (Iterator<AbstractFilter> it = filtered.iterator(); it.hasNext();)
        {
            AbstractFilter filter = it.next();
            String key = filter.getNetPricingKey();
            // net pricing elements are expected to be filtered out already
            if (ArrayUtils.isNotEmpty(key))
            {
                ArrayUtils
                        .logError("Net Pricing element not filtered out");
            }
        }
        return filtered;
    }

    /**
     * Returns the filters of all instruments matching the given security
     * type, without duplicates.
     * 
     * @param secType
     *            A security type
     * @return The filters
     */
    public FilterList findFiltersByKey(SecType secType)
    {
        FilterList filterList = new FilterList();
        // Every item of m_instrumentList is cast to Instrument, so the list must hold only
        // instruments. A match on either the security type or the instrument type qualifies. For
        // example, two matching instruments that share one filter yield it once, as judged by
        // FilterList.contains.
        for (Iterator itemIterator = m_instrumentList
                .iterator(); itemIterator
                        .hasNext();)
        {
            ScannerListItem sli = (ScannerListItem) itemIterator
                    .next();
            Instrument instrument = (Instrument) sli;
            if ((secType.equals(instrument.getSecType()))
                    || (secType.equals(instrument.getType())))
                for (Iterator filterIterator = getFiltersFor(instrument)
                        .iterator(); filterIterator
                                .hasNext();)
                {
                    AbstractFilter filter = (AbstractFilter) filterIterator
                            .next();
                    if (!filterList.contains(filter))
                        filterList.add(filter);
                }
        }
        return filterList;
    }

    /**
     * Returns a list of filters (tags) that can be applied to the given
     * instrument.
     * <p>
     * This is the same as calling{@code getFiltersFor(instrument, false,
     *              IFilterUI.FilterView.SEARCH)}.
     * 
     * @param instrument
     *            An instrument
     * @return The tags supported by that instrument
     */
    public FilterList getFiltersFor(Instrument instrument)
    {
        return getFiltersFor(instrument, false, IFilterUI.FilterView.SEARCH);
    }

    /**
     * Returns a list of filters (tags) that can be applied to the given
     * instrument.
     * <p>
     * This is the same as calling{@code getFiltersFor(instrument, unfiltered,
     *              view, false)}.
     * 
     * @param instrument
     *            An instrument
     * @param unfiltered
     *            Whether to take the selection flag from the instrument's
     *            location
     * @param view
     *            The filter view
     * @return The filters
     */
    public FilterList getFiltersFor(Instrument instrument, boolean unfiltered, IFilterUI.FilterView view)
    {
        return getFiltersFor(instrument, unfiltered, view, false);
    }

    /**
     * Returns a list of filters (tags) that can be applied to the given
     * instrument, selected from the candidate filters of the view.
     * 
     * @param instrument
     *            An instrument
     * @param unfiltered
     *            Whether to take the selection flag from the instrument's
     *            location
     * @param view
     *            The filter view
     * @param filterPriceElementChecks
     *            Passed on to the instrument's filter key lookup
     * @return The filters
     */
    public FilterList getFiltersFor(Instrument instrument, boolean unfiltered, IFilterUI.FilterView view, boolean filterPriceElementChecks)
    {
        // The instrument looks up its filter keys against the location tree, and
        // filterPriceElementChecks is passed straight through.
        ArString artifacts = ArString
                .parse(instrument.getFiltersFor(m_locationTree,
                        filterPriceElementChecks));
        // The parameter is reused as the flag handed to select: false becomes true, and true
        // becomes the selected state of the instrument's location in m_locationTree.
        if (unfiltered)
        {
            unfiltered = m_locationTree.findLocation(instrument, false)
                    .isSelected();
        }
        else
        {
            unfiltered = true;
        }
        // Candidates start from the filtered filter list, which is handed to the view.
        FilterList base = getCandidateFilters(instrument, view);
        FilterList filtered = base != null
                ? base.select(artifacts, unfiltered, view)
                : new FilterList();
        for (Iterator<AbstractFilter> it = filtered.iterator(); it.hasNext();)
        {
            AbstractFilter filter = it.next();
            String key = filter.getNetPricingKey();
            // net pricing elements are expected to be filtered out already
            if (ArrayUtils.isNotEmpty(key))
            {
                ArrayUtils
                        .logError("Net pricing element not filtered");
            }
        }
        return filtered;
    }

    /**
     * Returns the candidate filters of the given view for an instrument.
     * 
     * @param instrument
     *            An instrument
     * @param exclusions
     *            The filter view
     * @return The candidate filters
     */
    private FilterList getCandidateFilters(Instrument instrument, IFilterUI.FilterView exclusions)
    {
        // This is the filtered list, possibly null before rebuildFilteredLists has run, and the
        // view receives it as it is.
        FilterList full = getFilterList();
        FilterList candidates = exclusions.candidateList(this, full, instrument);
        return candidates;
    }

    /**
     * Returns a list of filters (tags) that can be applied to the given
     * components.
     * 
     * @param comps A component list
     * @return The filters
     */
    public FilterList getFiltersForComponents(FilterComponents comps)
    {
        // Keys are taken in component order, and repeated keys are passed on as they are.
        ArString keys = new ArString();
        for (Iterator<FilterComponent> it = comps.iterator(); it.hasNext();)
        {
            FilterComponent comp = it.next();
            keys.add(comp.getKey());
        }
        // Only the general filtered list is searched here, not any layout filters.
        FilterList filters = getFilterList() != null
                ? getFilterList().select(keys, false, IFilterUI.FilterView.SEARCH)
                : new FilterList();
        for (Iterator<AbstractFilter> it = filters.iterator(); it.hasNext();)
        {
            AbstractFilter filter = it.next();
            String key = filter.getNetPricingKey();
            // net pricing elements are expected to be filtered out already
            if (ArrayUtils.isNotEmpty(key))
            {
                ArrayUtils
                        .logError("Net Pricing element not filtered");
            }
        }
        return filters;
    }

    /**
     * Returns the available filters for display or setting within a given
     * layout: the layout's own filters followed by the general filters, or
     * only the general filters if the layout has none.
     * 
     * @param layout
     *            A scanner layout
     * @return The filters
     */
    public FilterList getLayoutFilters(ScannerLayout layout)
    {
        // The combined list is new, but without layout filters the stored filtered list itself is
        // returned. Duplicates between layout and general filters are not removed, and if the
        // general list is null the layout's filters are returned alone.
        if (layout != null)
        {
            if (layout.getFilters() != null)
            {
                FilterList list = new FilterList();
                list.addAll(layout.getFilters());
                if (getFilterList() != null)
                    list.addAll(getFilterList());
                return list;
            }
        }
        return getFilterList();
    }

    /**
     * Given an Instrument, return the ScannerLayout linked to the
     * InstrumentType of that Instrument
     * 
     * @param instrument
     *            the instrument
     * @return the scanner layout if exists or <code>null</code>
     */
    public ScannerLayout findLayout(Instrument instrument)
    {
        if (m_scannerLayoutList == null)
        {
            return null;
        }
        for (ScannerLayout scannerLayout : m_scannerLayoutList)
        {
            // The first layout with a matching instrument type wins. The result is null when no
            // layout matches or there is no layout list.
            if (ArrayUtils.areEqual(instrument.getType(), scannerLayout
                    .getInstrumentType()))
            {
                return scannerLayout;
            }
        }
        return null;
    }

    /**
     * Returns a list of filters for an instrument that could be used or set in
     * advanced search.
     * 
     * @param instrument
     *            An instrument
     * @param ui
     *            The advanced filter being constructed
     * @return The filters, or null if the instrument has no filters
     */
    public FilterList getAdvancedFilters(Instrument instrument, AdvancedFilter ui)
    {
        FilterList filters = getFiltersFor(instrument);
        // A null from getFiltersFor is passed on as null, not as an empty list.
        FilterList advList = filters != null ? filters.selectAdvanced(ui, this)
                : (FilterList) null;
        return advList;
    }

    /**
     * Checks a scanner response for usability issues, such as null instances or
     * the returned content being unpopulated.
     * 
     * @param response
     *            A scanner response
     * @return <code>true</code> if the response cannot be used as-is,
     *         <code>false</code> if it is suitable for use in display or
     *         scanner operations
     */
    public static boolean isUnusable(ScanParameterResponse response)
    {
        if (response == null)
        {
            return true;
        }
        // This is an identity check. EMPTY_RESPONSE would also fail isIncomplete, since its fields
        // are never set.
        if (response == EMPTY_RESPONSE)
        {
            return true;
        }
        return response.isIncomplete();
    }

    /**
     * Checks to be sure the scanner response includes any column sets
     * information.
     * 
     * @return <code>true</code> if column sets information exists,
     *         <code>false</code> if not
     */
    public boolean hasColumnSets()
    {
        if (getColumnSets() == null)
        {
            return false;
        }
        return !getColumnSets().isEmpty();
    }

    /**
     * Creates the resolver with the given enabled state. Does nothing if the
     * resolver already exists.
     * 
     * @param enabled
     *            Whether the new resolver is enabled
     */
    public void setResolverEnabled(boolean enabled)
    {
        // Only the first call takes effect, and a later call with a different enabled value is
        // ignored. The resolver is transient, so after Java deserialization it is null again and
        // must be created anew.
        if (resolver != null)
        {
            return;
        }
        resolver = new ScanFilterResolver(this);
        resolver.setEnabled(enabled);
    }

    /**
     * Resolves and returns a value, if found, for an element key.
     * 
     * @param elementKey
     *            The element key to find
     * @param content
     *            The active scanner content
     * @return The resolved element, or null
     */
    public String resolveValue(String elementKey, ScannerContent content)
    {
        String value = null;
        if (resolver != null)
        {
            // The scan code key returns the resolver's answer directly and skips the empty-to-null
            // step below. content is read only for this key.
            if (ArrayUtils.areEqual(elementKey, SCAN_CODE_KEY))
                return resolver.resolveScanCode(content.getScanType().getCode());
            value = resolver.resolve(elementKey);
            // Empty resolved values are reported as null, the same as when there is no resolver.
            if (!ArrayUtils.isNotEmpty(value))
                value = null;
        }
        return value;
    }

    /**
     * Removes the scan types and filters that the resolver reports as
     * unavailable for the given scope and rebuilds the filtered lists if
     * anything was removed. Does nothing without a resolver.
     * 
     * @param scope
     *            The market data scope
     */
    public void pruneForScope(ScannerMarketDataScope scope)
    {
        // Without a resolver nothing is pruned. Entries are removed from the stored lists in
        // place, so they are gone for every later call, filtered or not.
        if (resolver == null)
        {
            return;
        }
        boolean dirty = false;
        // Under NET_TOP_DATA blocked scan types are dropped, while limited ones are kept with
        // their subscription cleared.
        if (scope == ScannerMarketDataScope.NET_TOP_DATA)
        {
            for (Iterator<ScannerListItem> it = m_scanTypeList.iterator(); it
                    .hasNext();)
            {
                ScannerListItem sli = it.next();
                if (!(sli instanceof ScanType))
                {
                    continue;
                }
                ScanType st = (ScanType) sli;
                String stCode = st.getCode();
                // remove blocked scan types, clear the subscription of limited ones
                if (resolver.isScanTypeBlocked(stCode))
                {
                    it.remove();
                    dirty = true;
                }
                else if (resolver.isScanTypeLimited(stCode))
                {
                    st.setSubscription((String) null);
                }
            }
            for (Iterator<AbstractFilter> it = m_filterList.iterator(); it
                    .hasNext();)
            {
                AbstractFilter filter = it.next();
                String fKey = filter.getCode();
                if (resolver.isFilterBlocked(fKey))
                {
                    it.remove();
                    dirty = true;
                }
                else if (resolver.isFilterLimited(fKey))
                {
                    filter.setSubscription((String) null);
                }
            }
        }
        else if (scope == ScannerMarketDataScope.TOP_DATA)
        {
            // Under TOP_DATA limited scan types and filters are dropped outright, and blocked ones
            // are not checked.
            for (Iterator<ScannerListItem> it = m_scanTypeList.iterator(); it
                    .hasNext();)
            {
                ScannerListItem sli = it.next();
                if (!(sli instanceof ScanType))
                {
                    continue;
                }
                ScanType st = (ScanType) sli;
                if (resolver.isScanTypeLimited(st.getCode()))
                {
                    it.remove();
                    dirty = true;
                }
            }
            for (Iterator<AbstractFilter> it = m_filterList.iterator(); it
                    .hasNext();)
            {
                AbstractFilter filter = it.next();
                if (resolver.isFilterLimited(filter.getCode()))
                {
                    it.remove();
                    dirty = true;
                }
            }
        }
        // Only removals set dirty, so clearing a subscription alone does not rebuild the filtered
        // lists. Scopes other than the two above change nothing.
        if (dirty)
        {
            rebuildFilteredLists();
        }
    }

    /**
     * Checks whether the scan type and the filters of the given content are
     * available in the given scope.
     * 
     * @param scope
     *            The scope for this check
     * @param content
     *            The scanner content to be checked
     * @return <code>true</code> if the content is available in the scope,
     *         <code>false</code> if not or if the resolver is not initialized
     */
    public boolean isAvailable(ScannerMarketDataScope scope, ScannerContent content)
    {
        if (resolver != null)
        {
            // Both scopes test that neither the content's scan type nor any filter data key is
            // blocked; TOP_DATA, whose pruning drops limited scan types, also rejects a limited
            // scan type. Other scopes count as available once a resolver exists.
            if (scope == ScannerMarketDataScope.NET_TOP_DATA)
            {
                String stId = content.getScanType().getCode();
                if (resolver.isScanTypeBlocked(stId))
                {
                    return false;
                }
                for (FilterData fData : content.getFilterSettings().getFilterData())
                {
                    String priceKey = fData.getKey();
                    if (resolver.isFilterDataBlocked(priceKey))
                    {
                        return false;
                    }
                }
                return true;
            }
            else if (scope == ScannerMarketDataScope.TOP_DATA)
            {
                String stId = content.getScanType().getCode();
                if (resolver.isScanTypeBlocked(stId) || resolver.isScanTypeLimited(stId))
                {
                    return false;
                }
                for (FilterData fData : content.getFilterSettings().getFilterData())
                {
                    String priceKey = fData.getKey();
                    if (resolver.isFilterDataBlocked(priceKey))
                    {
                        return false;
                    }
                }
            }
            return true;
        }
        // Without a resolver the content counts as unavailable and an error is logged.
        ArrayUtils
                .logError("m_elementMap not initialized yet");
        return false;
    }
}
