/*
 * Holds the whole state of a scanner template as plain fields with getters and setters, many of
 * them aliases of one field: id and template id, the filter under six names, the plot and chart
 * columns, the two reversed flags. A few methods derive answers instead: the first region, the
 * first sorted column, the combined sort list, whether accounts narrow the results, and flags read
 * from -1 sentinels in the divider location and layout id. copyTo, copy and copyFrom move all the
 * state between instances, copying only the columns and the filter.
 */
package scanner.sidecar.vehicle;

import belvalio.ScannerContent;

import jutils.ArString;

import jxmlable.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;

/**
 * A scanner template: what the sidecar scanner scans (product, regions, exchanges, filter values),
 * the result columns with their sorts and charts, and how its panels are laid out.
 */
public class SidecarScannerTemplate implements DontObfuscate {
    /**
     * Null until the server stores the template; isSaved tests exactly this.
     */
    private Integer m_id;
    private String m_name;
    private String m_product;
    /**
     * Ordered: getRegionKey takes the entry at index 0 as the template's region.
     */
    private ArString m_regions;
    private ArString m_exchanges;
    /**
     * Starts as an empty object rather than null, but copyTo can set null when the source holds
     * null, which is why hasColumns, getSortColumn and getSorts check for it.
     */
    private Columns m_columns = new Columns();
    /**
     * Starts as an empty AdvancedFilter; every filter getter returns this same object.
     */
    private AdvancedFilter m_filter = new AdvancedFilter();
    private Column m_barPlotColumn;
    private Columns m_linePlotColumns;
    private Columns m_sortColumns;
    private Column m_primarySort;
    private ArString m_locations;
    private ArString m_instruments;
    /**
     * The value "ALL" anywhere in this list means no narrowing by account; see isAccountFiltered.
     */
    private ArString m_accounts;
    private String m_primaryLabel;
    private String m_secondaryLabel;
    private Column m_displayChart;
    /**
     * -1 means no divider location stored; isSplitEnabled treats any value from 0 up as a split.
     */
    private int m_dividerLocation = -1;
    /** The column layout of the results; -1 for none. */
    private int m_layoutId = -1;
    /**
     * Has no setter in this class; copyTo carries it between instances.
     */
    private boolean m_alternateLayout;
    private boolean m_completed;
    /**
     * Backs isPredefined, isPreset and the inverse isEditable, so this one flag drives all three.
     */
    private boolean m_predefined;
    /**
     * Backs both isSortReversed and isReversed; both setters write this field.
     */
    private boolean m_sortReversed;
    private boolean m_sortToggled;
    private boolean m_shared;
    private boolean m_changed;
    private boolean m_readOnly;
    /** The symbols (instrument groups) the template is listed under. */
    private ArString m_matchingSymbols;
    /** The indexes whose member contracts the index comparison filter offers. */
    private ArString m_selectedIndexes;
    /**
     * Transient, so left out of Java serialization; copyTo still shares these same ScannerContent
     * objects with the copy.
     */
    private transient ScannerContent m_scanDefinition;
    private transient ScannerContent m_secondScanDefinition;

    public SidecarScannerTemplate() {
    }

    /** Copies every field into the other template (columns and filter as copies). */
    public void copyTo(SidecarScannerTemplate t) {
        // Every field except the columns and the filter is assigned by reference, so the target
        // shares the same ArString, Column and Columns objects (regions, sort and plot columns,
        // locations and so on) with this template.
        t.m_id = m_id;
        t.m_name = m_name;
        t.m_product = m_product;
        t.m_regions = m_regions;
        t.m_exchanges = m_exchanges;
        // The columns and the filter get their own copies, so editing them on the target leaves
        // this template's untouched; a null source stays null.
        t.m_columns = m_columns != null ? m_columns.copy() : null;
        t.m_filter = m_filter != null ? m_filter.copy() : null;
        t.m_barPlotColumn = m_barPlotColumn;
        t.m_linePlotColumns = m_linePlotColumns;
        t.m_sortColumns = m_sortColumns;
        t.m_primarySort = m_primarySort;
        t.m_locations = m_locations;
        t.m_instruments = m_instruments;
        t.m_accounts = m_accounts;
        t.m_primaryLabel = m_primaryLabel;
        t.m_secondaryLabel = m_secondaryLabel;
        t.m_displayChart = m_displayChart;
        t.m_dividerLocation = m_dividerLocation;
        t.m_layoutId = m_layoutId;
        t.m_alternateLayout = m_alternateLayout;
        t.m_completed = m_completed;
        t.m_predefined = m_predefined;
        t.m_sortReversed = m_sortReversed;
        t.m_sortToggled = m_sortToggled;
        t.m_shared = m_shared;
        t.m_changed = m_changed;
        t.m_readOnly = m_readOnly;
        t.m_matchingSymbols = m_matchingSymbols;
        t.m_selectedIndexes = m_selectedIndexes;
        t.m_scanDefinition = m_scanDefinition;
        t.m_secondScanDefinition = m_secondScanDefinition;
    }

