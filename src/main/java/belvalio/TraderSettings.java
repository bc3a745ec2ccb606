/*
 * Holds one configuration object for each trading tool window or feature and brings them up
 * together. init fills every field that is still null with a new instance, forces the chart
 * flavors and scale-chart options, and then passes the ClientApp to every config's init.
 * refreshConfigs later asks a fixed set of those configs to refresh. The getters hand out the
 * stored instances themselves, so callers share state with this holder. init must run before
 * refreshConfigs or before any getter result is used, because the config fields start out null.
 */
package belvalio;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.aggbook.AggBookConfig;
import feature.algotrader.AlgoConfig;
import feature.analystaction.AnalystActionConfig;
import feature.blotter.BlotterConfig;
import feature.calendars.StreetCalendarConfig;
import feature.company.fundamentals.types.FundamentalsConfig;
import feature.fx.FxConfig;
import feature.fx.matrix.FxMatrixConfig;
import feature.greekportfolio.GreekPortfolioConfig;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.lineup.DailyLineupConfig;
import feature.models.checkbalance.ModelBalanceConfig;
import feature.oats.config.OatsConfig;
import feature.optionchain.OptionChainConfig;
import feature.optionhedger.rollover.RolloverOptionsConfig;
import feature.optionhedger.write.WriteOptionsConfig;
import feature.rss.details.NewsreadConfig;
import feature.slb.SlbConfig;
import feature.spread.SpreadConfig;
import feature.spreadbuilder.OptionSpreadConfig;
import feature.yieldoptimizer.OptimizerConfig;

import lannovio.BookConfig;

import jclicktrader.ClickTraderConfig;

import jclient.TraderWindowConfig;
import jclient.ClientApp;

import jfa.ui.AdvisorValidationConfig;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

import portfolio.PortfolioConfig;

import scanner.ScannerConfig;

import trader.alert.config.AlertsConfig;
import trader.option.data.OptionTraderConfig;
import trader.order.entry.OrderTicketConfig;
import trader.permticket.PersistentOrderTicketConfig;
import trader.quotedetails.QuoteDetailsConfig;
import trader.quotematrix.QuoteMatrixConfig;
import trader.rebalance.data.RebalanceConfig;

import obtator.jutils.DebugFlags;

public class TraderSettings {
    /**
     * Every config field starts null and is filled by init only while it is still null. An
     * instance already set before init is kept as it is and only gets initialized with the client.
     */
    private ScannerConfig m_scannerConfig;
    private TraderWindowConfig m_traderWindowConfig;
    private OptionTraderConfig m_optionTraderConfig;
    private ClickTraderConfig m_clickTraderConfig;
    /**
     * Exposed through getBookConfig, a name that does not match the field.
     */
    private BookConfig m_bookTraderConfig;
    private RebalanceConfig m_rebalanceConfig;
    private AlertsConfig m_alertsConfig;
    /**
     * The three chart fields share the ChartWindowConfig type and differ only by the flavor and
     * options that init forces on them: REGULAR here, THUMBNAIL for the thumbnail field and
     * SCALE_TRADER for the scale field.
     */
    private ChartWindowConfig m_chartConfig;
    private ChartWindowConfig m_thumbChartConfig;
    private ChartWindowConfig m_scaleChartConfig;
    private SpreadConfig m_spreadConfig;
    private OatsConfig m_oatsConfig;
    private FxConfig m_fxConfig;
    private BasketConfig m_basketConfig;
    private BlotterConfig m_blotterConfig;
    /**
     * Returned by getGreekPortfolioConfig.
     */
    private GreekPortfolioConfig m_greekScannerConfig;
    private FundamentalsConfig m_fundamentalsConfig;
    private PortfolioConfig m_portfoiloConfig;
    private IntegratedTicketConfig m_integratedTicketConfig;
    /**
     * Returned by getAlgoConfig.
     */
    private AlgoConfig m_algoTraderConfig;
    private OrderTicketConfig m_orderTicketConfig;
    private SlbConfig m_slbConfig;
    /**
     * Returned by getOptimizerConfig and built as an OptimizerConfig.
     */
    private OptimizerConfig m_maximizerConfig;
    private RolloverOptionsConfig m_rolloverOptionsConfig;
    private WriteOptionsConfig m_writeOptionsConfig;
    private QuoteMatrixConfig m_quoteMatrixConfig;
    private QuoteDetailsConfig m_quoteDetailsConfig;
    private StreetCalendarConfig m_streetCalendarConfig;
    private AggBookConfig m_aggBookConfig;
    /**
     * Returned by getNewsreadConfig.
     */
    private NewsreadConfig m_newsDetailsConfig;
    private PersistentOrderTicketConfig m_persistentOrderTicketConfig;
    private ActivityMonitorConfig m_activityMonitorConfig;
    private AnalystActionConfig m_analystActionConfig;
    private OptionChainConfig m_optionChainConfig;
    private FxMatrixConfig m_fxMatrixConfig;
    private DailyLineupConfig m_dailyLineupConfig;
    private ModelBalanceConfig m_modelBalanceConfig;
    private AdvisorValidationConfig m_advisorValidationConfig;
    private OptionSpreadConfig m_optionSpreadConfig;

