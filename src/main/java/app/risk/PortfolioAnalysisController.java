/*
 * Coordinates risk analysis for the client through a singleton that is created and initialized
 * lazily. Initialization resolves the trader name and an optional trader map file, starts the IA
 * session and marks the controller active. Refresh, position requests, portfolio clearing and
 * runWhenReady are wrapped in tasks and queued on a single-thread executor, so they run one at a
 * time in the order they were submitted. Position updates and risk-check toggles go to a second
 * single-thread executor. Analyzers for each portfolio are created on demand and kept in a map.
 * The Risk Navigator is registered once under a lock, and package-level static helpers give the
 * task classes access to private state.
 */
package app.risk;

import com.ib.jolt.ref.interest.Currency;

import feature.selector.Feature;
import feature.selector.FeatureSelector;

import jalvatra.portfolio.JalvaTraManager;
import jalvatra.portfolio.RiskPortfolio;

import jalrotor.PortfolioType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import jclient.ClientApp;

import talrenex.OptionUpdate;

import belvalio.IACheckRiskCacheType;

import jutils.ArrayUtils;

import optionmodel.OptionModel;

import portfolio.PortfolioAnalysisHandler;

import calvarel.Directory;
import calvarel.RiskNavAdapterIf;
import calvarel.ia.PortfolioAnalysisIf;

import jalvatra.api.RiskPositionObserverITF;

import obtator.belvalio.SettingsStore;
import obtator.jutils.FileUtils;

/**
 * Controls initialization of risk data and events
 */
public class PortfolioAnalysisController implements PortfolioAnalysisHandler
{
    private static final String NOT_INITIALIZED_MESSAGE = "PortfolioAnalysisController not initialized";

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTING = 1;
    public static final int STATE_ACTIVE = 2;
    private static final String LOGON_KEY = "Logon";
    private static final String TRADER_NAME_KEY = "Trader_Name";
    private static final String TRADER_MAP_FILE = "traderMap.txt";

    private static PortfolioAnalysisController instance;
    private ClientApp client;

    /**
     * Filled lazily by getOrCreateState and emptied by shutdown2; it is keyed by Portfolio through
     * HashMap lookup.
     */
    private final Map<Portfolio, PortfolioAnalyzer> portfolioStates = new HashMap<Portfolio, PortfolioAnalyzer>();
    private PortfolioAnalysisIf analysisAdapter = null;
    /**
     * Created by getRiskCache. While it is non-null, updateRiskCheck treats risk checking as on.
     */
    private RiskDialog riskCache = null;
    /**
     * Guarded by lock; once it is set, registerRiskNav skips registration for the life of this
     * instance.
     */
    private boolean riskInitialized = false;
    private ReentrantLock lock = new ReentrantLock();
    /**
     * onPortfolioUpdate forwards option updates only while this is STATE_ACTIVE, which initialize
     * sets.
     */
    private int state = STATE_IDLE;
    private boolean initialized;
    /**
     * Created in initialize and shut down and nulled in shutdown2; every InitializationTask runs
     * on this single thread.
     */
    private ExecutorService executor;
    /**
     * Handed to task classes through getRegistrationLock; it is separate from the lock used by
     * registerRiskNav.
     */
    private Lock portfolioLock = new ReentrantLock();
    /**
     * Runs position updates and risk-check enable or disable tasks in submission order, apart from
     * the initializer thread.
     */
    private ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    private RiskPositionObserverITF positionObserver;
    /**
     * The last value applied by updatePositionListener, so a repeated call with the same value
     * does nothing.
     */
    private boolean positionListening = false;
    private String traderName;
    /**
     * Set only when the map file exists; IaManager.hasTraderMap tests it for null.
     */
    private String traderMapPath;
    private TraderMap traderInfo;
    /**
     * The last value passed to notifyRiskCheck; updateRiskCheck compares against it to send only
     * changes.
     */
    private boolean riskCheckEnabled = false;

    public String getTraderName()
    {
        return traderName;
    }

    public String getTraderMapPath()
    {
        return traderMapPath;
    }

    public TraderMap getTraderInfo()
    {
        return traderInfo;
    }

    public boolean isRiskCheckEnabled()
    {
        return riskCheckEnabled;
    }

    private PortfolioAnalysisController ()
    {
    }

