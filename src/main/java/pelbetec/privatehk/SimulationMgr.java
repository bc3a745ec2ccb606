/*
 * Collects the private simulation actions in a fixed order and shows them in a dialog attached to
 * the window of the component the user invoked it from. The actions call back into the static
 * helpers here. These helpers push simulated top data and misc-stats ticks into the running
 * application, inject delimited tag=value bulletin messages, clear exchange permissions, schedule
 * delayed disconnects of market-data and HMDS engines, and load scanner XML from files. A manager
 * instance holds the action list, the last parent component, one reusable non-modal dialog and
 * three counters that hand out increasing order ids. registerSimulations fills the list and also
 * registers a client hook unless the gateway state is active.
 */
package pelbetec.privatehk;

import solleza.xml.DelayQueryResultAction;
import solleza.xml.LostQueryResultAction;
import solleza.xml.SplitResponseAction;

import java.awt.Component;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jclient.CustomTable;
import jclient.ClientHooks;
import jclient.ClientApp;
import jclient.QuoteRow;
import jclient.RowItem;
import jclient.Contract2;

import jfix.AccountNode;
import jfix.ClientMode;
import jfix.ExchangeInfo;
import jfix.FixFields;
import jfix.FixNewsType;
import jfix.SampleData;
import jfix.SecType;

import rallero.TopQuote;
import rallero.HmdsEngine;

import jtable.basic.GridTable;

import jutils.ArrayUtils;

import jxmlable.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import scanner.histogram.ScanHistogramResponse;

import obtator.ibgconnect.GatewayState;
import obtator.jutils.MessageOutput;
import obtator.jutils.thread.TaskQueue;

// Registers the private simulation actions and shows them in a dialog.
public class SimulationMgr {
    private static final String simFrameName = "SimFrame";

    /**
     * Set on each showDialog call that gets past the restricted-mode check, and read by the
     * actions through getParentComponent. It stays null until the first such call.
     */
    private Component parentComponent;
    /**
     * Created on the first non-modal showDialog and reused afterwards. It is never created while
     * the parent window is a modal dialog.
     */
    private SimulationDialog simDialog;
    /**
     * addAction fills this in call order. getActions hands out this same list object, so later
     * additions appear in it too.
     */
    private final List<PrivateHotkeyAction> actions = new ArrayList<PrivateHotkeyAction>();
    /**
     * Counter behind orderIdBase. Because of the post-increment, the first call returns 3 and the
     * next returns 4.
     */
    private int attemptCount = 3;
    /**
     * Counter behind nextPcOrdId: it yields 60, then 61, and so on.
     */
    private int nextValue = 60;
    /**
     * Counter behind nextClOrdId: it yields 15748, then 15749, and so on.
     */
    private int nextId = 15748;
    
    private static AtomicInteger sequence = new AtomicInteger();

    private static ClientApp getApp() {
        // Every helper here reaches the application through this singleton, which is why the
        // static helpers need no manager instance.
        return ClientApp.getInstance();
    }

    /** @return the registered actions, in the order they were added */
    List<PrivateHotkeyAction> getActions() {
        return actions;
    }

    /** @return the component the dialog was last shown for; the actions run on it */
    Component getParentComponent() {
        return parentComponent;
    }

    public void addAction( PrivateHotkeyAction action) {
        // There is no duplicate check, so an action added twice is listed twice.
        actions.add( action);
    }    
    
    public void showDialog( Component c) {
        // In restricted client mode the call does nothing, and parentComponent keeps its previous
        // value.
        if ( ClientMode.isRestricted() ){
            return;
        }
        parentComponent = c;
        // A Window is used as it is; any other component is mapped to its enclosing window. That
        // window can be null for a detached component, which then falls through to the non-modal
        // path.
        Component obj = ( c instanceof Window) ? c 
            : SwingUtilities.getWindowAncestor( parentComponent);
        // With a modal JDialog as owner, a new ModalSimulationDialog is built around it on every
        // call, and the shared simDialog is neither used nor created.
        if (obj instanceof JDialog && ((JDialog)obj).isModal()){
            ModalSimulationDialog modalDialog = new ModalSimulationDialog( this, (JDialog)obj);
            // reload runs on every call, whether or not the dialog is already on screen.
            modalDialog.reload();
            // pack and setVisible run only for a hidden dialog, so an open one keeps its size and
            // is only brought to the front.
            if (!modalDialog.isVisible()){
                modalDialog.pack();
                modalDialog.setVisible( true);
            }
            modalDialog.toFront();
            return;
        }
        // Lazy creation: later non-modal calls reuse this one instance.
        if ( simDialog == null){
            simDialog = new SimulationDialog( this);
        }
        // Same order as the modal branch: reload, pack and show only if hidden, then bring to the
        // front.
        simDialog.reload();
        if (!simDialog.isVisible()){
            simDialog.pack();
            simDialog.setVisible( true);
        }
        simDialog.toFront();
    }    

