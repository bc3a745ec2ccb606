/*
 * Runs a staged lookup for a set of contracts on behalf of one Portfolio. start() records the
 * start time, arms a timeout task and launches a BulkEcQuery2 over the contracts' conids. When the
 * mandatory items are ready, onMandatoryItemsReady cancels the timeout and runQueries starts three
 * sub-queries (TheoreticalPriceCheck, DividendBatchQuery, CovarianceLoader) that share one step
 * listener. Subclasses supply the completion hooks and setLoading, and the package-level static
 * accessors at the bottom expose private state to other classes in the package. The volatile
 * cancelled flag is read from other threads and makes callbacks stop acting after onCancelled.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import jclient.Logger; // guess: the query's source is the analyzer's logger (PortfolioAnalyzer passes it)
import jclient.Contract2;

import jutils.ArrayUtils;

public abstract class AbstractContractQuery {
    private final Portfolio portfolioSource;
    private final Logger ecSource;
    /**
     * HashSet copy of the constructor's contract collection; the elements are ContractID objects,
     * and start() reads each one's conid.
     */
    private final Set contractIds;
    /**
     * Ids handed to TheoreticalPriceCheck in runQueries; nothing in this class adds to it, other
     * classes reach it through getEcContractIds, and an empty set makes runQueries start nothing.
     */
    private Set ecContractIds;
    /**
     * Contract2 items given to DividendBatchQuery; their conids also form the id set for
     * CovarianceLoader.
     */
    private List pendingItems;
    protected volatile boolean cancelled;
    /**
     * Starts at 0; a negative value makes onMandatoryItemsReady drop late results, and it is read
     * and written from outside through the static accessors.
     */
    private int timeoutState;
    private ScheduledFuture timeoutFuture;
    private long startTime;
    /**
     * Set to 30000 ms (30 s) by the static initializer and used as the delay of the timeout task.
     */
    private static long timeoutMillis;
    /**
     * Counter for the queryName prefix; the first query built gets 0.
     */
    private static long nextId;
    private final String queryName;
    /**
     * A StepDoneForwarder passed to every sub-query; each onStepDone undoes one setLoading(true).
     */
    private CovarianceObserver stepListener;
    private TheoreticalPriceCheck ecQuery;
    private DividendBatchQuery positionQuery;
    private CovarianceLoader batchQuery;

    protected abstract void onEcQueryDone();

    protected abstract void onBatchQueryDone();

    protected abstract void onBatchQueryFailed();

    protected abstract void setLoading( boolean loading );

    /**
     * Sets cancelled before tearing anything down, so callbacks that check it stop acting; then
     * cancels the timeout, stops each sub-query that exists, drops its reference and clears the ec
     * id set.
     */
    protected void onCancelled() {
        boolean plain = DebugFlags.DISABLED;
        this.cancelled = true;
        this.cancelTimeout();
        if( plain || this.ecQuery != null ) {
            this.ecQuery.unsubscribeAll();
            this.ecQuery = null;
        }

        if( plain || this.positionQuery != null ) {
            this.positionQuery.cancel();
            this.positionQuery = null;
        }

        if( !plain ) {
            if( this.batchQuery != null ) {
                this.batchQuery.cancel();
                this.batchQuery = null;
            }

            this.ecContractIds.clear();
        }
    }

    public AbstractContractQuery( Logger ecSource, Collection contract, Portfolio portfolio ) {
        this.ecContractIds = new HashSet();
        this.pendingItems = new ArrayList();
        this.timeoutState = 0;
        this.cancelled = false;
        this.stepListener = new StepDoneForwarder( this );
        this.ecSource = ecSource;
        this.contractIds = new HashSet( contract );
        this.portfolioSource = portfolio;
        // E.g. the first query built for a portfolio named Main gets the name "0-Main"; it tags
        // log lines and is passed to each sub-query.
        this.queryName = nextId++ + "-" + portfolio.getName();
    }

    public void start() {
        boolean plain = DebugFlags.DISABLED;
        this.startTime = System.currentTimeMillis();
        // Collects the raw conids of the ContractID set; duplicates collapse in the set.
        Set conids = new HashSet( this.contractIds.size() );
        Iterator it = this.contractIds.iterator();

        while( it.hasNext() ) {
            ContractID cid = (ContractID)it.next();
            conids.add( cid.getConid() );
            if( plain ) {
                break;
            }
        }

        TimedQueryTask task = new TimedQueryTask( this );
        // Without a monitor no timeout task is armed and timeoutFuture stays null.
        RequestScheduler reqMon = IaManager.getInstance().getMonitor();
        if( reqMon != null ) {
            this.timeoutFuture = reqMon.schedule( task, timeoutMillis );
        }

        (new BulkEcQuery2( this, this.ecSource, conids )).startQuery();
    }

    /**
     * Reached through mandatoryItemsReady. The timeoutState check runs under the query's lock, so
     * results arriving after a timeout are logged and dropped instead of starting sub-queries.
     */
    private void onMandatoryItemsReady() {
        boolean plain = DebugFlags.DISABLED;
        synchronized( this ) {
            if( !plain && this.timeoutState < 0 ) {
                ArrayUtils.log( "IA: already timed out request | " + this.queryName );
                return;
            }
        }

        this.cancelTimeout();
        // Elapsed time is logged in seconds, e.g. 1500 ms gives t=1.5.
        ArrayUtils.log( "IA: " + this.ecContractIds.size() + " mandatory items checked t=" + (double)(System.currentTimeMillis() - this.startTime) / 1000.0D + " | " + this.queryName );
        RequestScheduler requestScheduler = IaManager.getInstance().getMonitor();
        if( !plain ) {
            if( requestScheduler != null ) {
                requestScheduler.whenIdle( new BatchDoneNotifier( this ) );
            }

            this.runQueries();
        }
    }

    /**
     * Clears the loading state, then, only when ec ids exist, starts three sub-queries with one
     * setLoading(true) before each; stepListener, passed to all three, calls setLoading(false) on
     * each onStepDone. With no ec ids nothing starts and loading stays off.
     */
    private void runQueries() {
        boolean plain = DebugFlags.DISABLED;
        this.setLoading( false );
        if( plain || this.ecContractIds.size() > 0 ) {
            this.setLoading( true );
            this.ecQuery = new TheoreticalPriceCheck( this.ecContractIds, this.queryName, this.stepListener );
            this.ecQuery.start();
            this.setLoading( true );
            this.positionQuery = new DividendBatchQuery( this.pendingItems, this.contractIds, this.queryName, this.stepListener );
            this.positionQuery.start();
            // CovarianceLoader takes ContractID objects, so each Contract2 conid is wrapped.
            Set idSet = new HashSet();
            Iterator it = this.pendingItems.iterator();

            while( true ) {
                if( it.hasNext() ) {
                    Contract2 cd = (Contract2)it.next();
                    idSet.add( new ContractID( cd.getConid() ) );
                    if( plain ) {
                        break;
                    }

                    if( !plain ) {
                        continue;
                    }
                }

                this.setLoading( true );
                this.batchQuery = new CovarianceLoader( idSet, this.queryName, this.stepListener );
                break;
            }

            this.batchQuery.start();
        }
    }

    protected void cancelTimeout() {
        if( DebugFlags.DISABLED || this.timeoutFuture != null ) {
            // cancel(false) lets a timeout task that is already running finish instead of
            // interrupting it; clearing the field makes a later call do nothing.
            this.timeoutFuture.cancel( false );
            this.timeoutFuture = null;
        }

    }

    /**
     * Package-level static accessors that give other classes in the package access to a query's
     * private state and steps.
     */
    static int getTimeoutState( AbstractContractQuery query ) {
        return query.timeoutState;
    }

    static int setTimeoutState( AbstractContractQuery query, int state ) {
        return query.timeoutState = state;
    }

    static Set getEcContractIds( AbstractContractQuery query ) {
        return query.ecContractIds;
    }

    static long getStartTime( AbstractContractQuery query ) {
        return query.startTime;
    }

    static String getQueryName( AbstractContractQuery query ) {
        return query.queryName;
    }

    static void startQueries( AbstractContractQuery query ) {
        query.runQueries();
    }

    static Portfolio getPortfolioSource( AbstractContractQuery query ) {
        return query.portfolioSource;
    }

    static Set getContractIds( AbstractContractQuery query ) {
        return query.contractIds;
    }

    static List getPendingItems( AbstractContractQuery query ) {
        return query.pendingItems;
    }

    static void mandatoryItemsReady( AbstractContractQuery query ) {
        query.onMandatoryItemsReady();
    }

    static {
        timeoutMillis = 30000L;
        nextId = 0L;
    }
}