    /**
     * The instance is assigned before initialize runs, so a reentrant call on the same thread
     * during initialization gets this object instead of building a second one.
     */
    public synchronized static PortfolioAnalysisController getInstance()
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (instance == null) {
                instance = new PortfolioAnalysisController();
                instance.initialize();
            }
        }
        return instance;
    }

    /**
     * Clears the instance after shutdown, so the next getInstance builds and initializes a fresh
     * controller.
     */
    public synchronized static void destroy()
    {
        if (obtator.jutils.DebugFlags.DEBUG){
            instance.shutdown2();
        }else {
            if (instance != null)
                instance.shutdown2();
        }
        instance = null;
    }

    public static boolean isInstantiated()
    {
        return (instance != null);
    }

    public PortfolioAnalyzer getDefaultPortfolio()
    {
        // Creates the analyzer for the currently selected portfolio if it does not exist yet.
        Portfolio portfolio = PortfolioStore.getInstance().getCurrentPortfolio();
        return getOrCreateState(portfolio);
    }

    public PortfolioAnalyzer getAwayPortfolio()
    {
        return getOrCreateState(PortfolioType.AWAY.portfolio());
    }

    public PortfolioAnalyzer getPendingPortfolio()
    {
        return getOrCreateState(PortfolioType.PENDING.portfolio());
    }

    public PortfolioAnalysisIf getPortfolioAnalysis()
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            // Returns null until the position store reports it is available; a later call creates
            // the adapter then.
            if (analysisAdapter == null && PortfolioStore.getInstance().getPositionStore().isAvailable()) {
                analysisAdapter = new PortfolioAnalysisImpl(this);
            }
        }
        return analysisAdapter;
    }

    public PortfolioAnalyzer getOrCreateState(Portfolio p)
    {
        PortfolioAnalyzer state = portfolioStates.get(p);
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            // With the debug flag off, the first lookup of a portfolio creates its analyzer and
            // stores it.
            if (state == null) {
                state = new PortfolioAnalyzer(p);
                portfolioStates.put(p, state);
            }
        }
        return state;
    }

    void removeState(Portfolio p)
    {
        // Only drops the map entry; the analyzer object itself is not touched here.
        portfolioStates.remove(p);
    }

    public void initialize()
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            // Makes repeated calls a no-op; the executor is created before anything can submit
            // work to it.
            if (initialized) {
                return;
            }

            ArrayUtils.log("Initializing PortfolioAnalysisController");
            executor = Executors.newSingleThreadExecutor(new InitializerThreadFactory(this));
        }

        // Check for the trader map file
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            // The trader name comes from the Logon/Trader_Name setting, with the client's user
            // name as fallback.
            traderName = SettingsStore.getValue(LOGON_KEY, TRADER_NAME_KEY, null);
        }
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (traderName == null) {
                traderName = ClientApp.getInstance().getUserName();
            }
        }

        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (traderName != null) {
                String configPath = ClientApp.getInstance().getConfigPath();
                // With a config path of "/cfg", this gives "/cfg/traderMap.txt".
                String traderMapPath = (configPath == null)
                        ? TRADER_NAME_KEY
                        : configPath + "/" + TRADER_MAP_FILE;
                if (obtator.jutils.DebugFlags.DEBUG){

                }else {
                    if (FileUtils.exists(traderMapPath)) {
                        traderInfo = new TraderMap(traderMapPath, traderName);
                        ArrayUtils.log(traderName + " manages " + traderInfo.getManagedAccounts() + " defined in " + traderMapPath);
                        this.traderMapPath = traderMapPath;
                    } else {
                        // Only the local copy gets the suffix for the log line, so the
                        // traderMapPath field stays null.
                        traderMapPath += " does not exist";
                        ArrayUtils.log(traderMapPath);
                    }
                }
            }
        }

        client = ClientApp.getInstance();
        // guess: the analytics start the IA session (its directory, worker and event monitor); nothing else starts it
        IaManager.getInstance().startSession(client);
        // Done before beginLoading, so loading starts with this risk mode already in place.
        client.getSettings().getRiskSettings().setMode(0);

        int loadingSteps = client.beginLoading();
        if (obtator.jutils.DebugFlags.DEBUG){

        }else{
            // Start with the portfolio currently selected
            Portfolio currentPortfolio = client.getCurrentPortfolio();
            assert (currentPortfolio == PortfolioStore.getInstance().getCurrentPortfolio());
            // Creates the option model singleton before the state becomes active and option
            // updates start flowing in.
            OptionModel.getInstance();
            state = STATE_ACTIVE;

            // Pairs with the beginLoading call above.
            client.endLoading();
            // Set last, so guards that check initialized stay closed until the executor and the
            // session exist.
            initialized = true;
        }

    }

    /** Starts the analysis when it has not started, then asks for the workspace's initialization. */
    public void refresh()
    {
        if (!initialized)
            initialize();
        // Runs even when initialize has just run, so the workspace gets its initialization task
        // either way.
        requestInitialization();
    }

    public void requestInitialization()
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (!initialized) {
                ArrayUtils.alert(NOT_INITIALIZED_MESSAGE);
                return;
            }
        }

        // Passing null means the task only initializes, with nothing to run afterwards.
        initAsync(null);
    }

    public void runWhenReady(Runnable doit)
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (!initialized) {
                ArrayUtils.alert(NOT_INITIALIZED_MESSAGE);
                return;
            }
        }

        // Passes false for the flag that initAsync always passes as true.
        submitInitialization(doit, false);
    }

    public RiskDialog getRiskCache()
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            // Created on first access; if the cache check type is AUTO_OFF, creating the dialog
            // switches it to AUTO_ON.
            if (riskCache == null) {
                riskCache = new RiskDialog();
                if (obtator.jutils.DebugFlags.DEBUG){

                }else {
                    if (client.getSettings().getRiskSettings().getCheckRiskCacheType() == IACheckRiskCacheType.AUTO_OFF)
                        client.getSettings().getRiskSettings().setCheckRiskCacheType(IACheckRiskCacheType.AUTO_ON);
                }
            }
        }

        return riskCache;
    }

    @Override
    public void requestPositions(int[] cashConIdsFor, int[] posConIdsFor, String requester,
            boolean pendingOptionsVolCalc, Runnable runNext)
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (!initialized) {
                ArrayUtils.alert(NOT_INITIALIZED_MESSAGE);
                return;
            }
        }

        // Queued behind any pending initialization tasks, so the positions are requested after
        // those tasks have run.
        initAsync(new ScheduledRunTask(this, cashConIdsFor, posConIdsFor, requester, pendingOptionsVolCalc, runNext));
    }

    public void requestPositionsFull(int[] cashConIdsFor, int[] posConIdsFor, String requester,
            boolean pendingOptionsVolCalc, boolean forceVaRUpdate, Runnable runNext)
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (!initialized) {
                ArrayUtils.alert(NOT_INITIALIZED_MESSAGE);
                return;
            }
        }

        // Like requestPositions, but it carries forceVaRUpdate and uses a DeferredRunTask.
        initAsync(new DeferredRunTask(this, cashConIdsFor, posConIdsFor, requester, pendingOptionsVolCalc, forceVaRUpdate, runNext));
    }

    private void applyPositionRequest(int[] cashConIdsFor, int[] posConIdsFor, String requester,
            boolean pendingOptionsVolCalc, boolean forceVaRUpdate, Runnable runNext)
    {
        // Reached from task classes through requestPositionsOf; the follow-up runs after the view
        // request returns.
        getRiskView().requestPositions(cashConIdsFor, posConIdsFor, requester, pendingOptionsVolCalc, forceVaRUpdate);
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (runNext == null)
                return;
        }

        runNext.run();
    }

    public void scheduleUpdate(Collection<DebugFlags> posStats)
    {
        // Nothing is queued unless the RISK_CHECK feature is enabled when the call is made.
        if (ClientApp.getInstance().getFeatureSelector().isEnabled(Feature.RISK_CHECK)) {
            singleExecutor.execute(new PositionUpdateTask(this, posStats));
        }
    }

    public void clearPortfolio()
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (!initialized) {
                ArrayUtils.alert(NOT_INITIALIZED_MESSAGE);
                return;
            }
        }

        initAsync(new ClearPortfolioTask(this));
    }

    private volatile ActivePortfolioHolder activeHolder;

    /** The open analytics workspace window; null when none is open. */
    public ActivePortfolioHolder getActiveHolder() { return activeHolder; }
    /**
     * The field is volatile, so a holder set on one thread is seen by readers on others.
     */
    void setActiveHolder(ActivePortfolioHolder holder) { activeHolder = holder; }

    public void closeRiskWindow()
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (riskCache != null) {
                if (obtator.jutils.DebugFlags.DEBUG){
                    riskCache.dispose();
                }else {
                    // Only a visible dialog is disposed, and the reference is kept, so
                    // updateRiskCheck still counts the dialog as present.
                    if (riskCache.isVisible())
                        riskCache.dispose();
                }
            }
            PortfolioStore.getInstance().riskWindowClosed();
        }
    }

    private void initAsync(Runnable runNext)
    {
        submitInitialization(runNext, true);
    }

    private void submitInitialization(Runnable runNext, boolean runInitialized)
    {
        ArrayUtils.log("Start IAFrame initialization");
        Runnable init = new InitializationTask(this, runInitialized, runNext);
        // executor is null before initialize and after shutdown2; the public callers check
        // initialized first when the debug flag is off.
        executor.execute(init);
    }

    @Override
    public void onRiskEvent(DebugFlags event)
    {}

    @Override
    public void onPortfolioUpdate(OptionUpdate option)
    {
        if (obtator.jutils.DebugFlags.DEBUG){
            try {
                getDefaultPortfolio().updateOption(option);
            } catch (Exception e) {
                ArrayUtils.logError("PortfolioAnalysisController.handlePortfolioUpdate:", e);
            }

        }else {
            // Exceptions are logged rather than rethrown, so one bad update does not propagate to
            // the caller.
            if (state != STATE_ACTIVE)
                return;
            try {
                getDefaultPortfolio().updateOption(option);
            } catch (Exception e) {
                ArrayUtils.logError("PortfolioAnalysisController.handlePortfolioUpdate:", e);
            }
        }
    }

    private void shutdown2()
    {
        // The view is fetched while client is still set, because getRiskView goes through client.
        RiskView rv = getRiskView();
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (rv != null)
                rv.dispose();
        }

        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (riskCache != null) {
                riskCache.dispose();
                riskCache = null;
                PortfolioStore.getInstance().riskWindowClosed();
            }
        }

        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (initialized) {
                // shutdown each portfolio
                List<Portfolio> portfolios = new ArrayList<Portfolio>(portfolioStates.keySet());
                for (int index = portfolios.size() - 1; index >= 0; index--) {
                    portfolioStates.get(portfolios.get(index)).shutdown();
                }
                portfolioStates.clear();
                client = null;
                // Lets tasks already queued finish but accepts no new ones; the field is then
                // nulled.
                executor.shutdown();
                executor = null;
                initialized = false;
            }
        }

    }

    public Collection<PortfolioAnalyzer> getAllPortfolios()
    {
        // A live view of the map's values, so later additions and removals show through it.
        return portfolioStates.values();
    }

    public void setRiskEnabled(boolean riskEnabled)
    {
        updatePositionListener(riskEnabled);
    }

    private void updatePositionListener(boolean enabled)
    {
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (positionListening == enabled)
                return;
        }
        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            PositionStore store = PortfolioStore.getInstance().getPositionStore();
            // Returns before positionListening is updated, so a call made while the store is
            // unavailable can take effect on a later call.
            if (!store.isAvailable())
                return;
        }

        positionListening = enabled;

        PositionStore store = PortfolioStore.getInstance().getPositionStore();
        DataListener observer = store.getObserver();
        if (obtator.jutils.DebugFlags.DEBUG) {

        }else {
            if (enabled) {
                ArrayUtils.log("Register Position Listener of RiskNav");
                // Enabling both adds the observer and subscribes it to positions; disabling only
                // removes it as a listener.
                client.getPositionManager().getPositionFeed().addListener(observer);
                client.getPositionManager().getPositionFeed().subscribePositions(observer);
                return;
            }

            ArrayUtils.log("Remove Position Listener of RiskNav");
        }

        // not enabled - remove observer
        client.getPositionManager().getPositionFeed().removeListener(observer);
    }

    private void registerRiskNav(Runnable runInitialized)
    {
        // register observer
        lock.lock();
        try {
            if (obtator.jutils.DebugFlags.DEBUG){

            }else {
                if (!riskInitialized) {
                    RiskNavAdapterIf adapter = RiskNavAdapterFactory.create();
                    // Returning here still unlocks in the finally block, but runInitialized is
                    // then never run.
                    if (adapter == null) {
                        ArrayUtils.warn("Risk Navigator is missing, risk feeder won't start");
                        return;
                    }
                    // set observer in feed manager
                    Directory.getInstance().setRiskNavAdapter(adapter);
                    positionObserver = Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver();
                    // The observer is added before the feed starts, so it is in place when the
                    // feed begins.
                    JalvaTraManager.getInstance().addRiskPositionObserver(positionObserver);

                    // start risk feed
                    JalvaTraManager.getInstance().start();
                    riskInitialized = true;
                }
            }
        } finally {
            lock.unlock();
        }

        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            if (runInitialized == null)
                return;
        }

        // Runs outside the lock, so the follow-up task does not hold up other registrations.
        runInitialized.run();
    }

    public RiskView getRiskView()
    {
        // Needs client to be set, which holds only between initialize and shutdown2.
        return client.getMainWindow().getRiskPanel().getView();
    }

    public void updateRiskCheck()
    {
        ClientApp ca = ClientApp.getInstance();
        if (ca == null)
            return;
        FeatureSelector features = ca.getFeatureSelector();
        if (features == null)
            return;

        boolean on = features.isEnabled(Feature.RISK_CHECK) && !ClientApp.getInstance().isReadOnly();

        IACheckRiskCacheType type = ca.getSettings().getRiskSettings().getCheckRiskCacheType();
        boolean autolist = (type == null) ? false : type.isAutoEnabled();

        // Worked example: feature on, not read-only and an auto type gives true; an auto-off type
        // with no dialog gives false; an existing dialog always gives true.
        on = on ? autolist : false;
        on = on || (riskCache != null);

        if (obtator.jutils.DebugFlags.DEBUG){

        }else {
            // With the debug flag off, only a change in the value is passed on to notifyRiskCheck.
            if (on == riskCheckEnabled)
                return;
            riskCheckEnabled = on;
        }
        notifyRiskCheck(on);
    }

    private void notifyRiskCheck(boolean on)
    {
        ArrayUtils.log("CheckRisk: " + (on ? "enabled" : "disabled"));
        // The executor has one thread, so enable and disable tasks run in the order the changes
        // were seen.
        if (on)
            singleExecutor.execute(new EnableRiskCheckTask(this));
        else
            singleExecutor.execute(new DisableRiskCheckTask(this));
    }

    private void copyCurrency(Portfolio orgPortfolio, Portfolio target)
    {
        RiskPortfolio pf = PortfolioAnalysisController.getInstance().getOrCreateState(orgPortfolio).getJalvaTra().getRiskPortfolio();
        Currency cur = pf.getBaseCurrency();
        // A missing base currency is taken from the account, or Currency.DEFAULT when none is set,
        // and stored on the source before it is copied.
        if (cur == null) {
            trader.cm.TradeInfo tradeInfo = ClientApp.getInstance().getTradeInfo();
            cur = (!tradeInfo.hasBaseCurrency()) ? Currency.DEFAULT : new Currency(ClientApp.getInstance().getTradeInfo().getAccount().getBaseCurrency());
            pf.setBaseCurrency(cur);
        }
        PortfolioAnalysisController.getInstance().getOrCreateState(target).getJalvaTra().getRiskPortfolio().setBaseCurrency(cur);
    }

	/**
	 * Static accessors that let the task classes reach private members of a given controller.
	 */
	static void requestPositionsOf(PortfolioAnalysisController controller, int[] cashConIdsFor, int[] posConIdsFor,
                                   String requester, boolean pendingOptionsVolCalc, boolean forceVaRUpdate, Runnable runNext)
	{
		controller.applyPositionRequest(cashConIdsFor, posConIdsFor, requester, pendingOptionsVolCalc, forceVaRUpdate,
				runNext);
	}

	static boolean isRiskCheckEnabledOf(PortfolioAnalysisController controller)
	{
		return controller.riskCheckEnabled;
	}

	static void copyCurrencyOf(PortfolioAnalysisController controller, Portfolio orgPortfolio, Portfolio target)
	{
		controller.copyCurrency(orgPortfolio, target);
	}

	static void runInitializedOf(PortfolioAnalysisController controller, Runnable runInitialized)
	{
		controller.registerRiskNav(runInitialized);
	}

	static Lock getRegistrationLock(PortfolioAnalysisController controller) {
		return controller.portfolioLock;
	}

	static ClientApp getClientOf(PortfolioAnalysisController controller) {
		return controller.client;
	}

	static void setPositionListeningOf(PortfolioAnalysisController controller, boolean b){
		controller.updatePositionListener(b);
	}

	static RiskDialog getRiskCacheOf(PortfolioAnalysisController controller) {
		return controller.riskCache;
	}

	/**
	 * Returns the value just stored, so callers can assign and use it in one expression.
	 */
	static RiskDialog setRiskCacheOf(PortfolioAnalysisController controller, RiskDialog d) {
		controller.riskCache = d;
		return controller.riskCache;
	}
}
