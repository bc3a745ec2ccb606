/*
 * Builds TwsChartSettings objects, each holding one TwsGraphSettings, from a chart window's saved
 * configuration, and writes settings back into it. createFromConfig copies window-level options
 * into new settings, createGraphSettings builds a graph for them, and createFromSource then
 * attaches a chart source, adjusts defaults from option bits, applies series templates and stores
 * the graph under its id. findOrCreate first tries a named settings file with a single sub-chart
 * and falls back to createFromWindow; copyToConfig runs the other way, from settings to the window
 * configuration.
 */
package belvalio.chart;

import solleza.settings.ChartSettings;
import solleza.settings.PeriodBoundaries;
import solleza.settings.PresetPeriods;
import solleza.settings.SeriesType;
import solleza.settings.TimePeriod;

import java.util.ArrayList;
import java.util.List;

import jclient.ChartDefaults;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.MarketDataUnit;

import cybezo.settings.ChartWindowConfig;

import jutils.ArrayUtils;

import obtator.jutils.LaunchFlags;

public class ChartSettingsFactory {
  private ChartSettingsFactory() {
  }

  /**
   * Wraps the contract in a ChartPoint source and delegates with an options value of 0.
   */
  public static TwsChartSettings createFromWindow(Contract2 contract, ChartWindowConfig windowData) {
    return createFromSource(new ChartPoint(contract), windowData, 0);
  }

  /**
   * Order matters here: createGraphSettings derives period boundaries from the time period that
   * createFromConfig copied, and applyTemplates runs before the graph is stored under its id.
   * Option flag 4 resets the period to PresetPeriods.DEFAULT, picks PRIMARY_SERIES if the source
   * offers it and restores default period boundaries; option flag 2 turns on the chart trader.
   */
  public static TwsChartSettings createFromSource(ChartSource source, ChartWindowConfig windowData, int options) {
    boolean flag = TwsGraphSettings.FLAG;
    TwsChartSettings settings = createFromConfig(windowData);
    TwsGraphSettings graph = createGraphSettings(windowData, settings);
    graph.setSource(source);
    boolean enabled = SourceFeatures.supports(source, SourceFeatures.TRADING_HOURS);
    if (!flag) {
      // A source without trading-hours support can't use regular trading hours, so RTH is turned
      // off whatever the window says.
      if (!enabled) {
        settings.setUseRTH(false);
      }

      enabled = ChartDefaults.hasFlag(options, 4);
    }

    if (!flag) {
      if (enabled) {
        settings.setTimePeriodInternal(PresetPeriods.DEFAULT);
        SeriesType defaultSeries = ChartSettings.PRIMARY_SERIES;
        List available = ChartSettings.availableSeries(source, false);
        // When PRIMARY_SERIES isn't offered, the first offered series is used, so the list must
        // hold at least one entry.
        SeriesType series = available.contains(defaultSeries) ? defaultSeries : (SeriesType) available.get(0);
        graph.setSeriesType(series);
        graph.setPeriodBoundaries(PeriodBoundaries.DEFAULT);
      }

      enabled = ChartDefaults.hasFlag(options, 2);
    }

    if (enabled) {
      settings.setShowChartTrader(true);
    }

    applyTemplates(windowData, settings, graph);
    settings.getGraphs().put(graph.getId(), graph);
    return settings;
  }

  /**
   * Uses the window's current setting name to find a settings file. When that yields nothing (no
   * name, no loadable file, more than one sub-chart, or no first definition), it builds fresh
   * settings from the window instead.
   */
  public static TwsChartSettings findOrCreate(Contract2 contract, ChartWindowConfig windowData) {
    TwsChartSettings settings = parseSettings(windowData.getSettingPath(windowData.getSettingName()), contract);
    if (!TwsGraphSettings.FLAG && null == settings) {
      settings = createFromWindow(contract, windowData);
    }

    return settings;
  }

