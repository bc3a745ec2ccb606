/*
 * Builds every feature factory of the client in the constructor and registers them, in a fixed
 * order, in one list that findTab, addTabListener, getTabIterator and the wintab context lookup
 * all walk. The getters return the same instances held in the fields, so callers and the list
 * share one object per feature. The price history factory is created by name through the client's
 * extensions and can be absent; it is then null and left out of the list. The grid window is
 * created here but never registered, and start starts only that grid.
 */
package trader.common.factory;

import feature.aggbook.ui.AggBookFactory;
import feature.analystaction.ui.AnalystActionFactory;
import feature.bulletin.BulletinFactory;
import feature.customerpanel.CustomerPanelFactory;
import feature.description.DescriptionFactory;
import feature.desktop.DesktopFactory;
import feature.fx.matrix.FxMatrixFactory;
import feature.integratedticket.IntegratedTicketFactory;
import feature.lineup.LineupFactory;
import feature.models.checkbalance.CheckBalanceFactory;
import feature.oats.OatsFactory;
import feature.optionchain.ui.OptionChainWindowManager;
import feature.rss.details.RssDetailsFactory;
import feature.search.ui.SearchPanelFactory;
import feature.spreadbuilder.ui.SpreadBuilderModule;
import feature.toolbox.ToolboxFactory;

import app.risk.PortfolioAnalyticsWorkspaceFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jalrotor.AccountFactory;

import lannovio.ScannerTabPanel;

import jclicktrader.ClickTraderFactory;

import jclient.ClientApp;
import jclient.ClientFeature;
import jclient.FeatureSupport;

import talrenex.ExecFactory;

import jfa.ui.JfaPanelFactory;

import jindexmeter.IndexMeterFactory;

import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabContextFactory;
import veldaren.wintab.WintabTabFilter;
import veldaren.wintab.WintabTabable;
import veldaren.wintab.grid.WintabGrid;

import jutils.ArrayUtils;

import nia.gui.GuiMenu;
import nia.gui.GuiPanel;
import nia.gui.MainGui;

import trader.alert.AlertManager;
import trader.alert.AlertStore;
import trader.exercise.ExerciseFactory;
import trader.permticket.PermTicketFactory;
import trader.quotedetails.QuoteDetailsFactory;
import trader.quotematrix.QuoteViewFactory;
import trader.rebalance.RebalanceFactory;
import trader.tab.TabFilter;
import trader.tab.TabManager;
import trader.tab.TabPanel;

import obtator.feature.welcome.StartupTrace;

/**
 * Creates and holds all feature tabs of the application.
 */
public class ApplicationFactory implements ApplicationComponents{
    /**
     * Registration order of the feature tabs; findTab returns the first match in this order, and
     * TabWindowLocator.createContext returns the first context it finds in this order. The tab
     * manager in it is taken from the client, not created here.
     */
    private final ArrayList<FeatureTab> windows = new ArrayList<>();
    private final ClientApp client;
    private final TabManager tabs;
    private final ScannerTabPanel books;
    private final ClickTraderFactory clients;
    private final ContentWindowFactory simpleWindows;
    private final IndexMeterFactory indexMeter;
    private final AccountFactory accounts;
    private final ExecFactory orders;
    private final IntegratedTicketFactory integratedTickets;
    private final ExerciseFactory exercises;
    private final AlertManager alerts;
    private final AlertStore alertHistory;
    private final RebalanceFactory rebalancer;
    private final OatsFactory oats;
    private final PortfolioAnalyticsWorkspaceFactory twsModel;
    private final MainGui guiPanels;
    private final GuiPanel guiMain;
    private final CustomerPanelFactory customerPanel;
    private final DescriptionFactory descriptions;
    private final BulletinFactory bulletins;
    private final SearchPanelFactory search;
    private final ClientFeature clientApi;

    /**
     * Null when loadPriceHistoryWindow fails; getCurrentTab hands it out as is.
     */
    private final FeatureTab priceHistoryWindow;
    private final QuoteViewFactory quotes;
    private final QuoteDetailsFactory quoteDetails;
    private final RssDetailsFactory rssDetails;
    private final JfaPanelFactory accountBalance;
    private final CheckBalanceFactory checkBalance;
    private final LineupFactory lineup;
    private final AnalystActionFactory analystActions;
    private final ToolboxFactory toolbox;