    public void registerSimulations() {
        // Registration order here becomes the order of getActions. Calling this method twice
        // registers every action a second time, because addAction never checks for duplicates.
        addAction( new BetaCorrelationRequestAction( this, "Send beta correlation request (select two ticker rows)"));
        addAction( new DayTradeRejectAction( this, "Simulate DayTrade reject for inactive order (select inactive STK order row)"));
        addAction( new HostUnreachableAction( this, "Simulate HotBackup Host-Unreachable (on devhost.example triggers NextConnectionEndPoint msg)"));
        addAction( new BondFactorMultiplierTickAction( this, "Simulate BOND_FACTOR_MULTIPLIER generic tick for contract"));
        addAction( new PrintOrderIdAction( this, "Get Order ID"));

        addAction( new KeepAliveTimeoutAction( this, "Set keep-alive timout (enter millisec in params or leave empty to reset to default)"));
        addAction( new SymbolTopDataAction( this, "Simulate top data from eSignal. Put a list of symbols into the parameters line (e.g. IBM,DELL,MSFT)"));
        addAction( new PmmRecordAction( this, "Simulate PMM Record"));
        addAction( new BeanFactoryCheckAction( this, "Verify Bean factory (parameter: name)"));
        addAction( new DelayedDisconnectAction( this, "Disconnect CCP, HMDS, FARM with delay (parameter: 'CCP=X;HMDS=Y;Farm=Z', where X,Y,Z - seconds"));
        addAction( new CreateSubContainerAction( this, "Simulate create sub-container"));
        addAction( new TapeTestFrameAction( this, "Simulate Tape Frame For Navigation"));
        addAction( new ShowPaidNewsAction( this, "Simulate Show News (Paid News)"));
        addAction( new DailyLineupDateAction( this, "Simulate Daily Lineup Date"));
        addAction( new IbisTrialSwitchAction( this, "Simulate IBIS Trial switch"));
        addAction( new OptionModelSequenceAction( this, "Simulate sequence of option model actions for contract"));
        addAction( new TopNewsRefreshAction( this, "Simulate TopNews refresh (specify the file name to load in the parameters line, it's assumed that the file is located in Jts dir)"));
        addAction( new MonetaryCloseTickAction( this, "Simulate MONETARY_CLOSE generic tick for contract"));
        addAction( new SecDefResponseAction( this, "Simulate SecDef Response (Note 320 tag must contain FAKE)"));
        addAction( new BidAskYieldChangeAction( this, "Simulate bid/ask yield changes for the selected FixedIncome contract"));
        addAction( new AverageCostPnlAction( this, "Simulate Average Cost PnL method for the selected contract"));
        addAction( new CustomerMonitorTopDataAction( this, "Simulate Top Data for customer monitor"));
        addAction( new LiquidHoursRequestsAction( this, "Generate Multiple Liquid Hour Requests"));
        addAction( new CttTopDataAction( this, "Simulate Top Data for CTT"));
        addAction( new CustomOrderErrorAction( this, "Simulate custom order error"));
        addAction( new InvalidateQuoteAction( this, "Invalidate QuoteElement"));
        addAction( new GtcScaleOrderAction( this, "Create GTC Scale order for selected contracts"));
        addAction( new AnalystActionsResponseAction( this, "Simulate Analyst Actions response (paste xml document into the parameters line)"));
        addAction( new AnalystActionsRefreshAction( this, "Simulate Analyst Actions refresh (specify the file name to load in the parameters line, it's assumed that the file is located in Jts dir)"));
        addAction( new BondDescriptionAction( this, "Set bond description and short bond description: format bond_desc;short_desc"));
        addAction( new CloseAttribsAction( this, "Simulate Close Attribs for selected contract (format = close;attribs_int)"));
        addAction( new PermissionsUpdateAction( this, "Simulate permissions update"));
        addAction( new RoutingTableAction( this, "Routing Table actions (S - save, L - load, For example command \"S:MD\" saves MD routing table to file c:/jts/md.routing.txt"));
        addAction( new OptionTraderSymbolSwitchAction( this, "Switching symbols in OptionTrader (Enter a list of stock symbols into the parameters line)"));
        addAction( new FarmDisconnectAction( this, "Disconnect to MD/HMDS farms for 1 minute (parameter: farm name [optional])"));
        addAction( new LastRthTradeTickAction( this, "emulate gentick (last RTH trade)"));
        addAction( new MarketCapAction( this, "set market cap price"));
        addAction( new NewsTickAction( this, "Simulate news tick (Enter the title and source code into the parameters line)"));
        addAction( new EconomicValueRuleAction( this, "Simulate EconomicValue rule for contract"));
        addAction( new PrintTradingHoursAction( this, "Print trading and liquid hours"));
        addAction( new ExpirationDateAction( this, "Simulate expiration date change for contracts (enter maturity as yyyyMMdd HH:mm (in exchange timezone)"));
        addAction( new PlPriceTickAction( this, "Simulate PLPrice generic tick for contract (reset to undo simulation)"));
        addAction( new HistoryNewsAction( this, "Simulate history news (Example of parameter: TITLE, 2011-08-18 16:55:55.1, ID:001, 2, false, REUTERS, 268395)"));
        addAction( new IbisAnchorWindowAction( this, "Create IBIS-B Anchor Window (IBIS feature must be allowed)"));
        addAction( new EmptyNewsTicksAction( this, "Simulate Sending Empty News Ticks for all Quote Monitor ECs - specify number of consecutive requests - blank for one"));
        addAction( new QuoteMonitorNewsTickAction( this, "Simulate News Tick - Select EC in Quote Monitor or don't for all QuoteMonitor EC's; enter news source or nothing for all sources"));
        addAction( new QuoteDetailsColumnWidthsAction( this, "Show QuoteDetails column widths"));
        addAction( new UnderlyingFrozenPriceAction( this, "Simulate request for the underlynig frozen price"));
        addAction( new StreetEventsRefreshAction( this, "Simulate StreetEvents refresh (specify the file name to load in the parameters line, it's assumed that the file is located in Jts dir)"));
        addAction( new StreetEventsResponseAction( this, "Simulate StreetEvents response (paste xml document into the parameters line)"));
        addAction( new DumpAdvNowTickAction( this, "Dump ADVNow tick for selected row"));
        addAction( new RtHistVolAction( this, "Simulate RTHISTVOL - enter double value or \"reset\" and click OK"));
        addAction( new NewsPermissionsUpdateAction( this, "Simulate news permissions update"));
        addAction( new StockQuoteDetailsAction( this, "Simulate data for STK quote details"));
        addAction( new SecDefMgrResponseAction( this, "Simulate - Response from SecDefMgr"));
        addAction( new DeactivateInactiveBasketOrdersAction( this, "Hack - Mark all INACTIVE basket orders as deactivated"));
        addAction( new MeasureMarketDataTicksAction( this, "Measure market data ticks"));
        addAction( new DeactivateTransmittedBasketOrdersAction( this, "Mark all TRANSMITTED basket orders as deactivated"));
        addAction( new HmdsFarmDisconnectAction( this, "Simulate disconnect to an HMDS farm"));
        addAction( new SoftTokenMismatchAction( this, "simulate soft token mismatch"));
        addAction( new RemoveNewsItemAction( this, "Remove Current News Item"));
        addAction( new RemoveNewsItemDuplicateAction( this, "Remove Current News Item"));
        addAction( new SlbRerateRefreshAction( this, "Force SLBRerateMgr.refreshObservers()"));
        addAction( new OlympiadAdjustmentsAction( this, "Simulate olympiad adjustments"));
        addAction( new FrozenDataSwitchAction( this, "Simulate switching to Regular or Frozen data. Use F or R as a parameter to switch the whole table, or FF and RR for switching selected contracts only"));
        addAction( new IndexCapabilityAction( this, "Simulate Index Capability Subscription; use C=calculated, N=native, or CN=both"));
        addAction( new NativeIndexPriceAction( this, "Simulate Native Index Price; enter a valid Last Price in params"));
        addAction( new ParentConidAction( this, "Simulate Parent Conid attribute (example: 8314, -1 to remove, 0 to clear)"));
        addAction( new ScannerFrozenSwitchAction( this, "Simulate switching scanner to FROZEN (F) or REGULAR (R) market data. Use F or R as a parameter, also you can add some conids (example: 'F,8341,12129')"));
        addAction( new AutoHideMessageAction( this, "Show Auto Hide Message"));
        addAction( new SplashImagesUrlAction( this, "Set URL for splash images"));
        addAction( new EsFutureSizeOpAction( this, "Enable SizeOp modify dialog for ES FUT trade"));
        addAction( new DeepDataPermissionAction( this, "Simulate obtaining deep data permission"));
        addAction( new BbsBulletinAction( this, "Simulate BBS(Plain) bulletin with following resolution. (params=exchange)"));
        addAction( new PopupTextBulletinAction( this, "Simulate POPUP_TEXT(Plain) bulletin with following resolution. (params=exchange)"));
        addAction( new HtmlBulletinAction( this, "Simulate HTML bulletin. (params=HTML)"));
        addAction( new PopupHtmlBulletinAction( this, "Simulate POPUP_HTML bulletin. (params=HTML)"));
        addAction( new EodBulletinAction( this, "Simulate EOD('end') bulletin"));
        addAction( new MuniExchangeToggleAction( this, "Toggle TomsBond MUNI Exchange"));        
        addAction( new SlowShutdownAction( this, "Slowdown Shutdown process"));        
        addAction( new MultiplePopupsAction( this, "Simulate multiple pop-ups"));
        addAction( new FutureRolloverAction( this, "Make ES FUT and IBM EFP contract expiring this month (Future Rollover)"));
        addAction( new ReportErrorAction( this, "Simulate error"));
        addAction( new DmmGuidelineTickAction( this, "Simulate DMM Guideline/Sequence Tick"));
        addAction( new ImbalanceTickAction( this, "Simulate Imbalance Tick"));        
        addAction( new DmmLastViolationAction( this, "Simulate Last with violation for DMM (ts=current time)"));
        addAction( new ComparableBondsDelayAction( this, "Simulate delay for response on ComparableBondsReq"));
        addAction( new FeaturePermissionUpdateAction( this, "Update feature permission (IBIS, WSH, MOODY, REUTFUND, REUTNEWS, MSOWN). Examples: WSH:100, -MOODY, REUTFUND"));
        addAction( new ScannerParamUpdateAction( this, "Simulate scanner param update with access mods"));
        addAction( new ScannerParamResetAction( this, "Perform scanner param reset"));
        addAction( new ScannerParamRequestAction( this, "Perform scanner param request"));
        addAction( new SsoSubscriptionPageAction( this, "Open SSO MD subscription page:"));
        addAction( new DelayedToRegularAction( this, "Simulate switching from delayed to regular"));
        addAction( new NoDataToRegularAction( this, "Simulate switching from no data to regular"));
        addAction( new PortfolioHedgeAction( this, "portfolio hedge simulation"));
        addAction( new NegativeLastPushAction( this, "-1 last and 0 last size push"));
        addAction( new RandomQuoteAction( this, "Simulate Data for BZ 20333"));
        addAction( new OatsDefaultsAction( this, "Simulate OATS defaults for BZ 20225"));
        addAction( new ProfileBlotterOrderAction( this, "simulate profile blotter order"));
        addAction( new OddOrderMessageSequenceAction( this, "Simulate Odd message sequence for order"));
        addAction( new GroupBlotterOrderAction( this, "simulate group blotter order"));
        addAction( new FilePlaybackAction( this, "Playback parameterized file (use fname=[file_name];param=value;...)"));        
        addAction( new LinePlaybackAction( this, "Playback line"));        
        addAction( new SlbMarketDataPushAction( this, "slb market data push"));
        addAction( new NegativeSlbLotsAction( this, "Simulate negative SLB lots"));
        addAction( new CancelAllRfqsAction( this, "cancel all RFQs"));
        addAction( new DelayedTopDataAction( this, "Simulate Top Data Quotes - Delayed by 5 s"));
        addAction( new ClearTopDataAction( this, "Clear Top Data"));
        addAction( new DelayedClearTopDataAction( this, "Clear Top Data - Delayed by 5 s"));
        addAction( new GenericTopDataAction( this, "Simulate Generic Top Data Quotes"));
        addAction( new MiscDataAction( this, "Simulate Misc Data"));
        addAction( new MiscDataWithYieldAction( this, "Simulate Misc Data With Yield"));
        addAction( new DumpSearchDictionaryAction( this, "Dump Search dictionary"));
        addAction( new HaltResumeTradingAction( this ,"Simulate Halt/Resume Trading"));
        addAction( new VolatilityHaltAction( this ,"Simulate Volatility Halt/Resume Trading"));
        addAction( new ScannerHistogramLoadAction( this ,"Load custom scanner histogram response"));
        addAction( new ScannerParamsLoadAction( this ,"Load custom scanner parameters xml"));
        addAction( new ScannerResponseLoadAction( this ,"Load custom scanner response from file"));
        addAction( new NasdaqCheckAction( this ,"Is NASDAQ EC"));
        addAction( new UploadEnabledAction( this ,"Simulate Amazon S3 Enabled"));
        addAction( new BondRfqTickAction( this ,"Simulate Bond RFQ Generic Tick"));
        addAction( new EventsCalendarTickAction( this ,"Simulate Events Calendar Generic Tick"));
        addAction( new RfqDealerResponseAction( this ,"Simulate RFQ Dealer Response"));
        addAction( new CttWithinSizesAction( this ,"Simulate CTT OrderSize <= TOMSSize and OrderSize <= NBBOSize: case 1"));
        addAction( new CttAboveTomsSizeAction( this ,"Simulate CTT OrderSize > TOMSSize and OrderSize <= NBBOSize: case 2"));
        addAction( new CttAboveNbboSizeAction( this ,"Simulate CTT OrderSize > NBBOSize: case 3"));
        addAction( new CttNoNbboSizeAction( this ,"Simulate CTT OrderSize > TOMSSize and there is no NBBOSize: case 3.5"));
        addAction( new BadDeepDataAction( this ,"Simulate bad deep data"));
        addAction( new DeepDataAction( this ,"Simulate deep data"));
        addAction( new DumpLayoutsAction( this ,"Dump layouts collection"));
        addAction( new SpecialDividendAction( this ,"Simulate special dividend"));
        addAction( new ComplexDeskRoutesAction( this ,"Simulate complex desk routes"));
        addAction( new NoMdPermissionsAction( this ,"Simulate 'no MD permissions'. In parameters type for instance:DELL;STK;NASDAQ or DELL;FUT;NASDAQ or DELL;FIXED"));
        addAction( new NoComboMdPermissionsAction( this ,"Simulate 'no MD permissions for COMBOs'. In parameters type for instance: IBEFP or ONE or IBEFP;ONE;CBOE"));
        addAction( new LastUsedDialogAction( this ,"Display Last Used Dialog"));
        addAction( new NewFeaturesDialogAction( this ,"Display New Features Dialog"));
        addAction( new FakeGroupAccountAction( this ,"simulate fake group account addition"));
        addAction( new SlbBlinkAction( this ,"Push SLB blink"));
        addAction( new QueryFundamentalsAction( this ,"Query Fundamentals"));
        addAction( new QueryFinancialSummaryAction( this ,"Query Financial Summary"));
        addAction( new DvpInstructionsAction( this ,"populate dvp instructions"));
        addAction( new ScannerRefreshAction( this ,"Simulate scanner refresh/order"));
        addAction( new FindContractByConidAction( this ,"Find EC by conid"));
        addAction( new HotBackupProbeListAction( this ,"Simulate new probe list for HotBackupStatusManager"));
        addAction( new DdeRequestAction( this ,"DDE request(bz 22272)"));
        addAction( new WarrantIvRatioAction( this ,"Acme warrant Comp. IV Ratio column(dp 10516)"));
        addAction( new PrintMenuNameMapAction( this ,"Print Menu Name Map"));
        addAction( new MessUpExchangeGroupsAction( this ,"Mess up the exchange groups - select combo with allowed Soft Dollars"));
        addAction( new TimeSalesBidAskAction( this ,"Simulate ask/bid for selected contract in Time&Sales table"));
        addAction( new TimeSalesMultipleBidAskAction( this ,"Simulate multiple ask/bid for selected contract in Time&Sales table"));
        addAction( new BondAccruedInterestTickAction( this ,"Bond accrued interest generic tick(dp13708)"));
        addAction( new NoMarketDataProviderAction( this ,"Simulate contract with no market data provider is available"));
        // These three actions are built without the manager or a description, unlike the others.
        addAction( new DelayQueryResultAction());
        addAction( new LostQueryResultAction());
        addAction( new SplitResponseAction());
        addAction( new ResetPopupLegendAction( this ,"Reset 'pop up legend' flag in chart config"));
        addAction( new HelpMenuUrlsAction( this ,"Update help menu URLs"));
        addAction( new MiscUrlsAction( this ,"Update misc URLs"));
        addAction( new DelayedMiscUrlsAction( this ,"Update misc URLs delayed"));
        addAction( new PrintNewsPostUrlAction( this ,"Print News Post URL"));
        addAction( new UnsolicitedLogonPermissionsAction( this ,"Simulate md permissions update [via Unsolicited Logon]"));
        addAction( new UnsolicitedLogonEndpointsAction( this ,"Simulate farms primary endpoints update [Unsolicited Logon]"));
        addAction( new ReconnectLogonEndpointsAction( this ,"Simulate farms primary endpoints update [Logon On Reconnect]"));
        addAction( new AnalystRatingsTickAction( this ,"AnalystRatingsGenTick (dp 16883)"));
        addAction( new DividendsTickAction( this ,"Simulate Dividends Generic Tick"));
        addAction( new InsiderInstitutionalInterestAction( this ,"Insider and Institutional Interest ( Morningstar dp 17289)"));
        addAction( new FirstTradingDateAction( this ,"Simulate first trading date(enter as yyyyMMdd (in contract's timezone)"));
        addAction( new PrintUrlsAction( this ,"Print Acme URLs"));
        addAction( new ShortSaleStatisticsTickAction( this ,"Simulate short sale statistics tick (enter something like IISHINT=814844;IIDTCSH=3.7600;IISHPCF=3.1454; to params)"));
        addAction( new GradientTypeAction( this ,"Update gradient type"));

        // The hook goes into the client's shared registry only while GatewayState reports that it
        // is not active.
        if (!GatewayState.isActive()) {
            ClientHooks.registry.add(new SimulationMgrHook(this));
        }
    }
    
    
    
    
    private void setMiscUrls( MessageOutput p, String url) {
// For url x the message text is 6321=x. It is processed as an incoming message, and the result is
// then read back from the URL settings and printed.
String params = "6321" + "=" + url;
getApp().processMessage(
        new SampleData( params));
String result = getApp().getUrlSettings().getMiscUrls();
p.print( "New Misc URLS: " + result);
    
}

