/*
 * Holds everything about one graph in a chart: what it charts (contract, source, composite or
 * combo), how its data is cut and requested, and how it is drawn. The key a chart files it under
 * is rebuilt from name, bar size and variant on every call, so renaming the graph or changing its
 * bar size changes its key. setSource and setContract keep the contract and its saved conid in
 * step, and a main graph takes its contract's symbol as its name. Copies come from clone followed
 * by cloneData, as forLeg and withTimeFlags do, so copies do not share composite data.
 */
package belvalio.chart;

import jclient.Contract2;

import jxmlable.DontObfuscate;

import solleza.settings.BarSize;
import solleza.settings.SeriesType;
import solleza.settings.SourceSettings;
import solleza.settings.TimeFlags;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;
import solleza.xml.TapeFilterParameters;

/**
 * One graph of a chart: what it plots (contract, source, series type), how the data is cut
 * (bar size, time step, period), and how it is drawn. A chart keeps its graphs under the key built
 * from the graph's name, bar size and variant (see {@link #createKey}).
 */
public class TwsGraphSettings implements Cloneable, DontObfuscate {
    /** Selects the alternate code paths of the chart settings classes; off in normal runs. */
    public static boolean FLAG = false;

    /** Whether the graph draws against the shared price axis or one of its own as well. */
    public enum AxisSelection {
        SINGLE,
        DUAL
    }

    /** How the price axis range is found. */
    public enum ScaleType {
        AUTO,
        FIXED
    }

    /**
     * Never null: setName turns null into the empty string, because the name is part of the graph
     * key.
     */
    private String m_name = "";
    /**
     * Part of the graph key, together with the name and the variant; null until set.
     */
    private BarSize m_barSize;
    /**
     * Tells apart graphs with the same name and bar size within the key; getCalculationInput
     * returns the same value.
     */
    private int m_keyVariant;

    /**
     * Set only by the constructor. It decides renaming in setSource, first place in GraphKeyOrder,
     * the step change in PrimaryStepHandler and the word main in describe.
     */
    private boolean m_main;
    private boolean m_additional;
    /**
     * Graphs start active and visible; describe prints active or inactive from this flag.
     */
    private boolean m_active = true;
    private boolean m_visible = true;
    private boolean m_debugQuery;

    /** The graph's contract, a session object: not saved itself, its conid (m_conid) is, and a restored chart takes it again (FeatureSupport.openChart). */
    private transient Contract2 m_contract;
    /** Names the contract a chart definition fills in when it is opened for one. */
    private String m_contractKey;
    /**
     * Null for a graph of one contract; cloneData replaces it with a copy, so clones do not share
     * legs.
     */
    private CompositeChartContractData m_compositeData;
    /** The graph drawn together with this one; a chart whose primary graph has one takes no more. */
    private transient TwsGraphSettings m_linkedGraph;
    /**
     * The combo this graph charts. forLeg clears it, so a leg copy charts the leg's contract
     * alone.
     */
    private transient Contract2 m_comboContract;
    /**
     * Transient and set at run time through setSource, which also binds m_contract.
     */
    private transient ChartSource m_source;
    private SourceKind m_sourceKind;
    private String m_symbol;
    private String m_exchange;
    private String m_localSymbol;
    /**
     * Kept as text and refreshed by setContract. getContract(ClientApp) and getConidExchange parse
     * it back when no contract is bound.
     */
    private String m_conid;
    private String m_title;
    /**
     * The second choice in getDescription, after the title.
     */
    private String m_label;

    /**
     * setTimeStep, setStep and setPeriodBoundaries all write this field; adjustStep falls back to
     * it.
     */
    private TimeStep m_timeStep;
    private TimePeriod m_timePeriod;
    private boolean m_autoTimePeriod;
    private SeriesType m_seriesType;
    private AxisSelection m_axisSelection = AxisSelection.SINGLE;
    private ScaleType m_scaleType = ScaleType.AUTO;
    private double m_priceScale;