    /**
     * Created in the constructor but never passed to addWindow, so findTab, addTabListener and the
     * context lookup never see it; only start and getWintabGrid reach it.
     */
    private final WintabGrid gridWindow;
    private final GuiMenu guiLayout;
    private final AggBookFactory aggBook;
    private final OptionChainWindowManager optionChain;
    private final FxMatrixFactory fxMatrix;
    private final SpreadBuilderModule spreadBuilder;
    private final DesktopFactory desktop;
    /**
     * Initialized before the constructor body runs, while the list is still empty; its methods
     * read the list only when called, so they see every tab registered by then.
     */
    private final WintabContextFactory wintabListener = new TabWindowLocator();
    private final PermTicketFactory permTicket;
    @Override
    public TabManager getTabManager() {
        return tabs;
    }

    @Override
    public ScannerTabPanel getBook() {
        return books;
    }

    @Override
    public ClickTraderFactory getClickTrader() {
        return clients;
    }

    @Override
    public ContentWindowFactory getViewFactory() {
        return simpleWindows;
    }

    @Override
    public IndexMeterFactory getIndexMeter() {
        return indexMeter;
    }

    @Override
    public AccountFactory getAccount() {
        return accounts;
    }

    @Override
    public ExecFactory getExec() {
        return orders;
    }

    @Override
    public ExerciseFactory getExercise() {
        return exercises;
    }

    @Override
    public AlertManager getAlertManager() {
        return alerts;
    }

    @Override
    public AlertStore getAlertStore() {
        return alertHistory;
    }

    @Override
    public RebalanceFactory getRebalance() {
        return rebalancer;
    }

    @Override
    public OatsFactory getOats() {
        return oats;
    }

    @Override
    public PortfolioAnalyticsWorkspaceFactory getMessageBus() {
        return twsModel;
    }

    @Override
    public MainGui getMainGui() {
        return guiPanels;
    }

    @Override
    public ClientFeature getClient() {
        return clientApi;
    }

    /**
     * Returns the price history factory, which may be null if it could not be created.
     */
    @Override
    public FeatureTab getCurrentTab() {
        return priceHistoryWindow;
    }

    @Override
    public GuiPanel getGuiPanel() {
        return guiMain;
    }

    @Override
    public QuoteViewFactory getQuoteView() {
        return quotes;
    }

    @Override
    public QuoteDetailsFactory getQuoteDetails() {
        return quoteDetails;
    }

    @Override
    public RssDetailsFactory getRssDetails() {
        return rssDetails;
    }

    @Override
    public AnalystActionFactory getAnalystAction() {
        return analystActions;
    }

    @Override
    public DescriptionFactory getDescription() {
        return descriptions;
    }

    @Override
    public BulletinFactory getBulletin() {
        return bulletins;
    }

    @Override
    public SearchPanelFactory getSearchPanel() {
        return search;
    }

    @Override
    public OptionChainWindowManager getOptionChain() {
        return optionChain;
    }

    @Override
    public GuiMenu getGuiMenu() {
        return guiLayout;
    }

    @Override
    public CustomerPanelFactory getCustomerPanel() {
        return customerPanel;
    }

    @Override
    public ToolboxFactory getToolbox() {
        return toolbox;
    }

    @Override
    public PermTicketFactory getPermTicket() {
        return permTicket;
    }

    @Override
    public IntegratedTicketFactory getIntegratedTicket() {
        return integratedTickets;
    }

    @Override
    public AggBookFactory getAggBook() {
        return aggBook;
    }

    @Override
    public FxMatrixFactory getFxMatrix() {
        return fxMatrix;
    }

    @Override
    public LineupFactory getLineup() {
        return lineup;
    }

    @Override
    public CheckBalanceFactory getCheckBalance() {
        return checkBalance;
    }

    @Override
    public JfaPanelFactory getJfaPanel() {
        return accountBalance;
    }

    @Override
    public SpreadBuilderModule getSpreadBuilder() {
        return spreadBuilder;
    }