    public Integer getId() {
        return m_id;
    }

    public void setId(Integer id) {
        m_id = id;
    }

    /**
     * Reads and writes the same m_id as getId and setId.
     */
    public Integer getTemplateId() {
        return m_id;
    }

    public void setTemplateId(Integer id) {
        m_id = id;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getProduct() {
        return m_product;
    }

    public void setProduct(String product) {
        m_product = product;
    }

    public ArString getRegions() {
        return m_regions;
    }

    public void setRegions(ArString regions) {
        m_regions = regions;
    }

    /** The region the template scans (its first region), or null. */
    public String getRegionKey() {
        // Null both for a missing list and for an empty one; for regions ["A", "B"] the key is
        // "A".
        return m_regions == null || m_regions.isEmpty() ? null : m_regions.get(0);
    }

    public ArString getExchanges() {
        return m_exchanges;
    }

    public void setExchanges(ArString exchanges) {
        m_exchanges = exchanges;
    }

    public Columns getColumns() {
        return m_columns;
    }

    public void setColumns(Columns columns) {
        m_columns = columns;
    }

    /**
     * The same object as getColumns, getDataHeaders and getScannerColumns, so a change made
     * through one shows in all of them.
     */
    public Columns getScanColumns() {
        return m_columns;
    }

    /** The columns the scan sorts by. */
    public Columns getSortColumns() {
        return m_sortColumns;
    }

    public void setSortColumns(Columns columns) {
        m_sortColumns = columns;
    }

    /** The column the first scan sorts by, or null. */
    public Column getPrimarySort() {
        return m_primarySort;
    }

    public void setPrimarySort(Column column) {
        m_primarySort = column;
    }

    /** Codes of the locations (exchanges, indexes) scanned. */
    public ArString getLocations() {
        return m_locations;
    }

    public void setLocations(ArString locations) {
        m_locations = locations;
    }

    /** Codes of the instruments (kinds of product) scanned. */
    public ArString getInstruments() {
        return m_instruments;
    }

    public void setInstruments(ArString instruments) {
        m_instruments = instruments;
    }

    /**
     * Returns the same list object as getInstruments.
     */
    public ArString getInstrumentId() {
        return m_instruments;
    }

    /** The label of the panel of the first scan. */
    public String getPrimaryLabel() {
        return m_primaryLabel;
    }

    /** The label of the panel of the second scan. */
    public String getSecondaryLabel() {
        return m_secondaryLabel;
    }

    /** The first column the scan sorts by, or null. */
    public Column getSortColumn() {
        // Walks the columns in order and returns the first whose sort list is neither null nor
        // empty; unlike getPrimarySort it derives the answer rather than reading a stored field.
        if (m_columns != null) {
            for (Column c : m_columns) {
                if (c.getSorts() != null && !c.getSorts().isEmpty()) {
                    return c;
                }
            }
        }
        return null;
    }

    public ArString getAccounts() {
        return m_accounts;
    }

    public void setAccounts(ArString accounts) {
        m_accounts = accounts;
    }

    /** Results are limited to the contracts of some accounts, not of all ("ALL"). */
    public boolean isAccountFiltered() {
        // Examples: null or empty gives false; ["U1"] gives true; ["U1", "ALL"] gives false, since
        // "ALL" anywhere in the list wins.
        return m_accounts != null && !m_accounts.isEmpty() && !m_accounts.contains("ALL");
    }

    /** The sorts of all the template's columns (a column without sorts has none: ScannerColumnPanel clears them). */
    public ScannerSortList getSorts() {
        // A new list on every call, filled column by column in column order, so adding to it
        // changes no column; columns whose sort list is null add nothing.
        ScannerSortList sorts = new ScannerSortList();
        if (m_columns != null) {
            for (Column c : m_columns) {
                if (c.getSorts() != null) sorts.addAll(c.getSorts());
            }
        }
        return sorts;
    }

    /**
     * getFilterValues, getFieldValues, getCriteria and getAdvancedFilter all return this same
     * object, not a copy, so a caller that edits it changes the template's filter in place.
     */
    public AdvancedFilter getFilter() {
        return m_filter;
    }

    /**
     * setAdvancedFilter and applyFilter both delegate here; the object is stored as given.
     */
    public void setFilter(AdvancedFilter filter) {
        m_filter = filter;
    }

    public AdvancedFilter getFilterValues() {
        return m_filter;
    }

    /** The filter values by field name (the advanced filter). */
    public AdvancedFilter getFieldValues() {
        return m_filter;
    }

    /** The scan criteria: the advanced filter's values. */
    public AdvancedFilter getCriteria() {
        return m_filter;
    }

    /** The headers of the result columns. */
    public Columns getDataHeaders() {
        return m_columns;
    }

    /** The orders placed from the template that are still in the order book. */
    public java.util.List<?> getOrderDtos() {
        // Looked up through the client application's order list on every call; the result is not
        // kept in the template.
        return jclient.ClientApp.getInstance().getTrading().getOrders().findByTemplate(this);
    }

    /** The names of the indexes chosen for the index comparison; empty when none. */
    public ArString getSelectedIndexes() {
        // A null field yields a new empty ArString on each call, so adding to it stores nothing in
        // the template until setSelectedIndexes is called.
        return m_selectedIndexes != null ? m_selectedIndexes : new ArString();
    }

    public void setSelectedIndexes(ArString indexes) {
        m_selectedIndexes = indexes;
    }

    public AdvancedFilter getAdvancedFilter() {
        return m_filter;
    }

    public void setAdvancedFilter(AdvancedFilter filter) {
        setFilter(filter);
    }

    public void applyFilter(AdvancedFilter filter) {
        setFilter(filter);
    }

    public Column getBarPlotColumn() {
        return m_barPlotColumn;
    }

    public void setBarPlotColumn(Column column) {
        m_barPlotColumn = column;
    }

    public Columns getLinePlotColumns() {
        return m_linePlotColumns;
    }

    public void setLinePlotColumns(Columns columns) {
        m_linePlotColumns = columns;
    }

    public Column getBarChartColumn() {
        return m_barPlotColumn;
    }

    public void setBarChartColumn(Column column) {
        // The chart setters delegate to the plot setters, so bar chart and bar plot, and line
        // charts and line plots, are one field each.
        setBarPlotColumn(column);
    }

    public Columns getLineChartColumns() {
        return m_linePlotColumns;
    }

    public void setLineChartColumns(Columns columns) {
        setLinePlotColumns(columns);
    }

    public Column getDisplayChart() {
        return m_displayChart;
    }

    public void setDisplayChart(Column column) {
        m_displayChart = column;
    }

    public int getLayoutId() {
        return m_layoutId;
    }

    /** The template names a column layout for its results. */
    public boolean isLayoutEnabled() {
        // True for any id from 0 up; the default -1 gives false.
        return m_layoutId >= 0;
    }

    /** The results use the layout's alternate (data type) form. */
    public boolean isAlternateLayout() {
        return m_alternateLayout;
    }

    public int getDividerLocation() {
        return m_dividerLocation;
    }

    public void setDividerLocation(int location) {
        m_dividerLocation = location;
    }

    /** A copy of this template (columns and filter as copies). */
    public SidecarScannerTemplate copy() {
        // Starts from a default-constructed template, then copyTo overwrites every field, so none
        // of the defaults survive.
        SidecarScannerTemplate t = new SidecarScannerTemplate();
        copyTo(t);
        return t;
    }

    /** Takes every field of the other template. */
    public void copyFrom(SidecarScannerTemplate other) {
        // Runs copyTo in the other direction, so the same sharing applies: only the columns and
        // the filter are copied.
        other.copyTo(this);
    }

    public boolean hasColumns() {
        // False both for a null column list and for an empty one.
        return m_columns != null && !m_columns.isEmpty();
    }

    /** The result columns of the template, as the scanner names them. */
    public Columns getScannerColumns() {
        return m_columns;
    }

    /** A template the server stored has an id. */
    public boolean isSaved() {
        // An id of 0 still counts as saved; only a null id means unsaved.
        return m_id != null;
    }

    /** A preset is a template of the server's defaults (predefined): never stored, and deleting it keeps it. */
    public boolean isPreset() {
        return m_predefined;
    }

    public void setPreset(boolean preset) {
        m_predefined = preset;
    }

    public boolean isReadOnly() {
        return m_readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        m_readOnly = readOnly;
    }

    /** Whether the template is listed under selected symbols. */
    public SymbolFilter getSymbolFilter() {
        // Wraps the current symbol list in a new SymbolFilter on every call, passing a null list
        // through as null.
        return new SymbolFilter(m_matchingSymbols);
    }

    public ArString getMatchingSymbols() {
        return m_matchingSymbols;
    }

    public void setMatchingSymbols(ArString symbols) {
        m_matchingSymbols = symbols;
    }

    /** The results are shown beside a split (its divider location is kept). */
    // guess: a template has a split once a divider location was stored for it
    public boolean isSplitEnabled() {
        // The default -1 gives false; any location from 0 up gives true.
        return m_dividerLocation >= 0;
    }

    public boolean isCompleted() {
        return m_completed;
    }

    public void setCompleted(boolean completed) {
        m_completed = completed;
    }

    /** A predefined template is not edited: the user works on a copy. */
    /** Whether the template may replace the scanner a dialog shows: only one the user may edit. */
    public boolean canReplacePanel() {
        // Returns isEditable, so the answer is true exactly when the template is not predefined.
        return isEditable(); // guess
    }

    public boolean isEditable() {
        // The inverse of m_predefined, which isPreset and isPredefined return directly.
        return !m_predefined;
    }

    // guess: a template scans once its set-up is completed
    public boolean isActive() {
        // Returns m_completed, the same flag that isCompleted reads.
        return m_completed;
    }

    public boolean isPredefined() {
        return m_predefined;
    }

    public void setPredefined(boolean predefined) {
        m_predefined = predefined;
    }

    public boolean isSortReversed() {
        return m_sortReversed;
    }

    public void setSortReversed(boolean reversed) {
        m_sortReversed = reversed;
    }

    public boolean isReversed() {
        return m_sortReversed;
    }

    public void setReversed(boolean reversed) {
        setSortReversed(reversed);
    }

    public boolean isSortToggled() {
        return m_sortToggled;
    }

    public void setSortToggled(boolean toggled) {
        m_sortToggled = toggled;
    }

    public boolean isShared() {
        return m_shared;
    }

    public boolean isChanged() {
        return m_changed;
    }

    public void setChanged(boolean changed) {
        m_changed = changed;
    }

    /** A template edited through a TemplateProxy. */
    public boolean isProxy() {
        // True only for instances of TemplateProxy or its subclasses; isValid returns the same
        // answer.
        return this instanceof TemplateProxy;
    }

    /**
     * A template the fields panel can follow: its changes are told to listeners.
     * guess: no file tells validity apart; the listened-to templates are the proxies
     */
    public boolean isValid() {
        return isProxy();
    }

    public ScannerContent getScanDefinition() {
        return m_scanDefinition;
    }

    public void setScanDefinition(ScannerContent definition) {
        m_scanDefinition = definition;
    }

    public ScannerContent getSecondScanDefinition() {
        return m_secondScanDefinition;
    }

    public void setSecondScanDefinition(ScannerContent definition) {
        m_secondScanDefinition = definition;
    }

    @Override
    public String toString() {
        // Shows only the id and the name, so two templates with the same id and name print alike.
        return "SidecarScannerTemplate {id=" + m_id + "; name=" + m_name + "}";
    }
}