  /**
   * Window-level options come from the configuration, but the graph options come from a clone of
   * source rather than from the window.
   */
  public static TwsChartSettings cloneSettings(TwsGraphSettings source, ChartWindowConfig windowData) {
    TwsChartSettings settings = createFromConfig(windowData);
    TwsGraphSettings graph = source.clone();
    settings.getGraphs().put(graph.getId(), graph);
    return settings;
  }

  /**
   * Like createFromSource, but without a chart source, option flags or series templates.
   */
  public static TwsChartSettings createDefault(ChartWindowConfig windowData) {
    TwsChartSettings settings = createFromConfig(windowData);
    TwsGraphSettings graph = createGraphSettings(windowData, settings);
    settings.getGraphs().put(graph.getId(), graph);
    return settings;
  }

  /**
   * Copies settings and graph state into the window configuration. An AUTOMATIC time period is not
   * written, so the last explicit period stays stored next to the auto flag. Legend visibility is
   * written only when the legend isn't shown automatically.
   */
  public static void copyToConfig(TwsChartSettings settings, TwsGraphSettings graph, ChartWindowConfig windowData) {
    boolean flag = TwsGraphSettings.FLAG;
    windowData.setAutoTimePeriod(settings.isAutoTimePeriod());
    if (!flag) {
      if (TimePeriod.AUTOMATIC != settings.getTimePeriod()) {
        windowData.setTimePeriod(settings.getTimePeriod());
      }

      windowData.setDynamic(settings.isDynamic());
      windowData.setUseRTH(settings.isUseRTH());
      windowData.setForceUserTimeZone(settings.isForceUserTimeZone());
      windowData.setShowConstantBar(settings.isShowConstantBar());
      windowData.setNumberOfConstantBar(settings.getNumberOfConstantBar());
      // The volume subplot height is looked up under the same "Volume" label that createFromConfig
      // uses to register the volume graph.
      windowData.setVolumeHeight(settings.getSubplotHeight("Volume"));
      windowData.setAutoScale(graph.isAutoScale());
      windowData.setShowGrid(graph.isShowGrid());
      windowData.setShowAverage(graph.isShowAverage());
      windowData.setShowSessionBreaks(graph.isShowSessionBreaks());
      windowData.setShowGaps(graph.isShowGaps());
      windowData.setShowTooltips(graph.isShowTooltips());
      windowData.setBarStyle(graph.getBarStyle());
      windowData.setPriceScale(graph.getPriceScale());
    }

    if (!flag) {
      if (!settings.isAutoShowLegend()) {
        windowData.setLegendShown(settings.isLegendShown());
      }

      windowData.setShowDividend(settings.isShowDividend());
      windowData.setShowCashDividendIndicator(settings.isShowCashDividendIndicator());
      windowData.setShowNews(settings.isShowNews());
      windowData.setShowExtendedSeries(settings.isShowExtendedSeries());
      windowData.setShowVwapOnBar(settings.isShowVwapOnBar());
      windowData.setHighlightBidAsk(settings.isHighlightBidAsk());
      windowData.setHighlightCursorPrice(settings.isHighlightCursorPrice());
      windowData.setHighlightHighLow(settings.isHighlightHighLow());
      windowData.setHighlightLast(settings.isHighlightLast());
      windowData.setLogPriceAxis(settings.isLogPriceAxis());
    }

  }

