/*
 * Holds the state of one portfolio subscription: contract and position bookkeeping, a root
 * RiskPortfolio node, a RowFilter that acts as hedge manager and price scan source, and lifecycle
 * flags. The analyzer constructor resolves the account from the portfolio itself or from the app's
 * selected or default account. The scenario constructor builds a node under a legend box's root
 * instead. Pending value, rate and price pass through atomic slots, so one thread can post a value
 * and another take it once.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.risk.AccountHolder;
import app.risk.Portfolio;
import app.risk.PortfolioAnalyzer;

import feature.configure.AccountChoice;

import jclient.ClientApp;

import jutils.ArraySet;

import jalvatra.api.AccountITF;
import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ValueWithCurrencyITF;

class PortfolioSubscription {
    private final Set<ContractID>                       contractIds;
    private final Set<ContractID>                       subscribedContracts;
    private final Map<PositionHelper,BigDecimal>        positionAmounts;
    private final Map<PositionHelper,BigDecimal>        positionValues;
    private final Map<PositionHelper,Double>            positionRates;
    private final Map<ContractID,String>                contractNames;
    private final RiskPortfolio                         rootNode;
    /**
     * Either a RowFilter built from the analyzer or, for a scenario, the LegendBox itself, which
     * is therefore a RowFilter.
     */
    private RowFilter hedgeManager;
    /**
     * Null for scenario-based subscriptions, which are built without an analyzer.
     */
    private PortfolioAnalyzer                           portfolio;
    private final AccountITF                            account;
    private final boolean                               scenarioBased;

    /**
     * Null until setConId is called.
     */
    private       ContractID                            conId = null;
    private       Integer                               version = null;
    private       boolean                               active = false;
    private       boolean                               paused = false;
    private       boolean                               closing = false;
    /** No price scan could be had for the subscription's contract. */
    private       boolean                               missing = false;
    /** A price scan subscription was asked for and has not been answered yet. */
    private       boolean                               pending = false;

    /**
     * Kept apart from the position tree; removePosition drops an entry here by position key.
     */
    private final ColumnIds<PositionHelper>             pendingPositions = new ColumnIds<PositionHelper>();
    private       PositionTree                          positionStore = new PositionTree();
    /**
     * Keyed by scenario id. The synchronized wrapper covers single calls such as put and remove;
     * iterating it still needs a lock on the map itself.
     */
    private       Map<String,ScenarioPortfolio>  scenarios = Collections.synchronizedMap(new HashMap<String,ScenarioPortfolio>());
    /**
     * Each slot holds at most one value; a newer set replaces one that has not been taken yet.
     */
    private       AtomicReference<ValueWithCurrencyITF> pendingValue = new AtomicReference<ValueWithCurrencyITF>();
    private       AtomicReference<ValueWithCurrencyITF> pendingRate = new AtomicReference<ValueWithCurrencyITF>();
    private       AtomicReference<ValueWithCurrencyITF> pendingPrice = new AtomicReference<ValueWithCurrencyITF>();

    public PortfolioAnalyzer getPortfolio() {
        return portfolio;
    }

    public boolean isScenarioBased() {
        return scenarioBased;
    }

    public ContractID getConId() {
        return conId;
    }

    public Integer getVersion() {
        return version;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isClosing() {
        return closing;
    }

    public Set<ContractID> getContractIds() {
        return contractIds;
    }

    public Set<ContractID> getSubscribedContracts() {
        return subscribedContracts;
    }

    public Map<PositionHelper,BigDecimal> getPositionAmounts() {
        return positionAmounts;
    }

    public Map<PositionHelper,BigDecimal> getPositionValues() {
        return positionValues;
    }

    public Map<PositionHelper,Double> getPositionRates() {
        return positionRates;
    }

    public Map<ContractID,String> getContractNames() {
        return contractNames;
    }

    public RiskPortfolio getRootNode() {
        return rootNode;
    }

    public RowFilter getHedgeManager() {
        return hedgeManager;
    }

    /** The price scan manager of the subscription's underlying prices. */
    public DynPscanManager getScanner() {
        return hedgeManager.getPriceScanManager();
    }

    public AccountITF getAccount() {
        return account;
    }

    public String getAccountName() {
        // Null when the subscription has no account.
        return account == null ? null : account.account();
    }

    public PositionTree getPositionStore() {
        return positionStore;
    }

    public Map<String,ScenarioPortfolio> getScenarios() {
        return scenarios;
    }

    //----------------------------

    public ValueWithCurrencyITF takePendingValue() {
        // getAndSet(null) returns the posted value and empties the slot in one atomic step, so
        // even with concurrent callers a posted value is handed out at most once; null means
        // nothing is pending.
        return pendingValue.getAndSet( null);
    }

    public ValueWithCurrencyITF takePendingRate() {
        return pendingRate.getAndSet( null);
    }

    public ValueWithCurrencyITF takePendingPrice() {
        return pendingPrice.getAndSet( null);
    }

    //----------------------------

    public void setConId( ContractID cid) {
        conId = cid;
    }

    public void setVersion( Integer ver) {
        version = ver;
    }

    public void setPaused( boolean paused) {
        this.paused = paused;
    }

    public void setActive( boolean b) {
        active = b;
    }

    public void setMissing( boolean m) {
        missing = m;
    }

    public void setPending( boolean p) {
        pending = p;
    }

    public void setClosing( boolean c) {
        closing = c;
    }

    public void setPendingValue( ValueWithCurrencyITF v) {
        pendingValue.set( v);
    }

    public void setPendingRate( ValueWithCurrencyITF r) {
        pendingRate.set( r);
    }

    public void setPendingPrice( ValueWithCurrencyITF v) {
        pendingPrice.set( v);
    }

    public PortfolioSubscription( PortfolioAnalyzer portfolio) {
        contractIds = new ArraySet<ContractID>();
        subscribedContracts = new HashSet<>();
        positionAmounts = new HashMap<PositionHelper,BigDecimal>();
        positionValues = new HashMap<PositionHelper,BigDecimal>();
        positionRates = new HashMap<PositionHelper,Double>();
        contractNames = new HashMap<ContractID,String>();

        // Analyzer-backed subscriptions are never scenario based.
        scenarioBased = false;
        Portfolio pfo = portfolio.getPortfolio();
        String pfoName = pfo.getName();
        AccountITF account = null;
        // An account-specific portfolio carries its own account; the cast relies on such a
        // portfolio being an AccountHolder.
        if (pfo.isAccountSpecific()) {
            AccountHolder accountHolder  = (AccountHolder) pfo;
            account = accountHolder.getAccount();
            rootNode  = createRoot( pfoName, account, null);
        } else {
            ClientApp app = ClientApp.getInstance();
            String accountName  = app.getSelectedAccount();
            // Falls back to the app's default account when none is selected.
            if (accountName == null) {
                accountName  = app.getDefaultAccount();
            }

            // The account choice's title becomes the display name of the account built for this
            // subscription.
            String title = AccountChoice.of( accountName).getTitle();
            account = new NamedAccount( this, accountName, title);
            rootNode = createRoot( pfoName, account, null);
        }
        // Set once from the local so that the final field is assigned on both branches.
        this.account = account;

        // The quick-portfolio root is marked limited here, because createRoot copies that flag
        // only from a parent and this root has none.
        if (portfolio.isQuickPortfolio()) {
            rootNode.setLimited( true);
        }
        this.portfolio = portfolio;
        // The row filter is built last and gets this subscription before the constructor returns;
        // portfolio, account and root node are already set at that point.
        hedgeManager = new RowFilter( portfolio, this);
    }

    //**** create for scenario portfolio. ****//
    public PortfolioSubscription( final CustomScenarioITF scenario, LegendBox legendBox) {
        // A scenario subscription has no analyzer and uses the legend box as its hedge manager and
        // account source.
        contractIds = new ArraySet<ContractID>();
        subscribedContracts = new HashSet<>();
        positionAmounts = new HashMap<PositionHelper,BigDecimal>();
        positionValues = new HashMap<PositionHelper,BigDecimal>();
        positionRates = new HashMap<PositionHelper,Double>();
        contractNames = new HashMap<ContractID,String>();

        scenarioBased = true;
        hedgeManager = legendBox;
        account = legendBox.getAccount();
        portfolio = null;
        String name = scenario.getScenarioId();

        // The scenario root is a child of the root of the legend box's own subscription, and
        // createRoot copies that parent's limited flag onto it.
        RiskPortfolio parent = legendBox.getSubscription().rootNode;
        rootNode = createRoot( name, account, parent);
    }

    public void setRootName( String s) {
        rootNode.setPortfolioName( s);
    }

    public void setRootFlag( boolean b) {
        rootNode.setLimited( b);
    }

    public void setClosing2( boolean b) {
        closing = b;
    }

    //---- POSITIONS

    public void addPosition( PositionHelper p) {
        // Goes into the position tree only; the pending set is filled separately by
        // addPendingPosition.
        positionStore.addPosition( p);
    }

    public void addPendingPosition( PositionHelper p) {
        pendingPositions.add( p);
    }

    public void removePosition( PositionHelper p) {
        // Clears the position from both the pending set, by key, and the tree, whichever of them
        // held it.
        pendingPositions.remove( p.getKey());
        positionStore.removePosition( p);
    }

    public void addScenario( ScenarioPortfolio s) {
        // A scenario whose id is already present replaces the earlier entry.
        scenarios.put(s.getScenarioId(), s);
    }

    public void removeScenario( ScenarioPortfolio s) {
        scenarios.remove(s.getScenarioId());
    }

    public Collection<PositionHelper> getPositions() {
        // The raw cast is unchecked, so an element of another type in the tree would only surface
        // as a ClassCastException when a caller reads it.
        return (Collection) positionStore.getAllPositions();
    }

    public Collection<PositionHelper> getPendingPositions() {
        return pendingPositions.values();
    }

    //**********

    /**
     * Construct the portfolio node of the tree.
     * @param portfolioName The portfolio name.
     * @param account The account related to the portfolio.
     * @param parent The parent node, or null for a top-level node.
     * @return node of the tree.
     */
    private RiskPortfolio createRoot( String portfolioName, final AccountITF account, RiskPortfolio parent) {
        // With no parent a top-level node is built; with one, the node is built as the parent's
        // child. Either way the starting value of node is replaced.
        RiskPortfolio node = parent;
        if (node == null) {
            node = new RiskPortfolio(RiskPortfolio.riskPfEad, portfolioName, account);
        } else {
            node = new RiskPortfolio(parent, RiskPortfolio.riskPfEad, portfolioName, account);
        }

        // Only child nodes inherit the limited flag; top-level nodes get it from their caller, as
        // in the quick-portfolio branch of the analyzer constructor.
        if (parent != null) {
            node.setLimited( parent.isLimited());
        }
        return node;
    }
}