    @Override
    public WintabGrid getWintabGrid() {
        return gridWindow;
    }

    @Override
    public WintabContextFactory getWintabView() {
        return wintabListener;
    }

    @Override
    public DesktopFactory getDesktop() {
        return desktop;
    }

    /**
     * Creates all factories first and registers them afterwards, so the list fills only once every
     * field is set. The order of the addWindow calls fixes the iteration order; for example, tabs
     * is added first, so the context lookup asks the tab manager before any other factory.
     */
    public ApplicationFactory(ClientApp client) {
        this.client = client;
        this.tabs = client.getTabManager();
        books = new ScannerTabPanel(client);
        clients = new ClickTraderFactory(client);
        simpleWindows = new ContentWindowFactory(client);
        indexMeter = new IndexMeterFactory();
        accounts = new AccountFactory();
        orders = new ExecFactory(client);
        integratedTickets = new IntegratedTicketFactory(client);
        exercises = new ExerciseFactory(client);
        alerts = new AlertManager();
        alertHistory = new AlertStore();
        rebalancer = new RebalanceFactory(client);
        // Records a startup checkpoint between the first and second group of factories being
        // created.
        StartupTrace.mark("ApplicationFactory", "ApplicationFactory()-2");
        oats = new OatsFactory(client);
        twsModel = new PortfolioAnalyticsWorkspaceFactory(client);
        guiPanels = new MainGui();
        customerPanel = new CustomerPanelFactory(client);
        descriptions = new DescriptionFactory(client);
        bulletins = new BulletinFactory(client);
        search = new SearchPanelFactory(client);
        clientApi = FeatureSupport.INSTANCE.createClientFeature(client);
        // Must come before the null check further down; the loader returns null instead of
        // throwing.
        priceHistoryWindow = loadPriceHistoryWindow();
        guiMain = new GuiPanel();
        quotes = new QuoteViewFactory();
        quoteDetails = new QuoteDetailsFactory();
        rssDetails = new RssDetailsFactory();
        aggBook = new AggBookFactory(client);
        guiLayout = new GuiMenu();
        toolbox = new ToolboxFactory();
        permTicket = new PermTicketFactory();
        analystActions = new AnalystActionFactory();
        optionChain = new OptionChainWindowManager();
        fxMatrix = new FxMatrixFactory();
        lineup = new LineupFactory(client);
        checkBalance = new CheckBalanceFactory(client);
        accountBalance = new JfaPanelFactory(client);
        spreadBuilder = new SpreadBuilderModule();
        gridWindow = new WintabGrid();
        desktop = new DesktopFactory(client);
        addWindow(tabs);
        addWindow(books);
        addWindow(clients);
        addWindow(simpleWindows);
        addWindow(indexMeter);
        addWindow(accounts);
        addWindow(orders);
        addWindow(integratedTickets);
        addWindow(exercises);
        addWindow(alerts);
        addWindow(alertHistory);
        addWindow(rebalancer);
        addWindow(oats);
        addWindow(twsModel);
        addWindow(guiPanels);
        addWindow(guiLayout);
        addWindow(customerPanel);
        addWindow(descriptions);
        addWindow(bulletins);
        addWindow(search);
        addWindow(clientApi);
        // Keeps a failed load out of the list, so every iteration over it meets only non-null
        // tabs.
        if (priceHistoryWindow != null) {
            addWindow(priceHistoryWindow);
        }
        addWindow(guiMain);
        addWindow(quotes);
        addWindow(aggBook);
        addWindow(quoteDetails);
        addWindow(rssDetails);
        addWindow(toolbox);
        addWindow(permTicket);
        addWindow(analystActions);
        addWindow(optionChain);
        addWindow(fxMatrix);
        addWindow(lineup);
        addWindow(checkBalance);
        addWindow(accountBalance);
        addWindow(spreadBuilder);
        addWindow(desktop);
    }

    @Override
    public void start() {
        // Only the grid window is started; the other factories are not started by this call.
        gridWindow.start();
    }