  /**
   * Copies window-level options into a new TwsChartSettings; the graph is built separately by
   * createGraphSettings. With auto time period on, the internal period becomes
   * TimePeriod.AUTOMATIC; otherwise the window's stored internal period is used. The separate time
   * period is copied in both cases.
   */
  public static TwsChartSettings createFromConfig(ChartWindowConfig windowData) {
    boolean flag = TwsGraphSettings.FLAG;
    TwsChartSettings settings = new TwsChartSettings();
    settings.setWindowConfig(windowData);
    settings.setAutoTimePeriod(windowData.isAutoTimePeriod());
    boolean auto = windowData.isAutoTimePeriod();
    if (!flag) {
      if (auto) {
        settings.setTimePeriodInternal(TimePeriod.AUTOMATIC);
        if (flag) {
          settings.setTimePeriodInternal(windowData.getInternalTimePeriod());
        }
      } else {
        settings.setTimePeriodInternal(windowData.getInternalTimePeriod());
      }
    }

    settings.setTimePeriod(windowData.getTimePeriod());
    settings.setRightMargin(windowData.getRightMargin());
    settings.setSubChartDivider(windowData.getSubChartDivider());
    settings.hasVolumeGraph(windowData.hasVolumeGraph());
    settings.setTemplateName(windowData.getTemplateName());
    settings.addGraphByLabel("Volume", windowData.getVolumeGraph());
    settings.setShowTrades(windowData.isShowTrades());
    settings.setShowButtonsPanel(windowData.isShowButtonsPanel());
    settings.setShowPriorClose(windowData.isShowPriorClose());
    settings.setShowQuotePanel(windowData.isShowQuotePanel());
    settings.setShowQuoteZone(windowData.isShowQuoteZone());
    settings.setGraphs(windowData.getGraphs());
    settings.setShowPositionIndicator(windowData.isShowPositionIndicator());
    settings.setShowNews(windowData.isShowNews());
    settings.setShowLegend(windowData.isShowLegend());
    settings.setShowButtonsPanel(windowData.isShowButtonsPanel());
    settings.setShowChartTrader(windowData.isShowChartTrader());
    settings.setShowVwapOnBar(windowData.isVwapOnBar());
    settings.setHighlightLast(windowData.isHighlightLast());
    settings.setHighlightBidAsk(windowData.isHighlightBidAsk());
    settings.setHighlightHighLow(windowData.isHighlightHighLow());
    settings.setHighlightCursorPrice(windowData.isHighlightCursorPrice());
    settings.setShowDividend(windowData.isShowDividend());
    settings.setShowCashDividendIndicator(windowData.isShowCashDividendIndicator());
    // The window stores a disabled flag, so it is inverted into the enable setting.
    boolean orderLabel = !flag ? !windowData.isOrderLabelDisabled() : windowData.isOrderLabelDisabled();
    settings.setEnableOrderLabel(orderLabel);
    settings.setLogPriceAxis(windowData.isLogPriceAxis());
    settings.setShowBarZone(windowData.isShowBarZone());
    settings.setShowVerticalScrollbar(windowData.isShowVerticalScrollbar());
    settings.setShowCrosshair(windowData.isShowCrosshair());
    settings.setGraphsVisible(windowData.isGraphsVisible());
    // When LaunchFlags.enabled is set, each call toggles the static TwsGraphSettings.FLAG, which
    // the other methods here read to pick their branches.
    if (LaunchFlags.enabled) {
      flag = !flag;
      TwsGraphSettings.FLAG = flag;
    }

    return settings;
  }

  /**
   * Period boundaries come from the settings' time period length in milliseconds, so the period
   * must already be set on settings; display options come from the window configuration.
   */
  private static TwsGraphSettings createGraphSettings(ChartWindowConfig windowData, TwsChartSettings settings) {
    TwsGraphSettings graph = new TwsGraphSettings(true);
    graph.setCustomWindowFlag(settings.isCustomWindowFlag());
    graph.setPeriodBoundaries(PeriodBoundaries.forPeriod(settings.getTimePeriod().getMillis()));
    graph.setSeriesType(windowData.getSeriesType());
    graph.setShowLabels(windowData.isShowLabels());
    graph.setShowBorder(windowData.isShowBorder());
    graph.setShowCrosshairLabel(windowData.isShowCrosshairLabel());
    graph.setShowLastValue(windowData.isShowLastValue());
    graph.setShowPriceMarker(windowData.isShowPriceMarker());
    graph.setShowExtendedHours(windowData.isShowExtendedHours());
    return graph;
  }

