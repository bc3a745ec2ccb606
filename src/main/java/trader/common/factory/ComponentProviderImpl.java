/*
 * Builds and holds one shared instance of each application service for a ClientApp context and
 * hands them out through plain getters. The constructor creates each final component that is not
 * initialised at its declaration, in a fixed order, passing the context only to those that take
 * it. When debug flags are on, it also inverts the shared CoreFactory.flag. Two members can change
 * after construction: the SLB manager, which only initSlb creates, and the market-tabs holder,
 * which setMarketTabs can replace. The company manager is not stored; it is fetched from its own
 * singleton on each call.
 */
package trader.common.factory;

import feature.calendars.ContractSource;
import feature.company.CompanyInfo;
import feature.configure.data_holders.layout.LayoutData;
import feature.rss.newswire.TickerType;
import feature.rss.research.ResearchFeed;
import feature.rss.RssService;

import tordenex.ColumnIds;

import jclient.ClientData;
import jclient.ClientApp;
import jclient.TradeMonitor;
import jclient.page.PageFactory;
import jclient.SessionInfo;

import jalrorio.DividendSource;

import veldaren.WintabComponents;

import jutils.LazyInstance;

import scanner.ScannerLists;

import obtator.jutils.DebugFlags;

public class ComponentProviderImpl
implements ComponentProvider
{
  
  /**
   * Each final field is assigned once, either at its declaration or in the constructor, and its
   * getter returns that same object every time.
   */
  private final feature.farm.Farm farm;
  private final talrenex.ExecutionManager executionManager;
  /** The component context = ClientApp */
  private final ClientApp appContext;
  
  /**
   * Initialised at its declaration, so it exists before the constructor body runs; it is the one
   * final field not built there.
   */
  private final jclient.status.WindowButtonPanel statusModel = new jclient.status.WindowButtonPanel();
  
  private final TickerType newswire;
  private final ResearchFeed researchRss;
  private final feature.rss.topnews.TopNews topNews;
  /**
   * Not final, because setMarketTabs may swap the holder; getMarketTabs reads whichever holder is
   * current.
   */
  private LazyInstance<feature.mt.MarketTabs> marketTabs;
  private final feature.mt.MarketTabState marketTabState;
  private final feature.ctt.CttManager cttManager;
  private final trader.option.logic.OptionLogic optionLogic;
  private final feature.mt.MarketTabsController mtController;
  private final feature.activitymonitor.ActivityMonitor activityMonitor;
  private final RssService rssFeeds;
  private final feature.company.fundamentals.Fundamentals fundamentals;
  private final feature.company.marketwatch.MarketWatch marketWatch;
  private final feature.company.fundamentals.FundamentalsData fundamentalsData;
  private final CompanyInfo companyInfo;
  private final feature.company.CompanyBoard companyBoard;
  /**
   * Three separate managers of one type, each constructed on its own, so the First, Second and
   * Third getters never return the same instance.
   */
  private final feature.xmlalgo.XmlAlgoManager xmlAlgoFirst, xmlAlgoSecond, xmlAlgoThird;
  /**
   * Stays null until initSlb creates it, so getSlb returns null before that call.
   */
  private feature.slb.SlbManager slb;
  private final feature.marketprice.MarketPrice marketPrice;
  private final talrenex.history.ExecutionHistory history;
  private final feature.search.SearchModel search;
  private final scanner.similarproducts.SimilarProducts similarProducts;
  private final jtable.layout.TableLayout tableLayout;
  private final LayoutData layoutData;
  private final feature.blotter.Blotter blotter;
  private final PageFactory pageFactory;
  private final trader.common.data.DataStore dataStore;
  private final optionmodel.OptionModel optionModel;
  private final ia.ma.MovingAverages movingAverages;
  private final ColumnIds basket ;
  private final ClientData clientData;
  private final scanner.defaulttickers.DefaultTickers defaultTickers;
  private final DividendSource combos;
  private final ScannerLists scannerLists;
  private final feature.dmm.Dmm dmm;
  /** Advertisement source */
  private final feature.ad.AdSource adSource;
  /** Demodata source */
  private final feature.demo.DemoSource demo;
  private final SessionInfo sessionInfo;
  private final TradeMonitor tradeMonitor;
  private final jclient.login.LoginManager login;
  private final ContractSource calendars;
  private final jclient.prodchooser.ProductChooser prodChooser;
  private final WintabComponents wintabComponents;
  private final EventDispatcher eventDispatcher;
  private final feature.activitymonitor.ui.ActivityPanel activityPanel;
  private final feature.configupload.ConfigUpload configUpload;

  /**
   * Private accessor; initSlb reads the context through it to check isSlbEnabled.
   */
  private ClientApp getAppContext()
  {
    return appContext;
  }

  @Override
  public ResearchFeed getResearchRss()
  {
    return researchRss;
  }

  @Override
  public feature.marketprice.MarketPrice getMarketPrice()
  {
    return marketPrice;
  }

  @Override
  public feature.ctt.CttManager getCtt()
  {
    return cttManager;
  }

  @Override
  public ContractSource getCalendars()
  {
    return calendars;
  }

  @Override
  public TickerType getNewswire()
  {
    return newswire;
  }

  @Override
  public feature.activitymonitor.ActivityMonitor getActivityMonitor()
  {
    return activityMonitor;
  }

  @Override
  public feature.rss.topnews.TopNews getTopNews()
  {
    return topNews;
  }

  @Override
  public feature.mt.MarketTabs getMarketTabs()
  {
    // Delegates to the current LazyInstance holder on every call instead of caching the result in
    // this provider.
    return marketTabs.get();
  }

  @Override
  public feature.mt.MarketTabState getMarketTabState()
  {
    return marketTabState;
  }

  @Override
  public trader.option.logic.OptionLogic getOptionLogic()
  {
    return optionLogic;
  }

  @Override
  public jclient.status.WindowButtonPanel getStatus()
  {
    return statusModel;
  }

  @Override
  public feature.mt.MarketTabsController getMarketTabsController()
  {
    return mtController;
  }

  @Override
  public RssService getRssFeeds()
  {
    return rssFeeds;
  }

  @Override
  public feature.company.CompanyManager getCompanyManager()
  {
    // Not backed by a field: each call asks CompanyManager.getInstance, so this provider keeps no
    // reference of its own.
    return feature.company.CompanyManager.getInstance();
  }

  @Override
  public feature.search.SearchModel getSearch()
  {
    return search;
  }

  @Override
  public feature.company.fundamentals.Fundamentals getFundamentals()
  {
    return fundamentals;
  }

  @Override
  public feature.company.fundamentals.FundamentalsData getFundamentalsData()
  {
    return fundamentalsData;
  }

  @Override
  public CompanyInfo getCompanyInfo()
  {
    return companyInfo;
  }

  @Override
  public LayoutData getLayoutData()
  {
    return layoutData;
  }

  @Override
  public feature.blotter.Blotter getBlotter() {
      return blotter;
  }

  @Override
  public PageFactory getPageFactory() {
      return pageFactory;
  }

  @Override
  public trader.common.data.DataStore getDataStore()
  {
    return dataStore;
  }
  
  @Override
  public optionmodel.OptionModel getOptionModel()
  {
    return optionModel;
  }

  @Override
  public talrenex.ExecutionManager getExecutionManager()
  {
    return executionManager;
  }

  @Override
  public ia.ma.MovingAverages getMovingAverages()
  {
    return movingAverages;
  }

  @Override
  public feature.slb.SlbManager getSlb()
  {
    return slb;
  }

  @Override
  public ColumnIds getBasket()
  {
    return basket;
  }

  @Override
  public jtable.layout.TableLayout getTableLayout()
  {
    return tableLayout;
  }

  @Override
  public feature.company.CompanyBoard getCompanyBoard()
  {
    return companyBoard;
  }

  @Override
  public feature.dmm.Dmm getDmm()
  {
    return dmm;
  }

  @Override
  public feature.ad.AdSource getAdSource()
  {
    return adSource;
  }

  @Override
  public feature.demo.DemoSource getDemo()
  {
    return demo;
  }

  @Override
  public ScannerLists getScannerLists()
  {
    return scannerLists;
  }

  @Override
  public jclient.login.LoginManager getLogin()
  {
    return login;
  }

  @Override
  public feature.farm.Farm getFarm()
  {
    return farm;
  }

  @Override
  public feature.xmlalgo.XmlAlgoManager getXmlAlgoFirst()
  {
    return xmlAlgoFirst;
  }

  @Override
  public scanner.similarproducts.SimilarProducts getSimilarProducts()
  {
    return similarProducts;
  }

  @Override
  public feature.xmlalgo.XmlAlgoManager getXmlAlgoSecond()
  {
    return xmlAlgoSecond;
  }

  @Override
  public feature.xmlalgo.XmlAlgoManager getXmlAlgoThird()
  {
    return xmlAlgoThird;
  }

  @Override
  public talrenex.history.ExecutionHistory getHistory()
  {
    return history;
  }

  @Override
  public ClientData getClientData()
  {
    return clientData;
  }

  @Override
  public scanner.defaulttickers.DefaultTickers getDefaultTickers()
  {
    return defaultTickers;
  }

  @Override
  public DividendSource getCombos()
  {
    return combos;
  }

  @Override
  public feature.company.marketwatch.MarketWatch getMarketWatch()
  {
    return marketWatch;
  }

  @Override
  public SessionInfo getSessionInfo()
  {
    return sessionInfo;
  }

  @Override
  public jclient.prodchooser.ProductChooser getProdChooser()
  {
    return prodChooser;
  }

  @Override
  public TradeMonitor getTradeMonitor() {
      return tradeMonitor;
  }

  @Override
  public WintabComponents getWintabComponents()
  {
    return wintabComponents;
  }

  @Override
  public EventDispatcher getEventDispatcher()
  {
    return eventDispatcher;
  }

  @Override
  public feature.activitymonitor.ui.ActivityPanel getActivityPanel()
  {
    return activityPanel;
  }

  @Override
  public feature.configupload.ConfigUpload getConfigUpload() {
	  return configUpload;
  }
  
  @Override
  public void setMarketTabs(LazyInstance<feature.mt.MarketTabs> tabs) {
    // Replaces the holder outright; passing null makes later getMarketTabs calls throw
    // NullPointerException.
    marketTabs = tabs;
  }
  
  public ComponentProviderImpl(ClientApp context)
  {
    // Flag value read at entry; it is used at the end to invert the shared flag when debug flags
    // are on.
    boolean flag = CoreFactory.flag;
    // Stored first; DataStore, OptionLogic, RssService and PageFactory receive the same context
    // further down.
    appContext = context;
    newswire = new TickerType();
    researchRss = new ResearchFeed();
    dataStore = new trader.common.data.DataStore(context);
    defaultTickers = new scanner.defaulttickers.DefaultTickers();
    combos = new DividendSource();
    calendars = new ContractSource();
    prodChooser = new jclient.prodchooser.ProductChooser();
    scannerLists = new ScannerLists();
    topNews = new feature.rss.topnews.TopNews();
    basket = new ColumnIds();
    activityMonitor = new feature.activitymonitor.ActivityMonitor();
    // Startup tracing markers; the two labels bracket the construction stage that runs from the
    // market tabs holder to the option model.
    obtator.feature.welcome.StartupTracer.trace("ApplicationFactory", "ApplicationFactory()-3");
    // Only the class object is passed here, and this holder is what getMarketTabs delegates to.
    marketTabs = new LazyInstance<>(feature.mt.MarketTabsImpl.class);
    marketTabState = new feature.mt.MarketTabState();
    optionLogic = new trader.option.logic.OptionLogic(context);
    mtController = new feature.mt.MarketTabsController();
    rssFeeds = new RssService(context);
    search = new feature.search.SearchModel();
    fundamentals = new feature.company.fundamentals.Fundamentals();
    fundamentalsData = new feature.company.fundamentals.FundamentalsData();
    layoutData = new LayoutData();
    pageFactory = new PageFactory(context);
    blotter = new feature.blotter.Blotter();
    optionModel = new optionmodel.OptionModel();
    obtator.feature.welcome.StartupTracer.trace("ApplicationFactory", "ApplicationFactory()-4");
    executionManager = new talrenex.ExecutionManager();
    movingAverages = new ia.ma.MovingAverages();
    companyInfo = new CompanyInfo();
    xmlAlgoFirst = new feature.xmlalgo.XmlAlgoManager();
    xmlAlgoSecond = new feature.xmlalgo.XmlAlgoManager();
    xmlAlgoThird = new feature.xmlalgo.XmlAlgoManager();
    marketPrice = new feature.marketprice.MarketPrice();
    history = new talrenex.history.ExecutionHistory();
    wintabComponents = new WintabComponents();
    cttManager = new feature.ctt.CttManager();
    similarProducts = new scanner.similarproducts.SimilarProducts();
    tableLayout = new jtable.layout.TableLayout();
    companyBoard = new feature.company.CompanyBoard();
    clientData = new ClientData();
    dmm = new feature.dmm.Dmm();
    adSource = new feature.ad.AdSource();
    marketWatch = new feature.company.marketwatch.MarketWatch();
    demo = new feature.demo.DemoSource();
    sessionInfo = new SessionInfo();
    tradeMonitor = new TradeMonitor();
    farm = new feature.farm.Farm();
    login = new jclient.login.LoginManager();
    // This is the dispatcher getEventDispatcher hands out. Its listener list starts empty, so
    // runAll does nothing until listeners are added.
    eventDispatcher = new EventDispatcher();
    activityPanel = new feature.activitymonitor.ui.ActivityPanel();
    configUpload = new feature.configupload.ConfigUpload();
    // Example: the flag is false at entry and DebugFlags.enabled is set, so the flag becomes true;
    // a second provider built the same way sets it back to false. While it is true,
    // EventDispatcher.runAll stops after the first listener, and initSlb and the
    // AbstractFeatureWindow methods skip their guards. Because the entry value is used, any change
    // made to the flag during construction is overwritten.
    if(DebugFlags.enabled)
    {
        CoreFactory.flag = !flag;
    }
      
  }
  
  /**
   * With the flag false, it returns without change when an SLB manager already exists or the
   * context reports SLB disabled, so repeated calls create at most one manager. With the flag
   * true, each call builds a new manager and replaces any earlier one.
   */
  @Override
  public void initSlb()
  {
    boolean flag;
    flag = CoreFactory.flag;
    ComponentProviderImpl retval = this;
    if(!flag)
    {
        if(retval.slb != null)
            return;
        retval = this;
    }
    if(!flag)
    {
        if(!retval.getAppContext().isSlbEnabled())
            return;
        retval = this;
    }
    // This is the only assignment to slb in the class.
    retval.slb = new feature.slb.SlbManager();
  }
}