    boolean hasSelectedTickerRow( MessageOutput p, trader.common.data.ContractUpdateCallback callback) {
        boolean hasTickerRow = false;
        
// Only the table of the page that is selected right now is examined; selections on other pages are
// ignored.
GridTable t = getApp().getPageManager().getPage( getApp().getPageSelection().getCurrent()).getTable();

        // Other GridTable kinds are skipped, so they always end in the prompt below.
        if ( t instanceof CustomTable) {
int row = ( (CustomTable) t).getSelectedRow();
// A negative index means no row is selected.
if ( row >= 0) {
    RowItem ri = ( (CustomTable) t).page().getRow( row);
    // The callback runs synchronously, before true is returned, and only for a row whose contract
    // passes Contract2.isInvalid.
    if ( !Contract2.isInvalid( ri.getContract())) {
        callback.onContract( ri.getContract());
        hasTickerRow = true;
    }
}
        }

        if ( !hasTickerRow) {
            // Printed on every path that found no usable row, so the caller only needs the
            // boolean.
            p.print( "Please select valid ticker row on a page");            
        }
        return hasTickerRow;
    }

    public static void requestTopData( Contract2 contract) {
        if ( contract == null) {
return;
        }
// The request covers all top quote fields at the contract's market-rule minimum tick. It sets bid
// 100000, ask 120000, bid size 500 and ask size 300, each as a TickValue whose first argument is
// 1.
jccp.TopDataRequest request = createTopDataRequest( contract);
request.setBid( new jccp.TickValue( 1, 100000));
request.setAsk( new jccp.TickValue( 1, 120000));

request.setBidSize( new jccp.TickValue( 1, 500));
request.setAskSize( new jccp.TickValue( 1, 300));

getApp().getTopDataSimulator().simulate( request);
    }