  /**
   * Chooses which series the graph gets and passes them to ChartDefaults.SERIES_APPLIER. Read-only
   * graphs, graphs plotting the default midpoint and derived graphs are left unchanged. The three
   * standard series form the default list. Each series enabled in the window that isn't already
   * the window's main series type goes into the optional list. Extended and auxiliary series are
   * considered only when the graph's contract supports extended series.
   */
  private static void applyTemplates(ChartWindowConfig windowData, TwsChartSettings settings, TwsGraphSettings graph) {
    boolean flag = TwsGraphSettings.FLAG;
    int count = graph.isReadOnly() ? 1 : 0;
    if (!flag) {
      if (count != 0) {
        return;
      }

      count = graph.isPlotting(MarketDataUnit.DEFAULT_PLOT_MIDPOINT) ? 1 : 0;
    }

    if (!flag) {
      if (count != 0) {
        return;
      }

      count = graph.isDerived() ? 1 : 0;
    }

    if (!flag) {
      if (count != 0) {
        return;
      }

      count = 3;
    }

    // On this path count is 3, one slot for each default series.
    SeriesType[] defaults = new SeriesType[count];
    defaults[0] = ChartSettings.PRIMARY_SERIES;
    defaults[1] = ChartSettings.SECONDARY_SERIES;
    defaults[2] = ChartSettings.TERTIARY_SERIES;
    List defaultList = ArrayUtils.asList(defaults);
    ArrayList optional = new ArrayList();
    boolean enabled = windowData.isPrimarySeriesEnabled();
    if (!flag) {
      if (enabled && windowData.getSeriesType() != ChartSettings.PRIMARY_SERIES) {
        optional.add(ChartSettings.PRIMARY_SERIES);
      }

      enabled = windowData.isSecondarySeriesEnabled();
    }

    if (!flag) {
      if (enabled && windowData.getSeriesType() != ChartSettings.SECONDARY_SERIES) {
        optional.add(ChartSettings.SECONDARY_SERIES);
      }

      enabled = windowData.isTertiarySeriesEnabled();
    }

    if (!flag) {
      if (enabled && windowData.getSeriesType() != ChartSettings.TERTIARY_SERIES) {
        optional.add(ChartSettings.TERTIARY_SERIES);
      }

      enabled = graph.getContract().supportsExtendedSeries();
    }

    if (!flag) {
      if (!enabled) {
        ChartDefaults.SERIES_APPLIER.apply(settings, graph, defaultList, optional);
        return;
      }

      enabled = windowData.isExtendedSeriesEnabled();
    }

    if (!flag) {
      if (enabled) {
        optional.add(ChartSettings.EXTENDED_SERIES);
      }

      enabled = windowData.isAuxiliarySeriesEnabled();
    }

    if (!flag && enabled) {
      optional.add(ChartSettings.AUXILIARY_SERIES);
    }

    ChartDefaults.SERIES_APPLIER.apply(settings, graph, defaultList, optional);
  }

  /**
   * Public form that takes the contract first; it forwards to the private overload with the
   * arguments swapped.
   */
  public static TwsChartSettings parseSettings(Contract2 contract, String name) {
    return parseSettings(name, contract);
  }

  /**
   * Returns null for a missing name or contract, when ChartWindowSetting.load yields nothing, when
   * onlyOneSubChart is false, or when there is no first definition. Otherwise the single chart
   * gets the name as its template, and its first definition is rebound to the contract before the
   * definition set is stored back.
   */
  private static TwsChartSettings parseSettings(String name, Contract2 contract) {
    if (name == null || contract == null) {
      return null;
    }

    ChartWindowSetting windowSetting = ChartWindowSetting.load(name);

    if (windowSetting == null || !windowSetting.onlyOneSubChart()) {
      return null;
    }

    TwsChartSettings settings = windowSetting.getCharts().get(0);
    settings.setTemplateName(name);

    ChartDefinitionSet definitions = settings.getDefinitionSet(ClientApp.getInstance());
    ChartDefinition definition = definitions.getFirst();

    if (definition == null) {
      return null;
    }
    definition.setContract(contract);
    settings.setDefinitionSet(definitions);
    return settings;
  }
}
