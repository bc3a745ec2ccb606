/*
 * Waits for one market-data value of a chosen data type on an order's details and passes it to a
 * PriceCallback. The constructor either answers at once (onUnavailable, or onPrice when the data
 * is already there) or adds a record listener, subscribes to the generic ticks the type needs and
 * schedules a timeout task. Record events reach handleResponse through dispatchResponse. onTimeout
 * and cancel are the other ways out, and each of the three acts only when waitLock.setValue(true)
 * returns true. Double.MAX_VALUE marks a missing value throughout. The static getPrice methods
 * read a value at once without waiting.
 */
package jclient;

import feature.ctt.BondTypeManager$BondType;

import torlerel.GenericTicks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.record.RecordData;
import jclient.record.RecordListener;
import jclient.record.TickSubscriber;

import jconnection.service.ServiceKey;
import jconnection.service.ServiceType;

import rallero.AbstractGenTickInfo$SubscriberAction;
import rallero.HmdsEngine;

import jutils.Jutils;
import jutils.thread.DebouncedRunner;
import jutils.thread.ToggleFlag;

import obtator.jutils.thread.ScheduledTask;
import obtator.jutils.thread.TaskQueue;

public class MarketDataObserver {
    
    public static final int LONG_DELAY=4000;
    public static final int SHORT_DELAY=2000;
    /**
     * Keyed by PriceType.ordinal() rather than by the enum itself. toDataType returns null for any
     * price type not put here.
     */
    private static final Map<Integer, MomentaryObserver$DataType> typeMap=new HashMap<>(); 

    static {
        // The price types whose data type is plain: the rest stay unsupported until mapped.
        typeMap.put(PriceType.BID.ordinal(), MomentaryObserver$DataType.BID);
        typeMap.put(PriceType.ASK.ordinal(), MomentaryObserver$DataType.ASK);
        typeMap.put(PriceType.BIDASK_MIDPOINT.ordinal(), MomentaryObserver$DataType.BIDASK_MEDIAN);
        typeMap.put(PriceType.MARK_PRICE.ordinal(), MomentaryObserver$DataType.MARK_PRICE);
    }
    
    /**
     * Handle of the last scheduled timeout, replaced by every scheduleTimeout or
     * scheduleBondTimer. It stays null when the constructor answers at once, hence the null checks
     * before cancel.
     */
    private TaskQueue timer;
    private final OrderDetails context;
    private final MomentaryObserver$DataType dataType;
    private PriceCallback callback;
    /**
     * Gate shared by handleResponse, onTimeout and cancel, and reachable by helper classes through
     * getWaitLock. Each path proceeds only when setValue(true) returns true.
     */
    private final ToggleFlag waitLock=new ToggleFlag();
    private final RecordListener listener;
    /**
     * Copied from fallbackSnapshot. When true, inactive details are still read, and onTimeout also
     * accepts a close, or a subscribed bid and ask, as enough for its fallbacks.
     */
    private boolean snapshotMode;
    /**
     * The one subscriber passed to every generic-tick subscribe here, so the unsubscribe calls
     * must pass this same instance.
     */
    private final TickSubscriber subscriber=new GenTickHandler(this);
    private final BondTypeManager$BondType bondType;
    /**
     * Created by the first scheduleBondTimer and reused afterwards, so restartBondTimer
     * reschedules the same task object instead of making a new one.
     */
    private ScheduledTask pendingTask;
    
    static ClientApp getSession() {
        return ClientApp.instance();
    }
    
    /**
     * Shorthand for callers with no bond type: BondType.NONE is passed on.
     */
    public MarketDataObserver(OrderDetails context, PriceType priceType, int timeout, PriceCallback callback, boolean fallbackSnapshot) {
        this(context, priceType, BondTypeManager$BondType.NONE, timeout, callback, fallbackSnapshot);
    }
    
    /**
     * toDataType yields null for an unmapped price type, and the main constructor answers that
     * with onUnavailable.
     */
    public MarketDataObserver(OrderDetails context, PriceType priceType, BondTypeManager$BondType bondType, int timeout, PriceCallback callback, boolean fallbackSnapshot) {
        this(context, toDataType(priceType), bondType, timeout, callback, fallbackSnapshot);
    }
    