    /** Daily interval left out of intraday charts, in milliseconds from the session start. */
    private boolean m_useIgnoredInterval;
    /**
     * Start and end of the ignored interval; they only matter while m_useIgnoredInterval is set.
     */
    private long m_ignoreStart;
    private long m_ignoreEnd;

    private boolean m_volumeShown;
    private boolean m_volumeOverlayShown;
    private boolean m_showLabels;
    private boolean m_showBorder;
    private boolean m_showCrosshairLabel;
    private boolean m_showLastValue;
    private boolean m_showPriceMarker;
    private boolean m_showExtendedHours;
    private boolean m_showGrid;
    private boolean m_showAverage;
    private boolean m_showSessionBreaks;
    private boolean m_showGaps;
    private boolean m_showTooltips = true;
    private boolean m_scaleArrows;
    private boolean m_customWindowFlag;
    private boolean m_sharedIndicatorColors;
    private boolean m_quotePanelCollapsed;
    private boolean m_timeSales;
    private boolean m_intraday;
    /** The tape filters a time and sales query for this graph applies. */
    private transient TapeFilterState m_filterState;
    /** The trade and quote kinds and filter actions a time and sales query for this graph asks for. */
    private transient TapeFilterParameters m_filterParameters;
    /** The kind of ticks (trades, quotes) a price history query of this copy of the graph asks for. */
    private transient TimeFlags m_timeFlags;
    private boolean m_readOnly;
    private boolean m_hollow;
    private boolean m_fastUpdate;
    private boolean m_stepLocked;
    private boolean m_flagged;
    private boolean m_positionFlag;
    private boolean m_excluded;
    private boolean m_derived;
    /**
     * Starts true, so new graphs take the default indicator colors.
     */
    private boolean m_defaultIndicatorColors = true;
    /**
     * Created with the graph, so getIndicatorGraphSettings can call getOrCreate without a null
     * check. Clones share this map, because cloneData copies only the composite data.
     */
    private TwsIndicatorGraphSettingsMap m_indicatorSettings = new TwsIndicatorGraphSettingsMap();

    public TwsGraphSettings() {
    }

    /** @param main true for the chart's main graph, the one the chart is opened on */
    public TwsGraphSettings(boolean main) {
        // Every other field keeps its default. The flag decides whether setSource renames the
        // graph and whether GraphKeyOrder sorts it first.
        m_main = main;
    }

    /** The key a chart stores a graph of this name, bar size and variant under. */
    public static GraphKey createKey(String keySource, BarSize barSize, int keyVariant) {
        return new GraphKey(keySource, barSize, keyVariant);
    }