    public static void requestBidAskData( Contract2 contract) {
        // Contracts without order details are skipped, because the tick rule below comes from
        // them.
        if ( contract == null || !contract.hasOrderDetails()) {
return;
        }
        double prec = 0.01;
// This sets the min tick on the contract's own tick rule, and the 0.01 value stays after the
// simulation.
contract.getOrderDetails().getTickRule().setMinTick( prec);
// Only the BID_ASK fields are requested here, at the same 0.01 precision, with bid 155 and ask
// 150.
jccp.TopDataRequest request = new jccp.TopDataRequest( 
        contract, prec, TopQuote.BID_ASK);
request.setBid( new jccp.TickValue( 1, 155));
request.setAsk( new jccp.TickValue( 1, 150));

request.setBidSize( new jccp.TickValue( 1, 500));
request.setAskSize( new jccp.TickValue( 1, 300));

// simulateWithRule receives the tick rule that was just changed, so the simulated prices use the
// 0.01 tick.
getApp().getTopDataSimulator().simulateWithRule( contract, request, contract.getOrderDetails().getTickRule());
    }

    /** Pushes simulated top data for the contract of the row; a null row is ignored. */
    public static void applyRowSimulation( QuoteRow row) {
        if ( row != null) {
            requestTopData( row.contract());
        }
    }