    public MarketDataObserver(OrderDetails context, MomentaryObserver$DataType dataType, int timeout, PriceCallback callback, boolean fallbackSnapshot) {
        this(context, dataType, BondTypeManager$BondType.NONE, timeout, callback, fallbackSnapshot);
    }

    /** The value of the data type goes to the callback (onValue), or its failure (onFailure). */
    public MarketDataObserver(OrderDetails context, MomentaryObserver$DataType dataType, int timeout, ValueCallback callback, boolean fallbackSnapshot) {
        // Wraps the value callback in a ValueAdapter so that one constructor handles both kinds of
        // callback.
        this(context, dataType, BondTypeManager$BondType.NONE, timeout, new ValueAdapter(callback), fallbackSnapshot);
    }

    /** A value callback taking prices: no price is its failure. */
    static final class ValueAdapter implements PriceCallback {
        private final ValueCallback m_callback;

        ValueAdapter(ValueCallback callback) {
            m_callback = callback;
        }

        @Override
        public void onPrice(double price) {
            m_callback.onValue(price);
        }

        @Override
        public void onNoPrice() {
            m_callback.onFailure();
        }
    }
    
    /**
     * Chooses exactly one path, in this order. No data type, or disabled generic ticks, gives
     * onUnavailable. Data already present gives onPrice with no listener or timer. The two gentick
     * types subscribe through genTickInfo. Inactive live details give onUnavailable. Otherwise the
     * observer listens and waits. Example: BID with a bid already in the record data calls
     * onPrice(bid) and registers nothing.
     */
    public MarketDataObserver(OrderDetails context, MomentaryObserver$DataType dataType, BondTypeManager$BondType bondType, int timeout, PriceCallback callback, boolean fallbackSnapshot) {
        
        this.context=context;
        this.dataType=dataType;
        this.callback=callback;
        this.bondType=bondType;
        this.snapshotMode=fallbackSnapshot;
        // Built once from fallbackSnapshot; the add, update and remove calls all use this same
        // object.
        this.listener=fallbackSnapshot ? new SnapshotRecordListener(this, null) : new LiveRecordListener(this, null);
        
        if (dataType==null || context.contract().genericTicks().isDisabled()) {
            callback.onUnavailable();
        } else if (checkData(MomentaryObserver$DataCheckMode.ON_CREATE)) {        
            callback.onPrice(getValue());
        } else if (dataType==MomentaryObserver$DataType.MARK_PRICE_GENTICK) {
            AbstractGenTickInfo$SubscriberAction action=context.contract().genTickInfo().subscribe(GenericTicks.MARK_PRICE, subscriber);
            // Only these two subscribe results lead to a listener and a timeout. Any other result
            // leaves the observer with no timer and no callback call from the constructor.
            if (action==AbstractGenTickInfo$SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE
                    || action==AbstractGenTickInfo$SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE) {
                context.addRecordListener(listener, 100);
                scheduleTimeout(timeout);
            }
        } else if (dataType==MomentaryObserver$DataType.BOND_FACTOR_MULTIPLIER_GENTICK) {
            AbstractGenTickInfo$SubscriberAction action=context.contract().genTickInfo().subscribe(GenericTicks.BOND_FACTOR_MULTIPLIER, subscriber);
            if (action==AbstractGenTickInfo$SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE
                    || action==AbstractGenTickInfo$SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE) {
                // Extended data is reset before the listener is added. This type is also judged
                // only in ON_RESPONSE checks, so it is answered from a record event and not at
                // creation.
                context.extendedData().reset();
                context.addRecordListener(listener, 1);
                // Uses the bond timer, whose task object is kept in pendingTask and reused on
                // every reschedule.
                scheduleBondTimer(timeout);
            }
        } else if (!fallbackSnapshot && context.isInactive()) {
            callback.onUnavailable();
        } else {
            context.addRecordListener(listener, 100);
            // These types also need the mark-price tick. onTimeout unsubscribes MARK_PRICE for
            // every type.
            if (dataType==MomentaryObserver$DataType.CLOSE_OR_MARK) {
                context.contract().genericTicks().subscribe(GenericTicks.MARK_PRICE, subscriber);
            }
            if (dataType==MomentaryObserver$DataType.PL_PRICE) {
                context.contract().genericTicks().subscribe(GenericTicks.MARK_PRICE, subscriber);
            }
            // Subscribes to the bond type's pmTickTag; onTimeout and cancel unsubscribe the same
            // tag.
            if (dataType==MomentaryObserver$DataType.IBCO_BID || dataType==MomentaryObserver$DataType.IBCO_ASK) {
                context.contract().genericTicks().subscribe(bondType.pmTickTag(), subscriber);
            }
            scheduleTimeout(timeout);
        }
    }
    
