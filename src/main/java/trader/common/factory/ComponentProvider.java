/*
 * Lists the getters windows use to reach the session's shared objects, plus two mutators:
 * setMarketTabs supplies the market tabs through a LazyInstance rather than a built object, and
 * initSlb is a separate call with no result. All members are abstract, so an implementation
 * decides how and when each object is made.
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

/**
 * The shared components of the application (data sources, managers and models that windows use),
 * each made once per session; ComponentProviderImpl makes them.
 */
public interface ComponentProvider {

    ResearchFeed getResearchRss();

    feature.marketprice.MarketPrice getMarketPrice();

    feature.ctt.CttManager getCtt();

    ContractSource getCalendars();

    TickerType getNewswire();

    feature.activitymonitor.ActivityMonitor getActivityMonitor();

    feature.rss.topnews.TopNews getTopNews();

    feature.mt.MarketTabs getMarketTabs();

    feature.mt.MarketTabState getMarketTabState();

    trader.option.logic.OptionLogic getOptionLogic();

    jclient.status.WindowButtonPanel getStatus();

    feature.mt.MarketTabsController getMarketTabsController();

    RssService getRssFeeds();

    feature.company.CompanyManager getCompanyManager();

    feature.search.SearchModel getSearch();

    feature.company.fundamentals.Fundamentals getFundamentals();

    feature.company.fundamentals.FundamentalsData getFundamentalsData();

    CompanyInfo getCompanyInfo();

    LayoutData getLayoutData();

    feature.blotter.Blotter getBlotter();

    PageFactory getPageFactory();

    trader.common.data.DataStore getDataStore();

    optionmodel.OptionModel getOptionModel();

    talrenex.ExecutionManager getExecutionManager();

    ia.ma.MovingAverages getMovingAverages();

    feature.slb.SlbManager getSlb();

    ColumnIds getBasket();

    jtable.layout.TableLayout getTableLayout();

    feature.company.CompanyBoard getCompanyBoard();

    feature.dmm.Dmm getDmm();

    feature.ad.AdSource getAdSource();

    feature.demo.DemoSource getDemo();

    ScannerLists getScannerLists();

    jclient.login.LoginManager getLogin();

    feature.farm.Farm getFarm();

    /**
     * Three accessors share XmlAlgoManager as their type; callers pick one by the accessor, not by
     * the type.
     */
    feature.xmlalgo.XmlAlgoManager getXmlAlgoFirst();

    scanner.similarproducts.SimilarProducts getSimilarProducts();

    feature.xmlalgo.XmlAlgoManager getXmlAlgoSecond();

    feature.xmlalgo.XmlAlgoManager getXmlAlgoThird();

    talrenex.history.ExecutionHistory getHistory();

    ClientData getClientData();

    scanner.defaulttickers.DefaultTickers getDefaultTickers();

    DividendSource getCombos();

    feature.company.marketwatch.MarketWatch getMarketWatch();

    SessionInfo getSessionInfo();

    jclient.prodchooser.ProductChooser getProdChooser();

    TradeMonitor getTradeMonitor();

    WintabComponents getWintabComponents();

    EventDispatcher getEventDispatcher();

    feature.activitymonitor.ui.ActivityPanel getActivityPanel();

    feature.configupload.ConfigUpload getConfigUpload();

    /**
     * The only setter here; it takes the holder, not the tabs themselves.
     */
    void setMarketTabs(LazyInstance<feature.mt.MarketTabs> tabs);

    void initSlb();
}