    /**
     * Like every config getter below, this returns the stored instance itself, which stays null
     * until init has run.
     */
    public ScannerConfig getScannerConfig() {
        return m_scannerConfig;
    }

    public TraderWindowConfig getTraderWindowConfig() {
        return m_traderWindowConfig;
    }

    public OptionTraderConfig getOptionTraderConfig() {
        return m_optionTraderConfig;
    }

    public ClickTraderConfig getClickTraderConfig() {
        return m_clickTraderConfig;
    }

    public BookConfig getBookConfig() {
        return m_bookTraderConfig;
    }


    public AlertsConfig getAlertsConfig() {
        return m_alertsConfig;
    }

    public RebalanceConfig getRebalanceConfig() {
        return m_rebalanceConfig;
    }

    public ChartWindowConfig getChartConfig() {
        return m_chartConfig;
    }

    public ChartWindowConfig getThumbChartConfig() {
        return m_thumbChartConfig;
    }

    public ChartWindowConfig getScaleChartConfig() {
        return m_scaleChartConfig;
    }

    public SpreadConfig getSpreadConfig() {
        return m_spreadConfig;
    }

    public OatsConfig getOatsConfig() {
        return m_oatsConfig;
    }

    public FxConfig getFxConfig() {
        return m_fxConfig;
    }

    public BasketConfig getBasketConfig() {
        return m_basketConfig;
    }

    public BlotterConfig getBlotterConfig() {
        return m_blotterConfig;
    }

    public GreekPortfolioConfig getGreekPortfolioConfig() {
        return m_greekScannerConfig;
    }

    public FundamentalsConfig getFundamentalsConfig() {
        return m_fundamentalsConfig;
    }

    public PortfolioConfig getPortfolioConfig() {
        return m_portfoiloConfig;
    }

    public IntegratedTicketConfig getIntegratedTicketConfig() {
        return m_integratedTicketConfig;
    }

    public AlgoConfig getAlgoConfig() {
        return m_algoTraderConfig;
    }

    public OrderTicketConfig getOrderTicketConfig() {
        return m_orderTicketConfig;
    }

    public SlbConfig getSlbConfig() {
        return m_slbConfig;
    }

    public OptimizerConfig getOptimizerConfig() {
        return m_maximizerConfig;
    }

    public RolloverOptionsConfig getRolloverOptionsConfig() {
        return m_rolloverOptionsConfig;
    }

    public WriteOptionsConfig getWriteOptionsConfig() {
        return m_writeOptionsConfig;
    }

    public QuoteMatrixConfig getQuoteMatrixConfig() {
        return m_quoteMatrixConfig;
    }

    public QuoteDetailsConfig getQuoteDetailsConfig() {
        return m_quoteDetailsConfig;
    }

    public StreetCalendarConfig getStreetCalendarConfig() {
        return m_streetCalendarConfig;
    }

    public NewsreadConfig getNewsreadConfig() {
        return m_newsDetailsConfig;
    }

    public AggBookConfig getAggBookConfig() {
        return m_aggBookConfig;
    }

    public PersistentOrderTicketConfig getPersistentOrderTicketConfig() {
        return m_persistentOrderTicketConfig;
    }

    // guess: on until the user turns it off
    private boolean m_portfolioPromptEnabled = true;

    /** @return true when the portfolio tab is brought up while the connection is down */
    public boolean isPortfolioPromptEnabled() {
        // Returns the field directly. Unlike the config getters, it already holds a value, true,
        // from construction, so no init call is needed.
        return m_portfolioPromptEnabled;
    }

    public ActivityMonitorConfig getActivityMonitorConfig() {
        return m_activityMonitorConfig;
    }

    public AnalystActionConfig getAnalystActionConfig() {
        return m_analystActionConfig;
    }

    public OptionChainConfig getOptionChainConfig() {
        return m_optionChainConfig;
    }

    public FxMatrixConfig getFxMatrixConfig() {
        return m_fxMatrixConfig;
    }

    public DailyLineupConfig getDailyLineupConfig() {
        return m_dailyLineupConfig;
    }

    public ModelBalanceConfig getModelBalanceConfig() {
        return m_modelBalanceConfig;
    }

    public AdvisorValidationConfig getAdvisorValidationConfig() {
        return m_advisorValidationConfig;
    }