    /** Clears the simulated top data of the contract of the row; a null row is ignored. */
    public static void clearRowSimulation( QuoteRow row) {
        if ( row != null) {
            clearTopData( row.contract());
        }
    }

    public static void clearTopData( Contract2 contract) {
        if ( contract == null) {
return;
        }
jccp.TopDataRequest request = createTopDataRequest( contract);
// Only zero sizes on both sides are sent; no bid or ask price is set on this request.
request.setBidSize( new jccp.TickValue( 1, 0));
request.setAskSize( new jccp.TickValue( 1, 0));

getApp().getTopDataSimulator().simulate( request);
    }

    public static jccp.TopDataRequest createTopDataRequest( Contract2 contract) {
// A null contract throws at getMarketRules, which is why requestTopData and clearTopData return
// early on null.
jccp.TopDataRequest request = new jccp.TopDataRequest( 
        contract, contract.getMarketRules().getMinTick(), TopQuote.ALL);
return request;
    }
    
    private static void disconnectService( ClientApp app, String farmName, int timeout, MessageOutput p) {
        // HMDS, FARM and CCP are matched case-insensitively, each schedules its own task, and the
        // engine search below is skipped.
        if ( farmName.equalsIgnoreCase( "HMDS")) {
// The delay is given in seconds and scheduled in milliseconds, so a timeout of 5 runs the task
// 5000 ms later.
TaskQueue.schedule( timeout * 1000, new HmdsDisconnectTask( app, p));
return;
        } else if ( farmName.equalsIgnoreCase( "FARM")) {
TaskQueue.schedule( timeout * 1000, new MdFarmDisconnectTask( app, p));
return;
        } else if ( farmName.equalsIgnoreCase( "CCP")) {
TaskQueue.schedule( timeout * 1000, new CcpDisconnectTask( p, app));
return;
        }
        
        HmdsEngine abstractEngine = null;
        
// The first market-data engine whose descriptor name matches case-insensitively wins; for example,
// md1 also matches MD1.
for ( Object obj: app.getConnectionManager().getMarketDataGroup().getEngines()) {
    HmdsEngine engine = ( HmdsEngine) obj;
    if ( engine.getDescriptor().getName().equalsIgnoreCase( farmName)) {
        abstractEngine = engine;
        break;
    }
}

if ( abstractEngine == null) {
    // The HMDS group is searched only when no market-data engine matched, so a market-data engine
    // takes precedence when both groups share a name.
    for ( Object obj: app.getConnectionManager().getHmdsGroup().getEngines()) {
        HmdsEngine engine = ( HmdsEngine) obj;
        if ( engine.getDescriptor().getName().equalsIgnoreCase( farmName)) {
            abstractEngine = engine;
            break;
        }
    }
}

if ( abstractEngine == null) {
    // An unknown name is reported and nothing is scheduled.
    p.print( "Unknown service name: " + farmName);
    return;
}

// The disconnect is scheduled, not run now; the method returns at once.
TaskQueue.schedule( timeout * 1000, new ServiceDisconnectTask( p, abstractEngine));
    }
    