    /**
     * Timeouts above 3000 ms get a LongTimeoutTask and all others a ShortTimeoutTask. LONG_DELAY
     * (4000) goes long, while SHORT_DELAY (2000) and exactly 3000 go short.
     */
    private void scheduleTimeout(int timeout) {
        if (timeout>3000) {
            this.timer=TaskQueue.schedule(timeout, new LongTimeoutTask(this, timeout));
        } else {
            this.timer=TaskQueue.schedule(timeout, new ShortTimeoutTask(this, timeout));
        }
    }
    
    /**
     * Reuses pendingTask so that repeated calls through restartBondTimer reschedule one task.
     * timer always ends up holding the newest schedule.
     */
    private void scheduleBondTimer(int timeout) {
        if (this.pendingTask==null) {
            this.pendingTask=new BondTimeoutTask(this, timeout);
        }
        this.timer=TaskQueue.schedule(timeout, this.pendingTask);
    }
    
    /**
     * True once any service key of the contract has an engine that is non-null, connected and
     * ready, and the loop stops at the first such key. An inactive market-data service, a null key
     * list or an empty one all give false.
     */
    private boolean hasMarketData() {
        
        boolean result=false;
        
        if (getSession().services().isActive(ServiceType.MARKET_DATA)) {
            
            List<ServiceKey> keys=getSession().serviceKeys().forContract(context.contract());
            
            if (keys!=null) {
                for (ServiceKey hmdsKey : keys) {
                    HmdsEngine engine=getSession().marketData().engines().engineFor(hmdsKey);
                    result=engine!=null && engine.isConnected() && engine.status().isReady();
                    if (result) {
                        break;
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * Logs and returns null for a price type missing from typeMap, so every caller checks for
     * null.
     */
    private static MomentaryObserver$DataType toDataType(PriceType priceType) {
        MomentaryObserver$DataType result=typeMap.get(priceType.ordinal());
        if (result==null) {
            Jutils.log("Unsupported price type: "+priceType);
        }
        return result;
    }
    
    /**
     * The value is read now, on the caller's thread, and only the delivery goes through
     * invokeLater. Later record changes therefore don't alter what the callback receives.
     */
    private void publishValue() {
        final double value=getValue();
        getSession().invokeLater(new PriceDelivery(this, value));
    }
    
    /**
     * Ends the wait without a response. After claiming the gate it drops the tick subscriptions
     * and the timer under Jutils.lock() and queues scheduleRetry. It then hands the callback to
     * one fallback through invokeLater, or to NoDataNotifier when none applies. The record
     * listener is left in place here.
     */
    protected void onTimeout() {
        
        if (waitLock.setValue(true)) {
            
            Jutils.log("Warning: timed out waiting for market data("+dataType+") for "
                    +context.contract().symbol()+" on "+context.contract().exchange());
            
            synchronized (Jutils.lock()) {
                
                // MARK_PRICE is dropped for every data type, whether or not it was subscribed.
                context.contract().genericTicks().unsubscribe(GenericTicks.MARK_PRICE, subscriber);

                if (dataType==MomentaryObserver$DataType.IBCO_BID ||
                    dataType==MomentaryObserver$DataType.IBCO_ASK) {
                    context.contract().genericTicks().unsubscribe(bondType.pmTickTag(), subscriber);
                }
                
                if (dataType==MomentaryObserver$DataType.PL_PRICE) {
                    context.contract().genericTicks().unsubscribe(GenericTicks.MARK_PRICE, subscriber);
                }
                
                if (dataType==MomentaryObserver$DataType.BOND_FACTOR_MULTIPLIER_GENTICK) {
                    context.contract().genericTicks().unsubscribe(GenericTicks.BOND_FACTOR_MULTIPLIER, subscriber);
                }
                
                if (timer != null) {
                    timer.cancel();
                }

                // Queued before the fallback choice, so it runs on every branch below, including
                // those that return early.
                scheduleRetry();
                
                if (dataType==MomentaryObserver$DataType.LAST_OR_CLOSE) {
                    // && binds tighter than ||, so a last price is enough on its own but a close
                    // counts only in snapshot mode. Example: live mode with only a close available
                    // falls through to NoDataNotifier.
                    if (context.isLastAvailable() || context.isCloseAvailable() && snapshotMode) {
                        getSession().invokeLater(new LastOrCloseFallback(this));
                        return;
                    }
                } else if (dataType==MomentaryObserver$DataType.BIDASK_MIDPOINT_OR_CLOSE) {
                    // Any one of four cases is enough: a last; a close in snapshot mode; both bid
                    // and ask available; or both subscribed in snapshot mode.
                    if (context.isLastAvailable()
                            || context.isCloseAvailable() && snapshotMode
                            || context.isBidAvailable() && context.isAskAvailable()
                            || context.isBidSubscribed() && context.isAskSubscribed() && snapshotMode) {
                        
                        getSession().invokeLater(new MidpointFallback(this));

                        return;
                    }
                } else if (dataType==MomentaryObserver$DataType.CLOSE_OR_MARK) {
                    // CLOSE_OR_MARK always falls back, without checking what is available.
                    getSession().invokeLater(new CloseOrMarkFallback(this));
                    return;
                }
                
                getSession().invokeLater(new NoDataNotifier(this));
            }
        }
    }
    
    private void handleResponse(MarketEvent event) {
        
        // The data check comes first, so an event without usable data leaves the gate open and the
        // wait goes on. The gate is claimed only once data is present.
        if (checkData(MomentaryObserver$DataCheckMode.ON_RESPONSE) && waitLock.setValue(true)) {
            
            context.contract().genTickInfo().unsubscribe(GenericTicks.MARK_PRICE, subscriber);
            
            if (dataType==MomentaryObserver$DataType.BOND_FACTOR_MULTIPLIER_GENTICK) {
                context.contract().genericTicks().unsubscribe(GenericTicks.BOND_FACTOR_MULTIPLIER, subscriber);
            }

            if (timer != null) {
                timer.cancel();
            }

            // With the gate claimed and the timer cancelled, onTimeout can no longer answer as
            // well.
            publishValue();
            
            scheduleRetry();
        }
    }
    
    /**
     * Stops the request before it is answered: the gate is claimed, so neither the timeout nor a
     * late response reaches the callback, and the subscriptions, the timer and the record listener
     * are released. A request already answered or timed out is left as it is.
     */
    public void cancel() {
        if (waitLock.setValue(true)) {
            synchronized (Jutils.lock()) {
                context.contract().genericTicks().unsubscribe(GenericTicks.MARK_PRICE, subscriber);
                if (dataType==MomentaryObserver$DataType.IBCO_BID ||
                    dataType==MomentaryObserver$DataType.IBCO_ASK) {
                    context.contract().genericTicks().unsubscribe(bondType.pmTickTag(), subscriber);
                }
                if (dataType==MomentaryObserver$DataType.BOND_FACTOR_MULTIPLIER_GENTICK) {
                    context.contract().genericTicks().unsubscribe(GenericTicks.BOND_FACTOR_MULTIPLIER, subscriber);
                }
                if (timer != null) {
                    timer.cancel();
                }
            }
            context.removeRecordListener(listener);
        }
    }

    private void scheduleRetry() {
        // DebouncedRunner runs an ExecuteRunnable for this observer after 1000 ms.
        DebouncedRunner.runLater(1000, new ExecuteRunnable(this));
    }
    
    /**
     * Runs a second after the answer or the timeout (scheduleRetry): the observer is done, so it
     * stops listening to the details it was made for.
     */
    public void refresh() {
        context.removeRecordListener(listener);
    }

    public void resubscribe() {
        // Hands the same listener back to the details; refresh is the call that removes it.
        context.updateRecordListener(listener);
    }
    
    private boolean checkData(MomentaryObserver$DataCheckMode checkMode) {
        return isDataAvailable(dataType, context, snapshotMode, checkMode);
    }
    
    private double getValue() {
        return extractValue(dataType, context, snapshotMode);
    }
    
    /**
     * checkMode matters only for BOND_FACTOR_MULTIPLIER_GENTICK. Inactive details fail unless
     * isSnapshot is set. A type without a case here returns false, so it passes neither at
     * creation nor on a response and can only end through onTimeout or cancel.
     */
    private static boolean isDataAvailable(MomentaryObserver$DataType dataType, OrderDetails context, boolean isSnapshot, MomentaryObserver$DataCheckMode checkMode) {
        
        if (context.isInactive() && !isSnapshot) {
            return false;
        }
        
        RecordData recData=context.recordData();
        
        switch(dataType) {
            case BID:
                return recData.hasBid();
            case ASK:
                return recData.hasAsk();
            case BIDASK_MEDIAN:
                return recData.hasBid() && recData.hasAsk();
            case LAST:
                return recData.hasLast();
            case CLOSE:
                return recData.hasClose();
            case LAST_AND_CLOSE:
                // Requires a last that is also flagged valid; the close is not checked.
                return recData.hasLast() && recData.isLastValid();
            case BIDASK_MIDPOINT_OR_CLOSE:
                // Parsed as (bid and ask) or close, so a close alone is enough.
                return recData.hasBid() && recData.hasAsk() || recData.hasClose();
            case MARK_PRICE:
                // A stored Double.MAX_VALUE means there is no mark price; the single-value cases
                // below use the same test.
                return recData.markPrice()!=Double.MAX_VALUE;
            case PM:
                return context.pmPrice()!=Double.MAX_VALUE;
            case BOND_FACTOR_MULTIPLIER_GENTICK: 
                // only a value delivered after the subscription counts
                return checkMode==MomentaryObserver$DataCheckMode.ON_RESPONSE && context.extendedData().bondFactor()!=Double.MAX_VALUE; 
            case UNADJ_LAST:
                return context.unadjustedLast()!=Double.MAX_VALUE;
            case MARK_PRICE_GENTICK:
                return context.extendedData().markPrice()!=Double.MAX_VALUE; 
            case CLOSE_OR_MARK:
                return recData.hasClose();
            case IBCO_BID:
                // Needs a quote object, a bid other than MAX_VALUE, and a bid status that
                // Jutils.isValid accepts. IBCO_ASK checks the ask side the same way.
                return context.contract().ibcoQuote()!=null && context.contract().ibcoQuote().bid()!=Double.MAX_VALUE && Jutils.isValid(context.contract().ibcoQuote().bidStatus());
            case IBCO_ASK:
                return context.contract().ibcoQuote()!=null && context.contract().ibcoQuote().ask()!=Double.MAX_VALUE && Jutils.isValid(context.contract().ibcoQuote().askStatus());
            case PL_PRICE:
                return context.extendedData().plPrice()!=Double.MAX_VALUE;
        }
        
        return false;
    }
    
    /**
     * Reads the value for each type and returns MAX_VALUE when there is nothing. The single-value
     * types return the stored value as is, which is MAX_VALUE when absent. Example: bid 99.5 and
     * ask 100.5 give a BIDASK_MEDIAN of 100.0.
     */
    private static double extractValue(MomentaryObserver$DataType dataType, OrderDetails context, boolean isSnapshot) {
        
        if (context.isInactive() && !isSnapshot) {
            return Double.MAX_VALUE;
        }
        
        RecordData recData=context.recordData();
        
        switch(dataType) {
            case BID:
                return recData.hasBid() ? recData.bid() : Double.MAX_VALUE;
            case ASK:
                return recData.hasAsk() ? recData.ask() : Double.MAX_VALUE;
            case BIDASK_MEDIAN:
                return recData.hasBid() && recData.hasAsk() ? (recData.bid()+recData.ask())/2 : Double.MAX_VALUE;
            case LAST:
                return recData.hasLast() ? recData.last() : Double.MAX_VALUE;
            case CLOSE:
                return recData.hasClose() ? recData.close() : Double.MAX_VALUE;
            case LAST_AND_CLOSE:
                return recData.hasLast() && recData.isLastValid() ? recData.last() : Double.MAX_VALUE;
            case BIDASK_MIDPOINT_OR_CLOSE:
                // The midpoint wins when both sides exist, and the close is used otherwise.
                // Example: a bid with no ask and a close of 98 gives 98.
                return recData.hasBid() && recData.hasAsk() ? (recData.bid()+recData.ask())/2 : recData.hasClose() ? recData.close() : Double.MAX_VALUE;
            case MARK_PRICE:
                return recData.markPrice();
            case PM:
                return context.pmPrice();
            case BOND_FACTOR_MULTIPLIER_GENTICK: 
                return context.extendedData().bondFactor(); 
            case UNADJ_LAST:
                return context.unadjustedLast(); 
            case MARK_PRICE_GENTICK:
                return context.extendedData().markPrice(); 
            case CLOSE_OR_MARK:
                return recData.hasClose() ? recData.close() : Double.MAX_VALUE;
            case IBCO_BID:
                // Only the quote's presence is checked here; the bid status is tested in
                // isDataAvailable.
                return context.contract().ibcoQuote()!=null ? context.contract().ibcoQuote().bid(): Double.MAX_VALUE;
            case IBCO_ASK:
                return context.contract().ibcoQuote()!=null ? context.contract().ibcoQuote().ask() : Double.MAX_VALUE;
            case PL_PRICE:
                return context.extendedData().plPrice();
        }
        
        return Double.MAX_VALUE;
    }
    
    
    //---------------------------- CONVENIENCE METHODS -------------------------------
    
    public static double getPrice(PriceType priceType, OrderDetails context) {
        // Reads live details at once. Only the four mapped price types can be asked for, and an
        // unmapped or unavailable one returns MAX_VALUE. Example: BID on inactive details returns
        // MAX_VALUE even when a bid is stored.
        MomentaryObserver$DataType dataType=toDataType(priceType);
        if (dataType!=null && isDataAvailable(dataType, context, false, MomentaryObserver$DataCheckMode.ON_GET)) {
            return extractValue(dataType, context, false);
        }
        return Double.MAX_VALUE;
    }
    
    public static double getPriceFlagged(PriceType priceType, OrderDetails context, boolean allowSnapshot) {
        // Same as getPrice, except that allowSnapshot set to true lets inactive details still be
        // read.
        MomentaryObserver$DataType dataType=toDataType(priceType);
        if (dataType!=null && isDataAvailable(dataType, context, allowSnapshot, MomentaryObserver$DataCheckMode.ON_GET)) {
            return extractValue(dataType, context, allowSnapshot);
        }
        return Double.MAX_VALUE;
    }
    
    // access points for the helper classes of this observer
    
    static Map getTypeMap() {
        // Returns the shared map itself as a raw Map.
        return typeMap;
    }
    
    static OrderDetails getContext(MarketDataObserver observer) {
        return observer.context;
    }
    
    static boolean checkMarketData(MarketDataObserver observer) {
        return observer.hasMarketData();
    }
    
    /**
     * Lets helper tasks test or claim the same gate that handleResponse, onTimeout and cancel use.
     */
    static ToggleFlag getWaitLock(MarketDataObserver observer) {
        return observer.waitLock;
    }
    
    /**
     * Reschedules the bond timer with the task kept in pendingTask.
     */
    static void restartBondTimer(MarketDataObserver observer, int timeout) {
        observer.scheduleBondTimer(timeout);
    }
    
    static PriceCallback getCallback(MarketDataObserver observer) {
        return observer.callback;
    }
    
    /**
     * Entry point through which helper classes pass record events to handleResponse.
     */
    static void dispatchResponse(MarketDataObserver observer, MarketEvent event) {
        observer.handleResponse(event);
    }
}