    @Override
    public TwsGraphSettings clone() {
        try {
            // A shallow copy: object fields, including the indicator map, the display options and
            // the plotted-unit set, point to the same objects as the original's. cloneData then
            // detaches the composite data.
            return (TwsGraphSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies the parts of the graph a clone would otherwise share with the original. */
    public void cloneData() {
        if (m_compositeData != null) {
            // Swaps the shared reference for an independent copy, so changing a copy's legs leaves
            // the original alone.
            m_compositeData = m_compositeData.copy();
        }
    }

    /** Short text for the log: key, main and active flags, contract. */
    public String describe() {
        // A graph with key K that is main and active, with contract C, prints as "K main active
        // C"; with no contract the last part is left out.
        return getKey() + (m_main ? " main" : "") + (m_active ? " active" : " inactive")
                + (m_contract != null ? " " + m_contract : "");
    }

    @Override
    public String toString() {
        return describe();
    }

    /** @return the key built from the current name, bar size and variant */
    public GraphKey getKey() {
        // Computed on each call, not cached, so it follows later calls to setName and setBarSize;
        // the key a graph is filed under therefore moves with those fields.
        return createKey(getKeySource(), getBarSize(), getKeyVariant());
    }

    public GraphKey getId() {
        return getKey();
    }

    public GraphKey getGraphKey() {
        return getKey();
    }

    public String getName() {
        return m_name;
    }

    public String getKeySource() {
        // The name is the text part of the key.
        return m_name;
    }

    /** The key the graph's settings are found under (the graph key as text). */
    public String getSettingsKey() {
        return String.valueOf(getKey());
    }

    public void setName(String name) {
        // Null becomes empty, so getKey never builds a key from a null name.
        m_name = name == null ? "" : name;
    }

    public SourceSettings getSourceSettings() {
        // Returns the bar size, typed as SourceSettings.
        return m_barSize;
    }

    /**
     * The same value as getKeyVariant, under another name.
     */
    public int getCalculationInput() {
        return m_keyVariant;
    }

    public int getKeyVariant() {
        return m_keyVariant;
    }

    public BarSize getBarSize() {
        return m_barSize;
    }

    public void setBarSize(BarSize barSize) {
        m_barSize = barSize;
    }

    public boolean isMain() {
        return m_main;
    }

    public boolean isPrimary() {
        return m_main;
    }

    public boolean isAdditional() {
        return m_additional;
    }

    public boolean isActive() {
        return m_active;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }

    public boolean isEnabled() {
        // Reads the same flag as isActive.
        return m_active;
    }

    public boolean isDebugQuery() {
        return m_debugQuery;
    }

    public void setDebugQuery(boolean debugQuery) {
        m_debugQuery = debugQuery;
    }

    public Contract2 getContract() {
        return m_contract;
    }

    public void setContract(Contract2 contract) {
        m_contract = contract;
        // The conid is derived here so the saved text stays in step with the contract; a null
        // contract clears it too.
        m_conid = contract == null ? null : String.valueOf(contract.getConid());
    }

    public String getContractKey() {
        return m_contractKey;
    }

    public void setContractKey(String contractKey) {
        m_contractKey = contractKey;
    }

    /** @return true for a graph not bound to a contract yet, as in a template */
    public boolean isUnbound() {
        // Also true for a graph known only by its conid, until getContract(ClientApp) resolves it.
        return m_contract == null;
    }

    /** @return true when the graph charts this contract */
    public boolean matchesContract(Contract2 contract) {
        // An unbound graph or a null argument never matches; otherwise the result is
        // Contract2.equals.
        return m_contract != null && m_contract.equals(contract);
    }

    /** @return true when the graph charts a contract of this symbol */
    public boolean matchesSymbol(String symbol) {
        // Compares with the bound contract's symbol, not m_symbol, so an unbound graph never
        // matches.
        return m_contract != null && symbol != null && symbol.equals(m_contract.getSymbol());
    }

    /** @return the contracts of a composite graph, or null for a graph of one contract */
    public CompositeChartContractData getCompositeData() {
        return m_compositeData;
    }

    public boolean isComposite() {
        return m_compositeData != null;
    }

    /** @return true when the graph charts a custom spread */
    public boolean isCustomSpread() {
        // Decided by the runtime type of the source, so no separate flag is needed to mark a
        // spread graph.
        return m_source instanceof SpreadChartSource;
    }

    /** @return the spread source of the graph, or null when it charts no custom spread */
    public SpreadChartSource getSpreadHolder() {
        // The cast is guarded by isCustomSpread, so it cannot fail.
        return isCustomSpread() ? (SpreadChartSource) m_source : null;
    }

    public TwsGraphSettings getLinkedGraph() {
        return m_linkedGraph;
    }

    public Contract2 getComboContract() {
        return m_comboContract;
    }

    public void setComboContract(Contract2 comboContract) {
        m_comboContract = comboContract;
    }

    public ChartSource getSource() {
        return m_source;
    }

    /** The graph charts the source: its contract is the source's primary contract, when it has one. */
    public void setSource(ChartSource source) {
        m_source = source;
        // PRIMARY gives at most the first contract. A null source gives an empty array, which
        // leaves the contract as it was.
        jclient.Contract2[] contracts = source == null ? new jclient.Contract2[0] : source.getContracts(ContractSelector.PRIMARY);
        // A source with no contracts, or with a null first contract, keeps the old contract and
        // name.
        if (contracts.length > 0 && contracts[0] != null) {
            setContract(contracts[0]);
            // Only the main graph is renamed. Since the name feeds getKey, its key changes too:
            // binding a contract with symbol AAPL renames the graph to AAPL.
            if (m_main) {
                // the main graph is named by its contract: the chart's trendlines are shared under it (TwsChartSettings.createShareKey)
                setName(m_contract.getSymbol());
            }
        }
    }

    /** @return true when the graph charts this source */
    public boolean hasSource(ChartSource source) {
        // Uses the source's own equals, so two SpreadChartSource wrappers of equal spreads match.
        return m_source != null && m_source.equals(source);
    }

    public void setSourceKind(SourceKind sourceKind) {
        m_sourceKind = sourceKind;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String getLocalSymbol() {
        return m_localSymbol;
    }

    /** The format of the graph's prices (its contract's market rules). */
    private jmarketrules.FilterOptions m_priceFormat;

    public jmarketrules.FilterOptions getPriceFormat() {
        return m_priceFormat;
    }

    public void setPriceFormat(jmarketrules.FilterOptions priceFormat) {
        m_priceFormat = priceFormat;
    }

    /** Whether the graph charts a spread, and the names of its series. */
    public SpreadSettings getSpreadSettings() {
        // A new view on each call; it reads this graph's flags when asked, so it always sees the
        // current values.
        return new SpreadSettings(this);
    }

    public void setSymbol(String symbol) {
        m_symbol = symbol;
    }

    public void setExchange(String exchange) {
        m_exchange = exchange;
    }

    public void setLocalSymbol(String localSymbol) {
        m_localSymbol = localSymbol;
    }

    public void setConid(String conid) {
        // Sets only the saved conid; a bound contract still takes priority in getConidExchange.
        m_conid = conid;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getLabel() {
        return m_label;
    }

    public TimeStep getTimeStep() {
        return m_timeStep;
    }

    public void setTimeStep(TimeStep timeStep) {
        m_timeStep = timeStep;
    }

    public void setStep(TimeStep timeStep) {
        setTimeStep(timeStep);
    }

    public TimePeriod getTimePeriod() {
        return m_timePeriod;
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        m_timePeriod = timePeriod;
    }

    public boolean isAutoTimePeriod() {
        return m_autoTimePeriod;
    }

    public void setAutoPeriod(boolean autoPeriod) {
        m_autoTimePeriod = autoPeriod;
    }

    public SeriesType getSeriesType() {
        return m_seriesType;
    }

    public void setSeriesType(SeriesType seriesType) {
        m_seriesType = seriesType;
    }

    /**
     * Sets the step the graph's bars are cut at (PeriodBoundaries.forPeriod/DEFAULT give it): the
     * graph's time step, which TwsChartSettings and ChartContext read through getTimeStep.
     */
    public void setPeriodBoundaries(TimeStep periodBoundaries) {
        m_timeStep = periodBoundaries;
    }

    public AxisSelection getAxisSelection() {
        return m_axisSelection;
    }

    public boolean isAutoScale() {
        // Any scale type other than AUTO, that is FIXED, counts as not automatic.
        return m_scaleType == ScaleType.AUTO;
    }

    public double getPriceScale() {
        return m_priceScale;
    }

    public void setUseIgnoredInterval(boolean useIgnoredInterval) {
        m_useIgnoredInterval = useIgnoredInterval;
    }

    public boolean isIgnoreTimeEnabled() {
        return m_useIgnoredInterval;
    }

    public long getIgnoredIntervalStart() {
        return m_ignoreStart;
    }

    public void setIgnoredIntervalStart(long start) {
        m_ignoreStart = start;
    }

    public long getIgnoredIntervalEnd() {
        return m_ignoreEnd;
    }

    public void setIgnoredIntervalEnd(long end) {
        m_ignoreEnd = end;
    }

    public long getIgnoreStart() {
        return m_ignoreStart;
    }

    public long getIgnoreEnd() {
        return m_ignoreEnd;
    }

    public boolean isVolumeShown() {
        return m_volumeShown;
    }

    public void setVolumeShown(boolean volumeShown) {
        m_volumeShown = volumeShown;
    }

    public boolean isShowVolume() {
        return m_volumeShown;
    }

    public void setShowVolume(boolean showVolume) {
        m_volumeShown = showVolume;
    }

    public boolean isVolumeOverlayShown() {
        return m_volumeOverlayShown;
    }

    public void setShowLabels(boolean showLabels) {
        m_showLabels = showLabels;
    }

    public void setShowBorder(boolean showBorder) {
        m_showBorder = showBorder;
    }

    public void setShowCrosshairLabel(boolean showCrosshairLabel) {
        m_showCrosshairLabel = showCrosshairLabel;
    }

    public void setShowLastValue(boolean showLastValue) {
        m_showLastValue = showLastValue;
    }

    public void setShowPriceMarker(boolean showPriceMarker) {
        m_showPriceMarker = showPriceMarker;
    }

    public void setShowExtendedHours(boolean showExtendedHours) {
        m_showExtendedHours = showExtendedHours;
    }

    public boolean isShowGrid() {
        return m_showGrid;
    }

    public boolean isShowAverage() {
        return m_showAverage;
    }

    public boolean isShowSessionBreaks() {
        return m_showSessionBreaks;
    }

    public boolean isShowGaps() {
        return m_showGaps;
    }

    public boolean isShowTooltips() {
        return m_showTooltips;
    }

    public void setScaleArrows(boolean scaleArrows) {
        m_scaleArrows = scaleArrows;
    }

    public void setCustomWindowFlag(boolean customWindowFlag) {
        m_customWindowFlag = customWindowFlag;
    }

    public boolean isSharedIndicatorColors() {
        return m_sharedIndicatorColors;
    }

    public void setSharedIndicatorColors(boolean shared) {
        m_sharedIndicatorColors = shared;
    }

    public boolean isQuotePanelCollapsed() {
        return m_quotePanelCollapsed;
    }

    public void setTimeSales(boolean timeSales) {
        m_timeSales = timeSales;
    }

    public void setIntraday(boolean intraday) {
        m_intraday = intraday;
    }

    /**
     * Stores the given state object as it is; TapeFilterState.copy is there for callers that need
     * a separate one.
     */
    public void setFilterState(TapeFilterState filterState) {
        m_filterState = filterState;
    }

    public boolean isReadOnly() {
        return m_readOnly;
    }

    public boolean isHollow() {
        return m_hollow;
    }

    public boolean isFastUpdate() {
        return m_fastUpdate;
    }

    /** @return true when the graph keeps its time step when the chart's step changes */
    public boolean isStepLocked() {
        return m_stepLocked;
    }

    public boolean isFlagged() {
        return m_flagged;
    }

    /** @return true when the graph shows the position held in its contract */
    public boolean hasPositionFlag() {
        return m_positionFlag;
    }

    /** @return true when the liquid hours filter leaves the graph out */
    public boolean isExcluded() {
        return m_excluded;
    }

    /** @return true for a graph computed from other graphs */
    public boolean isDerived() {
        return m_derived;
    }

    /** @return true when the indicators of the graph take the default colors */
    public boolean usesDefaultIndicatorColors() {
        return m_defaultIndicatorColors;
    }

    /** @return the saved look of the graph's indicator series, by series key */
    public TwsIndicatorGraphSettingsMap getIndicatorSettings() {
        return m_indicatorSettings;
    }

    /** @return the saved look of one indicator series, made first when there is none */
    public TwsIndicatorGraphSettings getIndicatorGraphSettings(String seriesKey) {
        return m_indicatorSettings.getOrCreate(seriesKey);
    }

    /**
     * @return true when the graph's data can be used: a graph without composite data, or whose
     *     composite data is inactive, is ready; an active composite is ready once its own data is
     *     (the rule solleza.calculators.BaseCalculator.isReady applies)
     */
    public boolean isReady() {
        // Examples: with no composite, true; with a composite holding only its first contract
        // (inactive), true; with an active composite whose own isReady is false, false.
        return m_compositeData == null || !m_compositeData.isActive() || m_compositeData.isReady();
    }

    /**
     * @return true when the graph is bound to its contract, so the contract's details (symbol,
     *     exchange, price format) are known; otherwise they are resolved from getConidExchange()
     */
    public boolean hasContractDetails() {
        return m_contract != null;
    }

    public TapeFilterParameters getFilterParameters() {
        return m_filterParameters;
    }

    public void setFilterParameters(TapeFilterParameters filterParameters) {
        m_filterParameters = filterParameters;
    }

    public TimeFlags getTimeFlags() {
        return m_timeFlags;
    }

    /** What the graph shows of its contract (trades, quotes, the account's values); saved with the graph. */
    private solleza.settings.WhatToShow m_whatToShow;

    public void setWhatToShow(solleza.settings.WhatToShow whatToShow) {
        m_whatToShow = whatToShow;
    }

    /** @return a copy of the graph that asks for the given kind of ticks; this graph is not changed */
    /** Whether the graph charts a combo (its combo contract has legs). */
    public boolean isCombo() {
        // A combo contract must be present and must report isCombo; a plain contract stored here
        // does not make the graph a combo.
        return m_comboContract != null && m_comboContract.isCombo();
    }

    /** The combo the graph charts (its getLegs() gives the legs); null when none. */
    public Contract2 getComboInfo() {
        return m_comboContract;
    }

    /** A copy of the settings charting the leg's contract alone. */
    public TwsGraphSettings forLeg(jalrorio.ComboLeg leg) {
        // clone and then cloneData, so the leg copy has its own composite data. Clearing the combo
        // makes isCombo false, and setContract also replaces the conid with the leg's.
        TwsGraphSettings copy = clone();
        copy.cloneData();
        copy.setComboContract(null);
        copy.setContract(leg.getContract());
        return copy;
    }

    public TwsGraphSettings withTimeFlags(TimeFlags timeFlags) {
        // The same clone-then-cloneData pattern; only the tick kind differs, so the original keeps
        // its time flags.
        TwsGraphSettings copy = clone();
        copy.cloneData();
        copy.m_timeFlags = timeFlags;
        return copy;
    }
    /** A graph's data request as the chart asks for it: live requests keep receiving updates. */
    public static final class Request {
        /**
         * Fixed when getRequest builds the request, so a later setLive call does not change a
         * request already made.
         */
        private final boolean live;

        Request(boolean live) {
            this.live = live;
        }

        public boolean isLive() {
            return live;
        }
    }

    /**
     * New graphs ask for live data until setLive(false) is called.
     */
    private boolean m_live = true;
    private boolean m_stepped;

    /** Whether the graph's line is drawn in steps (bar to bar) rather than point to point. */
    public boolean isStepped() {
        return m_stepped;
    }

    public void setStepped(boolean stepped) {
        m_stepped = stepped;
    }
    private boolean m_compareIndex;
    private boolean m_compareToIndex;

    /** The graph compares the chart with another contract (an index or a stock). */
    public boolean isCompareIndex() {
        return m_compareIndex;
    }

    public void setCompareIndex(boolean compareIndex) {
        m_compareIndex = compareIndex;
    }

    /** The compared contract is an index chosen in the compare-to-index list. */
    public boolean isCompareToIndex() {
        return m_compareToIndex;
    }

    public void setCompareToIndex(boolean compareToIndex) {
        // Comparing to an index implies a comparison, so this also sets m_compareIndex; switching
        // it off leaves m_compareIndex as it was.
        m_compareToIndex = compareToIndex;
        if (compareToIndex) {
            m_compareIndex = true;
        }
    }
    private String m_barStyle;

    /** How the graph's bars are drawn (the name of the style). */
    public String getBarStyle() {
        return m_barStyle;
    }

    public void setBarStyle(String barStyle) {
        m_barStyle = barStyle;
    }

    private transient Study m_study;
    /**
     * Starts empty. setPlotting recreates it when it is null, and isPlotting treats null as
     * plotting nothing.
     */
    private transient java.util.Set<jclient.record.MarketDataUnit> m_plotted = java.util.EnumSet.noneOf(jclient.record.MarketDataUnit.class);

    public String getDescription() {
        // The candidates are passed title first, then label, then name.
        return jutils.ArrayUtils.firstNonEmpty(new String[] { m_title, m_label, m_name });
    }

    /** Volume is drawn over the graph's bars. */
    public boolean hasOverlay() {
        return m_volumeOverlayShown;
    }

    /** The graph shows labels or indicators that the legend lists. */
    public boolean needsLegend() {
        // A graph with no labels still needs a legend as soon as any indicator setting exists.
        return m_showLabels || !m_indicatorSettings.isEmpty();
    }

    /** The graph's contract; one known only by conid is looked up in the session's contracts. */
    public Contract2 getContract(jclient.ClientApp app) {
        // The lookup runs only when no contract is bound, a non-empty conid is saved and an app is
        // given.
        if (m_contract == null && m_conid != null && !m_conid.isEmpty() && app != null) {
            try {
                // A found contract is kept in m_contract, so later calls return it without a
                // lookup; m_conid is left as it was.
                Contract2 found = app.getContractCache().getContract(Integer.parseInt(m_conid));
                if (found != null) {
                    m_contract = found;
                }
            } catch (NumberFormatException e) {
                // A conid that is not a number returns the contract, which is still null.
                return m_contract;
            }
        }
        return m_contract;
    }

    public ChartSource getSource(solleza.ChartHost host) {
        // Never null: an unset source becomes ChartSource.NONE, so visitors can run on the result
        // directly.
        return m_source != null ? m_source : ChartSource.NONE;
    }

    /** The format of the graph's prices: the one set on the graph, else its contract's market rules. */
    public jmarketrules.FilterOptions getFilterOptions(solleza.ChartHost host) {
        // With no price format and no bound contract, this uses the formatter of Contract2.EMPTY,
        // through getContractFor.
        return m_priceFormat != null ? m_priceFormat : getContractFor(host).getPriceFormatter();
    }

    /** The multiplier of the graph's contract, that values are shown multiplied by when the display options say so. */
    public double getMultiplier(solleza.ChartHost host) {
        // With no contract bound, this is the multiplier of Contract2.EMPTY.
        return getContractFor(host).getMultiplier();
    }

    public Contract2 getContractFor(solleza.ChartHost host) {
        // Returning Contract2.EMPTY instead of null lets getMultiplier and getFilterOptions chain
        // calls without checks.
        return m_contract != null ? m_contract : Contract2.EMPTY;
    }

    public Request getRequest() {
        return new Request(m_live);
    }

    public void setLive(boolean live) {
        m_live = live;
    }

    /** The step the graph takes when the chart's step changes: a locked graph keeps its own. */
    public TimeStep adjustStep(TimeStep step) {
        // Examples: a locked graph on 1 min asked for 5 min keeps 1 min; an unlocked one takes 5
        // min; a null step always keeps the graph's own step.
        return m_stepLocked || step == null ? m_timeStep : step;
    }

    public boolean isStudy() {
        return m_study != null;
    }

    public Study getStudy() {
        return m_study;
    }

    public void setStudy(Study study) {
        m_study = study;
    }

    /** How the graph's values are shown: in units (K, M) or plainly, times the contract's multiplier or not. */
    public static final class DisplayOptions implements DontObfuscate {
        /**
         * All five flags start false, and this class gives them getters only.
         */
        private boolean m_unitEnabled;
        private boolean m_siq;
        private boolean m_fixedUnit;
        private boolean m_multiplier;
        private boolean m_rawValues;

        /** Whether values are shown in a unit (K, M...) of the contract's format. */
        public boolean isUnitEnabled() {
            return m_unitEnabled;
        }

        /** Whether the values are sizes in the contract's quantity (its unit is not scaled to them). */
        public boolean isSiq() {
            return m_siq;
        }

        /** Whether the unit stays as it is rather than scaling to the largest value. */
        public boolean isFixedUnit() {
            return m_fixedUnit;
        }

        /** Whether values are shown times the contract's multiplier. */
        public boolean useMultiplier() {
            return m_multiplier;
        }

        /** Whether values are drawn as they come, not scaled (option model values are drawn scaled). */
        public boolean usesRawValues() {
            return m_rawValues;
        }
    }

    /**
     * Created with the graph; clone shares this object between copies.
     */
    private DisplayOptions m_displayOptions = new DisplayOptions();
    /** The indicator the graph draws; null for a graph of a contract's data. */
    private transient com.ib.support.indicator.IndicatorDefinition m_indicator;

    public DisplayOptions getDisplayOptions() {
        return m_displayOptions;
    }

    /** @return the kind of data the graph holds: its contract's (midpoints for currencies, else trades) */
    public solleza.settings.HistDataType getDataType() {
        return solleza.settings.PeriodBoundaries.getDataType(m_contract);
    }

    public boolean isIndicator() {
        // A graph counts as an indicator exactly when an indicator definition is set.
        return m_indicator != null;
    }

    public com.ib.support.indicator.IndicatorDefinition getIndicator() {
        return m_indicator;
    }

    public void setIndicator(com.ib.support.indicator.IndicatorDefinition indicator) {
        m_indicator = indicator;
    }

    /** The contract the study is computed on. */
    public Contract2 getStudyContract() {
        // The same fallback as getContractFor, without a host argument.
        return m_contract != null ? m_contract : Contract2.EMPTY;
    }

    /** Same as isPlotting (the tooltips' name). */
    public boolean hasUnit(jclient.record.MarketDataUnit unit) {
        return isPlotting(unit);
    }

    /** The graph compares with another contract (isCompareIndex). */
    public boolean isComparison() {
        return isCompareIndex();
    }

    /** The compared contract is an index (isCompareToIndex). */
    public boolean needsIndex() {
        return isCompareToIndex();
    }

    public boolean isPlotting(jclient.record.MarketDataUnit unit) {
        return m_plotted != null && m_plotted.contains(unit);
    }

    public void setPlotting(jclient.record.MarketDataUnit unit, boolean plotting) {
        // Recreated when null, so the add or remove below always has a set to work on.
        if (m_plotted == null) {
            m_plotted = java.util.EnumSet.noneOf(jclient.record.MarketDataUnit.class);
        }
        if (plotting) {
            // An EnumSet holds each unit at most once, so marking the same unit twice changes
            // nothing.
            m_plotted.add(unit);
        } else {
            m_plotted.remove(unit);
        }
    }

    /** The graph's contract as conid and exchange. */
    public jfix.ConidExchangePair getConidExchange() {
        // A bound contract wins; otherwise the saved conid is parsed, with 0 when it is missing or
        // not a number.
        int conid = m_contract != null ? m_contract.getConid() : parseConid(m_conid);
        // A stored exchange wins over the contract's, so a graph saved with an exchange keeps it
        // even after a contract on another exchange is bound.
        String exchange = m_exchange != null ? m_exchange : m_contract != null ? m_contract.getExchange() : null;
        return new jfix.ConidExchangePair(conid, exchange);
    }

    private static int parseConid(String conid) {
        try {
            // "8314" gives 8314; null or "abc" gives 0.
            return conid == null ? 0 : Integer.parseInt(conid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The key the graph is shown under. */
    public GraphKey getDisplayKey() {
        return getKey();
    }
}