    private static String readFileContents( String fileName) {
        int file_size;
        FileReader fileReader = null;
        
        // An empty name is logged and yields null without touching the file system.
        if ( ArrayUtils.isEmpty( fileName)) {
            ArrayUtils.logError( "Filename is empty");
            return null;
        }
        
        // Surrounding spaces are trimmed off for the file lookup, while the log message shows the
        // name as it was given.
        File file = new File( fileName.trim());
        if ( !file.exists()) {
            ArrayUtils.logError( "File:" + fileName + " does not exist");
            return null;
        }
    
        try {
            fileReader = new FileReader( file);
            // The buffer length is the file length in bytes, cast to int and used as the char
            // count.
            file_size = (int) file.length();
            char buffer[] = new char[ file_size]; 
            
            int offset = 0;
            // read repeats until it returns 0 or -1. Once offset reaches the buffer length the
            // requested length is 0, read returns 0 and the loop stops.
            for ( int count; ( count = fileReader.read( buffer, offset, buffer.length - offset)) > 0;) {
                offset += count;
            }
            
            fileReader.close();
            
            return new String( buffer);
        }
        catch( Exception e) {
            // Any exception while reading is logged, and the method falls through to return null.
            ArrayUtils.logException( e);
        }
        
        return null;
    }
    
    // Ids for the simulated blotter orders: each run takes a new order id base and new client and
    // parent order ids.

    static int orderIdBase( SimulationMgr mgr) {
        // Post-increment returns the current value and then advances it, giving 3, 4, 5 on
        // successive calls for one manager.
        return mgr.attemptCount++;
    }

    static int nextClOrdId( SimulationMgr mgr) {
        // Starts at 15748 and grows by one per call; each manager keeps its own sequence.
        return mgr.nextId++;
    }

    static int nextPcOrdId( SimulationMgr mgr) {
        // Starts at 60 and grows by one per call.
        return mgr.nextValue++;
    }

    static int accessIdPrefix( SimulationMgr mgr) {
        // This shares the counter with orderIdBase, so calls through either method draw from one
        // sequence.
        return orderIdBase( mgr);
    }

    static int accessFirstId( SimulationMgr mgr) {
        // This shares the counter with nextClOrdId.
        return nextClOrdId( mgr);
    }

    static int accessSecondId( SimulationMgr mgr) {
        // This shares the counter with nextPcOrdId.
        return nextPcOrdId( mgr);
    }

    /** @return the contents of the file, or null when it can not be read */
    static String loadFileContents( String fileName) {
        // Package-level access to the private reader, so the actions can load files through the
        // manager.
        return readFileContents( fileName);
    }

    /** Disconnects the named service (HMDS, FARM, CCP or an engine name) after the delay in seconds. */
    static void simulateDisconnect( ClientApp app, String serviceName, int seconds, MessageOutput p) {
        // Package-level access to the private disconnect logic; seconds is passed on unchanged as
        // the delay.
        disconnectService( app, serviceName, seconds, p);
    }

    /**
     * Disconnects the market data and HMDS farms, or only the farms of the given name, and
     * connects them again after the delay in seconds.
     */
    static void disconnectFarms( ClientApp app, String farmName, int seconds, MessageOutput p) {
        // Market-data engines come first, then HMDS engines, and each is cast to HmdsEngine.
        List<HmdsEngine> engines = new ArrayList<HmdsEngine>();
        for ( Object obj: app.getConnectionManager().getMarketDataGroup().getEngines()) {
            engines.add( ( HmdsEngine) obj);
        }
        for ( Object obj: app.getConnectionManager().getHmdsGroup().getEngines()) {
            engines.add( ( HmdsEngine) obj);
        }
        // With a non-empty name, removeServicesNamed keeps only the engines whose name equals it
        // exactly, case included, after trimming.
        if ( ArrayUtils.isNotEmpty( farmName)) {
            removeServicesNamed( engines, farmName.trim());
        }
        if ( engines.isEmpty()) {
            // Reached when the name matched nothing, or when both groups were empty to begin with.
            p.print( "Unknown service name: " + farmName);
            return;
        }
        // Each remaining engine is disconnected now and restored after the given number of
        // seconds.
        disconnectServiceList( engines, seconds, p);
    }

    /**
     * Feeds the values, by misc stats id, to the contract through the decoder of the misc stats
     * generic tick: Integer values as int stats, any other number as float stats.
     */
    static void simulateMiscStats( Contract2 contract, java.util.Map<Integer, Number> values) throws java.io.IOException {
        // LinkedHashMap keeps the iteration order of values, so the bytes follow the input map's
        // order.
        java.util.Map<Integer, Number> ints = new java.util.LinkedHashMap<Integer, Number>();
        java.util.Map<Integer, Number> floats = new java.util.LinkedHashMap<Integer, Number>();
        // An Integer goes into ints. Long, Double and any other Number type go into floats and are
        // later written through floatValue.
        for ( java.util.Map.Entry<Integer, Number> e: values.entrySet()) {
            ( e.getValue() instanceof Integer ? ints : floats).put( e.getKey(), e.getValue());
        }
        // Tick layout: int count, then pairs of int id and int value; int count, then pairs of int
        // id and float value.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream( bytes);
        // For input {5=10, 7=2.5} the stream holds int 1, int 5, int 10, then int 1, int 7, float
        // 2.5. That is 24 bytes, written big-endian by DataOutputStream.
        out.writeInt( ints.size());
        for ( java.util.Map.Entry<Integer, Number> e: ints.entrySet()) {
            out.writeInt( e.getKey());
            out.writeInt( e.getValue().intValue());
        }
        out.writeInt( floats.size());
        for ( java.util.Map.Entry<Integer, Number> e: floats.entrySet()) {
            out.writeInt( e.getKey());
            out.writeFloat( e.getValue().floatValue());
        }
        // The stream is flushed before toByteArray so every written value is in the array.
        out.flush();
        torlerel.MiscStatsTag decoder = new torlerel.MiscStatsTag();
        // The decoder reads the whole array from offset 0, under its own tick id, for the
        // contract's details and conid, as TOP market data.
        decoder.parseTick( decoder.getId(), 0, bytes.toByteArray(), contract.getDetails(), contract.getConid(), jccp.MarketDataType.TOP);
    }