    @Override
    public FeatureTab findTab(Class<? extends FeatureTab> clazz) {
        // Compares the exact runtime class with ==, so a subclass does not match its superclass:
        // findTab(AbstractWindowFactory.class) returns null even though ContentWindowFactory
        // extends it. Returns null when no registered tab has that class.
        for (int i = 0; i < windows.size(); i++) {
            if (windows.get(i).getClass() == clazz) {
                return windows.get(i);
            }
        }
        return null;
    }

    @Override
    public void addTabListener(TabListener tabListener) {
        // Hands each registered tab to the listener once, in registration order; since addWindow
        // is called only from the constructor, the listener sees the complete set.
        for (FeatureTab featureTab : windows) {
            tabListener.accept(featureTab);
        }
    }

    /**
     * Registers a feature tab.
     */
    private void addWindow(FeatureTab window) {
        windows.add(window);
    }

    @Override
    public Iterator<FeatureTab> getTabIterator() {
        // Walks the live registration list, not a copy, in the order the constructor added the
        // tabs.
        return windows.iterator();
    }

    /**
     * Creates the price history window factory by name.
     * @return the factory, or null if it could not be created
     */
    private FeatureTab loadPriceHistoryWindow() {
        try {
            // The cast sits inside the try, so a wrong type or a failure to create the class ends
            // up logged and turned into null instead of stopping construction; catching Throwable
            // covers errors as well as exceptions.
            return (FeatureTab) client.getExtensions().create("PriceHistoryWindowFactory");
        } catch (Throwable e) {
            ArrayUtils.logError(e);
            return null;
        }
    }

    /**
     * Finds wintab contexts across the registered tabs: the tab manager is searched through its
     * tab panels with a converted filter, while any other tab that is itself a
     * WintabContextFactory is asked directly with the original frame filter.
     */
    private class TabWindowLocator implements WintabContextFactory {
        @Override
        public WintabContext createContext(WintabTabFilter frameFilter) {
            TabFilter filter = toTabFilter(frameFilter);
            for (Iterator<FeatureTab> iterator = getTabIterator(); iterator.hasNext(); ) {
                FeatureTab window = iterator.next();
                if(window instanceof TabManager){
                    // findTab yields one panel at most; only a WintabTabable panel ends the
                    // search, and its context is returned without a null check, while other panels
                    // let the loop go on.
                    TabPanel tabPanel = ((TabManager) window).findTab(filter);
                    if(tabPanel instanceof WintabTabable){
                        return ((WintabTabable) tabPanel).getWintabContext();
                    }
                }else{
                    if(window instanceof WintabContextFactory){
                        WintabContext context = ((WintabContextFactory) window).createContext(frameFilter);
                        // A null context from a factory does not end the search; the loop moves on
                        // to the next registered tab, and null is returned if none gives one.
                        if(context != null){
                            return context;
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public List<WintabContext> createContexts(WintabTabFilter frameFilter) {
            // Unlike createContext, gathers contexts from every tab instead of stopping at the
            // first; the result is never null and is empty when nothing matches.
            final List<WintabContext> contexts = new ArrayList<>();
            TabFilter filter = toTabFilter(frameFilter);
            for (Iterator<FeatureTab> iterator = getTabIterator(); iterator.hasNext(); ) {
                FeatureTab window = iterator.next();
                if(window instanceof TabManager){
                    TabPanel tabPanel = ((TabManager) window).findTab(filter);
                    if(tabPanel instanceof WintabTabable){
                        contexts.add(((WintabTabable) tabPanel).getWintabContext());
                    }
                }else{
                    if(window instanceof WintabContextFactory){
                        List<WintabContext> list = ((WintabContextFactory) window).createContexts(frameFilter);
                        // Null or empty lists from a factory are skipped, so only real contexts
                        // are added.
                        if(list != null && !list.isEmpty()){
                            contexts.addAll(list);
                        }
                    }
                }
            }
            return contexts;
        }

        private TabFilter toTabFilter(WintabTabFilter frameFilter) {
            // Accepts a panel only if it is WintabTabable and its context passes the frame filter;
            // the instanceof test runs first, so the cast never fails.
            return tabPanel -> {
                return tabPanel instanceof WintabTabable
                        && (frameFilter.accepts(((WintabTabable) tabPanel).getWintabContext()));
            };
        }
    }
}