    public OptionSpreadConfig getOptionSpreadConfig() {
        return m_optionSpreadConfig;
    }


    /**
     * Needs init first, because every field dereferenced here would otherwise throw
     * NullPointerException. Twenty configs are refreshed here, with the three chart configs using
     * refreshChart instead of refresh. Others, such as rebalance, spread, OATS and basket, are not
     * touched by this method.
     */
    public void refreshConfigs() {
        m_scannerConfig.refresh();
        m_traderWindowConfig.refresh();
        m_optionTraderConfig.refresh();
        m_clickTraderConfig.refresh();
        m_bookTraderConfig.refresh();
        m_alertsConfig.refresh();
        m_fxConfig.refresh();
        m_fundamentalsConfig.refresh();
        m_quoteMatrixConfig.refresh();
        // The charts refresh in the order regular, scale, thumbnail.
        m_chartConfig.refreshChart();
        m_scaleChartConfig.refreshChart();
        m_thumbChartConfig.refreshChart();
        m_blotterConfig.refresh();
        m_integratedTicketConfig.refresh();
        m_slbConfig.refresh();
        m_newsDetailsConfig.refresh();
        m_dailyLineupConfig.refresh();
        m_modelBalanceConfig.refresh();
        m_advisorValidationConfig.refresh();
        m_optionSpreadConfig.refresh();
    }