    /**
     * Sets the contract's quote sizes for a click-to-trade case: the TOMS (dealer) size on the
     * bid, the NBBO size on the ask (0: there is none).
     */
    // guess: the CTT cases compare the order size with these two sizes
    static void simulateCttSizes( Contract2 contract, int tomsSize, int nbboSize) {
        // The sizes are set on the contract's simulation object, not sent as a request.
        jclient.QuoteSimulation quote = contract.simulation();
        quote.setBidSize( tomsSize);
        // A zero nbboSize is set as MarketData.NO_SIZE rather than 0; for example, (100, 0) gives
        // bid size 100 and ask NO_SIZE.
        quote.setAskSize( nbboSize == 0 ? jclient.MarketData.NO_SIZE : nbboSize);
        // One update is fired after both sizes are set, so listeners receive them together.
        quote.fireUpdate();
    }

    /** Sets the misc URLs of the manager's application and prints the new value. */
    static void runSetMiscUrls( SimulationMgr mgr, MessageOutput p, String url) {
        // A static path into the private instance method, for callers that hold only a manager
        // reference.
        mgr.setMiscUrls( p, url);
    }

    public static boolean simulateScanHistogram( String fileName) {
String contents = readFileContents( fileName);
// An unreadable file has already been logged by readFileContents, so the only result here is
// false.
if ( contents == null) {
    return false;
}
ArrayUtils.log( "SIMULATE SCAN HISTOGRAM: [" + contents + "]");

try {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // External general and parameter entities are switched off before the builder is made. A
    // factory that does not support a feature throws here, and the method returns false.
    factory.setFeature( "http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);

    // Not thread-safe
    DocumentBuilder builder = factory.newDocumentBuilder();

    // The text is turned into bytes with the platform default charset, here and again for
    // XmlParser below.
    InputStream is = new BufferedInputStream( new ByteArrayInputStream( contents.getBytes()));
    // A document that is not well-formed throws here, so the handler is never reached and false is
    // returned.
    Document doc = builder.parse( is);
    Element message = doc.getDocumentElement();

    ScanHistogramResponse response = new ScanHistogramResponse();
    // The response is filled from a second, fresh stream over the same bytes, because the first
    // stream has been read by the DOM parse.
    XmlParser.parse( response, new ByteArrayInputStream( contents.getBytes()));

    // The parsed response goes to the live scanner histogram handler exactly as a real response
    // would.
    ClientApp.getInstance().getScannerManager().getHistogramHandler().handle( response);

    return true;
} catch ( Exception e) {
    // Any failure in parsing or handling is logged with its stack trace and ends in false.
    ArrayUtils.logStackTrace( e);
}

return false;
    }

    public static boolean simulateScanParams( String fileName) {
String contents = readFileContents( fileName);
if ( contents == null) {
    return false;
}
ArrayUtils.log( "SIMULATE SCAN PARAMS: [" + contents + "]");
// The file text is passed on unchanged. true only means the file was read, not that the scanner
// accepted the XML.
ClientApp.getInstance().scanner().sendXml( contents);
return true;
    }

    protected void simulateNoDataPermission( String params) {
        String message = null;
        // Comma and semicolon both separate tokens, so DELL;STK and DELL,STK read the same.
        StringTokenizer st = new StringTokenizer( params, ",;");
        // StringTokenizer skips empty tokens, so ABC;;X gives symbol ABC, type X and no exchange.
        String symbol = (st.hasMoreTokens()) ? st.nextToken() : null;
        String stype = (st.hasMoreTokens()) ? st.nextToken() : null;
        // A missing exchange becomes the empty string, not null, which the empty check below
        // depends on.
        String exchange = (st.hasMoreTokens()) ? st.nextToken() : "";
        
        // without an exchange only a generic security type is accepted
        boolean allParamsCorrect = ( ArrayUtils.isEmpty( exchange))
            ? false : true;
        if ( !allParamsCorrect) {
SecType secType = SecType.fromName( stype);
allParamsCorrect = ( secType != null && secType.isGeneric())
    ? true : false;
        }
        
        // A missing symbol or type always fails, even if the generic-type check above passed;
        // every failure logs the same message.
        if ( ArrayUtils.isEmpty( symbol)) {
message = "Simulation of 'No data MD permissions' failed: symbol, type or exchange is undefined.";
allParamsCorrect = false;            
        } else if ( ArrayUtils.isEmpty( stype)) {
message = "Simulation of 'No data MD permissions' failed: symbol, type or exchange is undefined.";
allParamsCorrect = false;            
        } else if ( !allParamsCorrect) {
message = "Simulation of 'No data MD permissions' failed: symbol, type or exchange is undefined.";
        }
        
        if ( allParamsCorrect == false) {
ArrayUtils.logError( message);
return;
        }
        // The lookup is asynchronous; NoDataPermissionHandler receives the type and exchange, and
        // the permission change happens later through it.
        getApp().getContractLookup().lookup( 
                symbol, new NoDataPermissionHandler( this, stype, exchange));
    }
    
    /**
     * Takes the market data permissions of the exchange away (the contract's own exchange when
     * none is given, as for a generic security type), as simulateComboPermissions does for combos;
     * the symbol names the contract in the log. Called by NoDataPermissionCallback and
     * NoDataPermissionHandler (a guess from the 'No data MD permissions' simulation).
     */
    static void runFeaturePermission( Contract2 contract, String exchange, String symbol) {
        // An empty or null exchange falls back to the contract's own exchange, which covers the
        // generic-type case without an exchange.
        String name = ArrayUtils.isEmpty( exchange) ? contract.getExchange() : exchange;
        ExchangeInfo exchangeObj = getApp().getExchangeRegistry().find( name);
        if ( exchangeObj == null) {
            ArrayUtils.logError( "Simulation of 'No data MD permissions' failed: exchange '" + name + "' is undefined.");
            return;
        }
        // Only the plain permission string is cleared here; combo permissions stay as they are.
        exchangeObj.setPermissions( "");
        ArrayUtils.log( "No MD permissions simulated for " + symbol + " on " + name);
    }

    protected void simulateComboPermissions( String params) {
// A null params value becomes empty, and outer spaces are trimmed before splitting on semicolons.
String exchanges = ArrayUtils.nullToEmpty( params).trim();
String[] exchangeList = ArrayUtils.split( exchanges, ";");

// When the split yields no entries, one error is logged and nothing changes.
if ( exchangeList.length == 0) {
    ArrayUtils.logError( "Simulation of 'No MD permissions for COMBOS' failed: exchange(s) is undefined ");
    return;
}

ExchangeInfo exchangeObj;
for ( String o: exchangeList) {
    // Each entry is trimmed for the lookup; an empty entry skips the lookup and counts as
    // undefined.
    exchangeObj = ( ArrayUtils.isNotEmpty( o))
            ? getApp().getExchangeRegistry().find( o.trim()) : null;

    if ( exchangeObj != null) {
// Both the plain and the combo permission strings are cleared for each exchange that is found.
exchangeObj.setPermissions( "");
exchangeObj.setComboPermissions( "");
continue;
    }
    
    // A bad entry is logged on its own line, and the remaining entries are still processed.
    ArrayUtils.logError( "Simulation of 'No MD permissions for COMBOS' failed: exchange '"
            + o + "' is undefined or wrong.");
}
    }
    
    private static void removeServicesNamed( List<HmdsEngine> list, String serviceName) {
// Keeps only engines whose name equals serviceName exactly, case-sensitive, unlike the
// case-insensitive match in disconnectService. Removal goes through the iterator, so the list can
// change while it is walked.
for ( Iterator<HmdsEngine> it = list.iterator(); it.hasNext();) {
    HmdsEngine service = it.next();
    if ( !service.getDescriptor().getName().equals( serviceName)) {
        it.remove();
    }
}
    }

    private static void disconnectServiceList( List<HmdsEngine> hmdsEngineList, int i, MessageOutput p) {
for ( HmdsEngine hmds: hmdsEngineList) {
    try {
        p.print( "Disconnecting " 
                + hmds.getDescriptor().getName());
        // Auto-reconnect is turned off before the disconnect; ServiceRestoreTask is what brings
        // the engine back.
        hmds.setAutoReconnect( false);
        hmds.disconnect();
        // i is the delay in seconds, so i=60 schedules this engine's restore 60000 ms later.
        TaskQueue.schedule( i * 1000, new ServiceRestoreTask( p, hmds));
    } catch ( Exception e) {
        // A failure on one engine is printed, and the loop continues with the next engine.
        p.print( "Error: " 
        + e.getMessage());
    }
}
    }

    private static void sendIndexedBulletin( ClientApp app, String broker, FixNewsType type, int i) {
        StringBuffer buffer = new StringBuffer();
        // The shift by 10 divides milliseconds by 1024, which gives about one count per second.
        int timestamp = (int) ( System.currentTimeMillis() >> 10);
        
        String separator = FixFields.FIELD_DELIMITER;
        broker = ArrayUtils.nullToEmpty( broker);
        
        String title = "TestBulletin # " + timestamp;
        String prevId = "";
        // The index picks the text: i=3 gives #3 ERROR, and i=4 gives #4 test Resolution.
        String msgResolution = "============================================\n"
                + "Message for" + prevId + ": #" + i + " "
                + ( i % 2 == 0 ? "test Resolution" : "ERROR");
        // Whole seconds since the epoch, cast to int.
        int currentTimestamp = (int) ( System.currentTimeMillis() / 1000);
        
        // Each field is written as tag=value followed by the delimiter, the last field included.
        buffer.append( "61" + "=" + type.msgType() + separator);
        buffer.append( "148" + "=" + msgResolution + separator);
        buffer.append( "207" + "=" + prevId + separator);
        // Bulletin i is stamped i*10 seconds after now; for example, i=3 gives now+30, so a series
        // of calls is spread 10 s apart.
        buffer.append( "6143" + "=" + ( currentTimestamp + i * 10) + separator);

        // The text is injected as if it had arrived from the server.
        app.injectMessage( buffer.toString());
    }
    
    static void sendNewsBulletin( ClientApp app, String exchange, FixNewsType newsType) {
        StringBuffer buffer = new StringBuffer();
        int nowInt = (int) ( System.currentTimeMillis() >> 10);
        String separator = FixFields.FIELD_DELIMITER;
        String resolution = "TestBulletin # " + nowInt;
        
        // The exchange, with null turned into empty, is what is sent in field 148.
        resolution = ArrayUtils.nullToEmpty( exchange);
        
                int currentTimestamp = (int) ( System.currentTimeMillis() / 1000);
        
        buffer.append( "61" + "=" + newsType.msgType() + separator); 
        buffer.append( "148" + "=" + resolution + separator);
        // Field 207 is sent with an empty value.
        buffer.append( "207" + "=" + separator);        
        // The timestamp is the current time in whole seconds.
        buffer.append( "6143" + "=" + currentTimestamp + separator);
                
        app.injectMessage( buffer.toString());
    }    
    
    static void sendEodBulletin( ClientApp app) {
        StringBuffer buffer = new StringBuffer();
        String separator = FixFields.FIELD_DELIMITER;
        
        // The EOD type is sent with the fixed text end and an empty 207 field.
        buffer.append( "61" + "=" + FixNewsType.EOD.msgType() + separator);
        
        buffer.append( "148" + "=" + "end" + separator);
        buffer.append( "207" + "=" + separator);        
        // Current time in whole seconds, computed inline.
        buffer.append( "6143" + "=" + (int) ( System.currentTimeMillis() / 1000) + separator);

        app.injectMessage( buffer.toString());
    }
    
    
// for setting IBIS, WSH and Moody permissions
    
    private static void addFeaturePermission( AccountNode[] managedAccounts, String feature, String upperCaseAccount) {
        // Each account in the array is handled in turn, and child lists are handled by recursion.
        for ( AccountNode account: managedAccounts) {
// The feature is added when the account has the permission for SecType.fromName(feature), or when
// its account type is generic.
boolean addFeature = account.hasPermission( SecType.fromName( feature))
        ? true : account.getAccountType().isGeneric();
if ( addFeature) {
    account.getFeatures().add( feature);
}

// The recursion enters the children of a group whose name equals upperCaseAccount, compared
// case-insensitively, and of any generic-type account, so it goes as deep as the account tree.
if ( ( account.isGroup()
    && account.getName().equalsIgnoreCase( upperCaseAccount))
        || account.getAccountType().isGeneric()) {
    addFeaturePermission( account.getChildList().toArray(), feature, upperCaseAccount);
}
        }
    }



}