    /**
     * Can run again on a holder that is already filled. The null checks keep the existing
     * instances, while the flavors, the scale-chart options and every config's init(client) are
     * applied again on each call.
     */
    public void init(ClientApp client) {
        if (m_scannerConfig == null) {
            m_scannerConfig = new ScannerConfig();
        }

        if (m_optionTraderConfig == null) {
            m_optionTraderConfig = new OptionTraderConfig();
        }

        if (m_clickTraderConfig == null) {
            m_clickTraderConfig = new ClickTraderConfig();
        }

        if (m_bookTraderConfig == null) {
            m_bookTraderConfig = new BookConfig();
        }

        if (m_alertsConfig == null) {
            m_alertsConfig = new AlertsConfig();
        }

        if (m_rebalanceConfig == null) {
            m_rebalanceConfig = new RebalanceConfig();
        }

        if (m_chartConfig == null) {
            m_chartConfig = new ChartWindowConfig();
        }
        // The flavor is set on every call, not only on creation, so a stored chart config always
        // ends up REGULAR.
        m_chartConfig.setFlavor(ChartFlavor.REGULAR);

        // Captured before the thumbnail config is created, because after the next step the field
        // is never null. The later choice between applyDefaults and normalize depends on whether
        // the config was new. Example: a first init with a null field gives true and leads to
        // applyDefaults; a later init gives false and leads to normalize.
        boolean newChartThumbs = m_thumbChartConfig == null;
        if (newChartThumbs) {
            m_thumbChartConfig = new ChartWindowConfig();
        }
        // Like the regular chart's flavor, this is forced on every call, whether the config was
        // just built or already existed.
        m_thumbChartConfig.setFlavor(ChartFlavor.THUMBNAIL);

        if (m_scaleChartConfig == null ) {
            m_scaleChartConfig = new ChartWindowConfig();
            // Only a freshly built scale chart gets default enabling switched off; an existing one
            // keeps its own value.
            m_scaleChartConfig.setDefaultEnabled(false);
        }
        m_scaleChartConfig.setFlavor(ChartFlavor.SCALE_TRADER);
        // These three options are reset on every init and override whatever an existing scale
        // chart config held.
        m_scaleChartConfig.setLinkEnabled(false);
        m_scaleChartConfig.setDockable(false);
        m_scaleChartConfig.setToolbarVisible(false);

        if (m_spreadConfig == null) {
            m_spreadConfig = new SpreadConfig();
        }

        if (m_oatsConfig == null) {
            m_oatsConfig = new OatsConfig();
        }

        if (m_fxConfig == null) {
            m_fxConfig = new FxConfig();
        }

        // BasketConfig, like Settings used at the end, has no import, so it resolves within
        // package belvalio.
        if (m_basketConfig == null) {
            m_basketConfig = new BasketConfig();
        }

        if (m_greekScannerConfig == null) {
            m_greekScannerConfig = new GreekPortfolioConfig();
        }

        if (m_fundamentalsConfig == null) {
            m_fundamentalsConfig = new FundamentalsConfig();
        }

        if (m_blotterConfig == null) {
            m_blotterConfig = new BlotterConfig();
        }

        if (m_portfoiloConfig == null) {
            m_portfoiloConfig = new PortfolioConfig();
        }


        if (m_traderWindowConfig == null) {
            m_traderWindowConfig = new TraderWindowConfig();
        }

        if (m_integratedTicketConfig == null) {
            m_integratedTicketConfig = new IntegratedTicketConfig();
        }

        if (m_algoTraderConfig == null) {
            m_algoTraderConfig = new AlgoConfig();
        }

        if (m_orderTicketConfig == null) {
            m_orderTicketConfig = new OrderTicketConfig();
        }

        if (m_slbConfig == null) {
            m_slbConfig = new SlbConfig();
        }

        if (m_maximizerConfig == null) {
            m_maximizerConfig = new OptimizerConfig();
        }

        if (m_rolloverOptionsConfig == null) {
            m_rolloverOptionsConfig = new RolloverOptionsConfig();
        }

        if (m_writeOptionsConfig == null) {
            m_writeOptionsConfig = new WriteOptionsConfig();
        }

        if (m_quoteMatrixConfig == null) {
            m_quoteMatrixConfig = new QuoteMatrixConfig();
        }

        if (m_quoteDetailsConfig == null) {
            m_quoteDetailsConfig = new QuoteDetailsConfig();
        }

        if (m_streetCalendarConfig == null) {
            m_streetCalendarConfig = new StreetCalendarConfig();
        }

        if (m_newsDetailsConfig == null) {
            m_newsDetailsConfig = new NewsreadConfig();
        }

        if (m_persistentOrderTicketConfig == null) {
            m_persistentOrderTicketConfig = new PersistentOrderTicketConfig();
        }

        if (m_aggBookConfig == null) {
            m_aggBookConfig = new AggBookConfig();
        }

        if (m_activityMonitorConfig == null) {
            m_activityMonitorConfig = new ActivityMonitorConfig();
        }

        if (m_analystActionConfig == null) {
            m_analystActionConfig = new AnalystActionConfig();
        }

        if (m_optionChainConfig == null) {
            m_optionChainConfig = new OptionChainConfig();
        }

        if (m_fxMatrixConfig == null) {
            m_fxMatrixConfig = new FxMatrixConfig();
        }

        if (m_dailyLineupConfig == null) {
            m_dailyLineupConfig = new DailyLineupConfig();
        }

        if (m_modelBalanceConfig == null) {
            m_modelBalanceConfig = new ModelBalanceConfig();
        }

        if (m_advisorValidationConfig == null) {
            m_advisorValidationConfig = new AdvisorValidationConfig();
        }

        if (m_optionSpreadConfig == null) {
            m_optionSpreadConfig = new OptionSpreadConfig();
        }

        // Creation is finished above, so every field is non-null from here on and every config
        // receives the same client.
        m_scannerConfig.init(client);
        m_traderWindowConfig.init(client);
        m_optionTraderConfig.init(client);
        m_clickTraderConfig.init(client);
        m_bookTraderConfig.init(client);
        m_alertsConfig.init(client);
        m_rebalanceConfig.init(client);
        m_chartConfig.init(client);
        m_thumbChartConfig.init(client);
        m_scaleChartConfig.init(client);
        m_spreadConfig.init(client);
        m_oatsConfig.init(client);
        m_fxConfig.init(client);
        m_basketConfig.init(client);
        m_oatsConfig.init(client);
        m_greekScannerConfig.init(client);
        m_fundamentalsConfig.init(client);
        m_blotterConfig.init(client);
        m_portfoiloConfig.init(client);
        m_integratedTicketConfig.init(client);
        m_algoTraderConfig.init(client);
        m_orderTicketConfig.init(client);
        m_slbConfig.init(client);
        m_maximizerConfig.init(client);
        m_rolloverOptionsConfig.init(client);
        m_writeOptionsConfig.init(client);
        m_quoteMatrixConfig.init(client);
        m_quoteDetailsConfig.init(client);
        m_streetCalendarConfig.init(client);
        m_aggBookConfig.init(client);
        m_newsDetailsConfig.init(client);
        m_persistentOrderTicketConfig.init(client);
        m_activityMonitorConfig.init(client);
        m_analystActionConfig.init(client);
        m_optionChainConfig.init(client);
        m_fxMatrixConfig.init(client);

        // Runs after the thumbnail config's init(client) above, so the config has its client
        // before defaults are applied or its stored state is normalized.
        if (newChartThumbs) {
            m_thumbChartConfig.applyDefaults();
        } else {
            m_thumbChartConfig.normalize();
        }
        // postInit on the regular chart follows its init and the thumbnail step. The four configs
        // below are initialized only after it.
        m_chartConfig.postInit();

        m_dailyLineupConfig.init(client);
        m_modelBalanceConfig.init(client);
        m_advisorValidationConfig.init(client);
        m_optionSpreadConfig.init(client);


        // With debug mode on, each init call flips the static Settings.debugToggle, so two calls
        // bring it back to its earlier value.
        if (DebugFlags.debugMode) {
            Settings.debugToggle = !Settings.debugToggle;
        }
    }
}
