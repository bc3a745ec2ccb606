/*
 * Drives a market-depth table for one side of the book, selected by the side code, from quote,
 * market-data and deep-book listeners on a set of instruments chosen in the constructor. Each
 * update is turned into pooled DepthRow objects and stored per instrument in rowsByInstrument. The
 * first update for an instrument is posted to instrumentCache; later ones schedule
 * refreshScheduler. The package-level static accessors at the end let those helpers call applyRows
 * and refresh, which re-sort the table and recompute cumulative size, average price and row
 * colours. When enableActiveWorkingOrder is on, the table also shows the user's working orders as
 * OrderDepthRow entries, and destroy runs every recorded unsubscribe task before releasing pooled
 * rows.
 */
package feature.integratedticket.marketdepth;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import lannovio.BookTableModel;
import lannovio.BookTableModelBase;
import lannovio.BookWindowBase;
import lannovio.DepthEntry;
import lannovio.DepthFilterSettings;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.DataSubscription;
import jclient.DeepBook;
import jclient.DepthRecord;
import jclient.MarketEvent;
import jclient.OrderEventListener;
import jclient.RowItem;
import jclient.SelectionModel;
import jclient.record.QuoteRecord;
import jclient.record.RecordList;
import jclient.record.RecordListener;

import jcolumn.Layout;

import jfix.FixOrderState;
import jfix.SecType;
import jfix.SideUtil;

import jtable.layout.LayoutStyle;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ValueUtils;
import jutils.thread.PacerCore;
import jutils.thread.UiPacer;

import trader.common.ScannerTabPanel;
import trader.common.order.OrderMatcher;
import trader.common.quote.QuoteTable;
import trader.order.OrderManager;

import obtator.jutils.DebugFlags;

/**
 * Table model specialized for displaying market depth data.
 * Manages instrument subscriptions and order tracking for depth analysis.
 */
public class MarketDepthModel extends BookTableModelBase implements BookTableModel {

    /**
     * Shared row orderings: sortRows uses bidComparator when side is '2' and askComparator
     * otherwise.
     */
    public static final Comparator<DepthRow> bidComparator = new BidComparator();
    public static final Comparator<DepthRow> askComparator = new AskComparator();

    /**
     * Built in the constructor as an OrderTracker over the order manager and panel;
     * subscribeOrders uses it to pick which existing orders to show.
     */
    private final OrderMatcher orderTracker;
    private final ScannerTabPanel context;
    private final char side;
    private Contract2 targetInstrument; // The instrument this depth model is currently targeting.
    /**
     * Undo actions for each market-data and deep-book listener added by subscribeWithDepth and
     * subscribeBooks; destroy runs them and then clears the list. Copy-on-write lists let the
     * tasks run while the list is being iterated.
     */
    private final List<Runnable> destroyTasks = new CopyOnWriteArrayList<>();
    /**
     * Undo actions for deep-book listeners added by subscribeQuotes; they are run by
     * flushUpdateTasks, which destroy also calls.
     */
    private final List<Runnable> updateTasks = new CopyOnWriteArrayList<>();
    /**
     * Latest rows per instrument; null means the instrument currently has no rows (no quote, or a
     * deep-book RESET). Writes go through storeRows under a lock on this map.
     */
    private final Map<Contract2, DepthRow[]> rowsByInstrument = new HashMap<>();
    /**
     * Gets this model as its SearchEntry, which every new DepthRow is built with; rows released
     * here are reused by later updates.
     */
    private final RowPool rowPool = new RowPool(this);
    private final DepthFilterSettings quoteSource;
    /**
     * Whether working orders are shown; enableActiveWorkingOrder compares against it so repeated
     * calls with the same value do nothing.
     */
    private boolean active = false;
    /**
     * Orders that currently have quoteObserver attached; it keeps the observer from being added
     * twice and tells unsubscribeOrders what to detach.
     */
    private final List<SelectionModel> subscriptions = new ArrayList<>();
    private RecordList<DepthRecord> orderList;
    private RecordList<MarketEvent> tradeList;

    public Contract2 getTargetInstrument() {
        return targetInstrument;
    }

    @Override
    public Contract2 getSubject() {
        return context.getContract();
    }
    private final WintabColorSchemaStyle colorScheme;
    private final Color[] colors; // Alternating row colors based on selected scheme.
    /**
     * Paced with a 200 setting: receives instruments whose first row set was just stored, so the
     * listener can apply them.
     */
    private final PacerCore<Contract2> instrumentCache = new PacerCore<>(200, new InstrumentCacheListener(this));
    /**
     * Paced refresh request that later updates reuse; many updates inside one pacing period
     * collapse into a single refresh.
     */
    private final UiPacer refreshScheduler = UiPacer.create(200, new RefreshTask(this));
    /**
     * Registered with the controller's order list only while order display is enabled, and always
     * removed in destroy.
     */
    private final OrderEventListener depthListener = new DepthListener(this);
    private final Observer quoteObserver = new QuoteObserver(this);
    /**
     * Static and read by every method here and by RowPool, so setting it changes the behaviour of
     * all models at once.
     */
    public static boolean testMode;

    /**
     * Creates a model for displaying market depth data.
     *
     * @param side Order side code ('1' or '2') whose depth is shown.
     */
    public MarketDepthModel(ScannerTabPanel ScannerTabPanel, Contract2 targetInstrument, Set<Contract2> subInstruments, Set<Contract2> instruments,
                     RecordList<MarketEvent> tradeList, RecordList<DepthRecord> orderList, Layout layout, char side, boolean secondaryDepth,
                     OrderManager manager, DepthFilterSettings quoteSource, QuoteTable quoteCache, WintabColorSchemaStyle colorScheme) {
        // layoutFor has to be static because it runs inside the super call, before any field of
        // this model is assigned.
        super(layout, layoutFor(ScannerTabPanel), false, secondaryDepth);
        boolean bDebug = testMode;
        this.context = ScannerTabPanel;
        this.targetInstrument = targetInstrument;
        this.tradeList = tradeList;
        this.orderList = orderList;
        this.orderTracker = new OrderTracker(manager, this.context);
        this.side = side;
        this.quoteSource = quoteSource;
        this.colorScheme = colorScheme;
        // Only the DEFAULT scheme gets ROW_COLORS; every other scheme shares the neutral palette,
        // and getBackground chooses the same way.
        this.colors = colorScheme == WintabColorSchemaStyle.DEFAULT ? ROW_COLORS : NEUTRAL_ROW_COLORS;
        // The window id is used both to raise the quote cache's top-data priority and as the
        // listener priority for the sub-instruments.
        int tabId = BookWindowBase.windowIdOf(ScannerTabPanel);

        if (!bDebug) {
            if (quoteCache != null) {
                quoteCache.propagateTopDataPrio(tabId);
            }
            subscribeWithDepth(subInstruments, tabId);
        }
        // Depth permission is checked against the panel's contract, not each instrument. With
        // permission, instruments go through subscribeQuotes; without it, through subscribeBooks.
        if (!bDebug && isDepthAllowed()) {
            subscribeQuotes(instruments);
            if (bDebug) {
                DebugFlags.enabled = !DebugFlags.enabled;
            }
        } else {
            subscribeBooks(instruments);
        }
    }

    private boolean isDepthAllowed() {
        return getController().getPermissions().getDeepBookPermissions().isAllowed(context.getContract());
    }

    // ========== Subscription Management ==========

    private void subscribeQuotes(Set<Contract2> instruments) {
        boolean bDebug = testMode;
        for (Contract2 instrument : instruments) {
            // Empty instruments are skipped. Otherwise deep-book instruments get a deep-book
            // listener and the rest get a market-data listener.
            boolean usesDepthData = Contract2.isEmpty(instrument);
            if (bDebug || !usesDepthData) {
                if (!bDebug) {
                    usesDepthData = instrument.usesDeepBook();
                }

                if (usesDepthData) {
                    subscribeInstrument(instrument);
                    if (bDebug) {
                        subscribeBook(instrument);
                    }
                } else {
                    subscribeBook(instrument);
                }
            }
            if (bDebug) {
                return;
            }
        }
    }

    private void subscribeInstrument(Contract2 instrument) {
        DeepBookListener deepBookListener = new DeepBookListener(this, instrument);
        DeepBook quotesProvider = instrument.getDeepBook();
        // Priority 6 is the same fixed value used for every non-priority subscription in this
        // class; the book is also attached to the shared order list.
        quotesProvider.addListener(deepBookListener, 6);
        quotesProvider.attach(orderList);
        // The matching undo goes to updateTasks, not destroyTasks, so flushUpdateTasks can detach
        // deep-book listeners on its own.
        updateTasks.add(new SubscriptionCleanupTask(this, quotesProvider, deepBookListener));
    }

    public void flushUpdateTasks() {
        boolean bDebug = testMode;
        for (Runnable task : updateTasks) {
            task.run();
            if (bDebug) return;
        }
        // Clearing after the loop makes a second call a no-op instead of unsubscribing twice.
        updateTasks.clear();
    }

    private void subscribeBook(Contract2 instrument) {
        RecordListener bookListener = new BookListener(this, instrument);
        // The listener is bound to the instrument's market-data source before it is registered,
        // and that source feeds the shared trade list.
        bookListener.setSource(instrument.getMarketData());
        instrument.addListener(bookListener, 6);
        instrument.getMarketData().attach(tradeList);
        destroyTasks.add(new BookCleanupHandler(this, instrument, bookListener));
    }

    private void subscribeBooks(Set<Contract2> instruments) {
        boolean bDebug = testMode;
        for (Contract2 instrument : instruments) {
            if (bDebug || instrument != Contract2.STK) {
                // A deep-book instrument gets a depth subscriber; the market-data updater is added
                // only when the instrument has no deep book.
                boolean advancedDepth = instrument.usesDeepBook();
                if (advancedDepth) {
                    DepthSubscriber subscriber = new DepthSubscriber(this, instrument);
                    instrument.getDeepBook().addListener(subscriber, 6);
                    instrument.getDeepBook().attach(orderList);
                    destroyTasks.add(new AdvancedDepthCleanup(this, instrument, subscriber));
                }
                if (bDebug || !advancedDepth) {
                    RecordListener depthUpdater = new DepthUpdater(this, instrument);
                    depthUpdater.setSource(instrument.getMarketData());
                    instrument.addListener(depthUpdater, 6);
                    instrument.getMarketData().attach(tradeList);
                    destroyTasks.add(new DepthUpdaterCleanup(this, instrument, depthUpdater));
                }
            }
            if (bDebug) {
                return;
            }
        }
    }

    private void subscribeWithDepth(Set<Contract2> instruments, int tabId) {
        boolean bDebug = testMode;
        for (Contract2 instrument : instruments) {
            if (!Contract2.isEmpty(instrument)){
                // Non-empty sub-instruments get a prioritized listener registered with the window
                // id rather than the fixed priority 6.
                RecordListener depthListener = new PrioritizedBookListener(this, instrument);
                depthListener.setSource(instrument.getMarketData());
                instrument.addListener(depthListener, tabId);
                instrument.getMarketData().attach(tradeList);
                destroyTasks.add(new DepthCleanupHandler(this, instrument, depthListener));
            }
            if (bDebug) {
                return;
            }
        }
    }

    private static LayoutStyle layoutFor(ScannerTabPanel ScannerTabPanel) {
        boolean bDebug = testMode;
        // An empty panel contract gives STANDARD; otherwise spreads and COMBO security types get
        // EXTENDED and everything else gets STANDARD.
        boolean spread = Contract2.isEmpty(ScannerTabPanel.getContract());
        if (!bDebug) {
            if (spread) {
                return LayoutStyle.STANDARD;
            }
            spread = ScannerTabPanel.getContract().isSpread();
        }
        if (spread) {
            return LayoutStyle.EXTENDED;
        }
        if (ScannerTabPanel.getContract().getSecType() != SecType.COMBO) {
            return LayoutStyle.STANDARD;
        }
        return LayoutStyle.EXTENDED;
    }

    // ========== Row Updates ==========

    private void onQuoteUpdate(Contract2 instrument, QuoteRecord quote) {
        boolean bDebug = testMode;
        DepthRow[] rows = null;
        boolean hasQuote;
        if (bDebug) {
            hasQuote = '2' == side && quote.hasBuyQuote();
        } else if ('2' == side) {
            hasQuote = quote.hasSellQuote();
        } else {
            hasQuote = '1' == side && quote.hasBuyQuote();
        }
        if (hasQuote) {
            // Top-of-book mode produces at most one row per instrument, holding the exchange as
            // its source.
            DepthRow row = rowPool.acquireRow();
            row.setContract(instrument);
            row.setSource(instrument.getExchange());
            if (bDebug) {
                row.setSize(quote.buyQuoteSize());
            } else if ('2' == side) {
                row.setPrice(quote.sellQuotePrice());
                row.setSize(quote.sellQuoteSize());
            } else {
                row.setPrice(quote.buyQuotePrice());
                row.setSize(quote.buyQuoteSize());
            }
            rows = new DepthRow[]{row};
        }
        // storeRows returns false on the first update for an instrument, which is then handed to
        // instrumentCache instead of the refresh pacer.
        if (!bDebug && !storeRows(instrument, rows)) {
            instrumentCache.post(instrument);
            return;
        }
        refreshScheduler.schedule();
    }

    private void onDeepBookUpdate(Contract2 instrument, DeepBook deepBook, Object update) {
        boolean bDebug = testMode;
        DepthRow[] rows = null;
        // A RESET leaves rows null, which removes the instrument's stored rows.
        if (update != DeepBook.RESET) {
            DepthEntry[] entries;
            if ('2' == side) {
                entries = deepBook.getSnapshot().getSellSide().getEntries();
                if (bDebug) {
                    entries = deepBook.getSnapshot().getBuySide().getEntries();
                }
            } else {
                entries = deepBook.getSnapshot().getBuySide().getEntries();
            }
            rows = new DepthRow[entries.length];
            DataSubscription subscription = instrument.getMarketDataSubscriptions().find(MarketDataType.DEEP);
            int rowCount;
            // Without a DEEP market-data subscription the row count stored on each row is 0;
            // otherwise it is that subscription's row count.
            if (!bDebug && subscription == null) {
                rowCount = 0;
            } else {
                rowCount = subscription.getNumRows();
            }
            for (int level = 0; level < entries.length; level++) {
                if (bDebug) {
                    break;
                }
                String source = entries[level].getSource();
                // Entries without a source fall back to the instrument's exchange.
                if (ValueUtils.isNotEmpty(source) || entries[level].isMarketMaker()) {
                    source = entries[level].getSource();
                } else {
                    source = instrument.getExchange();
                }
                // The arguments are positional. RowPool stores them through setSource, setPrice,
                // setSize, setMarketMaker, setRowCount, setLevel and setFlags in that order, and
                // the loop index becomes the row's level.
                rows[level] = rowPool.acquireRowWith(instrument, source, entries[level].getPrice(), entries[level].getSize(),
                        entries[level].isMarketMaker(), rowCount, level, entries[level].getFlags());
            }
        }
        if (bDebug) {
            refreshScheduler.schedule();
            return;
        }
        if (!storeRows(instrument, rows)) {
            instrumentCache.post(instrument);
            return;
        }
        refreshScheduler.schedule();
    }

    /**
     * Replaces the rows stored for the instrument and releases the previous ones the table doesn't show.
     * Returns false if there were no previous rows.
     */
    private boolean storeRows(Contract2 instrument, DepthRow[] rows) {
        boolean bDebug = testMode;
        DepthRow[] previous;
        synchronized (rowsByInstrument) {
            // Remove and put happen under one lock, so a reader of the map never sees the
            // instrument missing between the two calls.
            previous = rowsByInstrument.remove(instrument);
            rowsByInstrument.put(instrument, rows);
        }
        // A null previous entry covers both a new instrument and one whose last update stored
        // null.
        if (!bDebug && previous == null) {
            return false;
        }
        // Releasing only rows absent from the table keeps a pooled row from being reused while it
        // is still displayed.
        for (DepthRow row : previous) {
            if (indexOf(row) < 0) { // a row the table still shows is released when removeRows takes it out
                rowPool.releaseRow(row);
            }
            if (bDebug) {
                break;
            }
        }
        return true;
    }

    private void removeRows(Contract2 instrument) {
        boolean bDebug = testMode;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            DepthRow row = (DepthRow) iterator.next();
            // Order rows share the table with depth rows but are left in place; they are removed
            // through the order-tracking path instead.
            if (row != null && instrument == row.getContract() && !(row instanceof OrderDepthRow)) {
                iterator.remove();
                rowPool.releaseRow(row);
            }
            if (bDebug) {
                break;
            }
        }
    }

    private void addRows(DepthRow[] rows) {
        boolean bDebug = testMode;
        for (DepthRow row : rows) {
            addRow(row);
            if (bDebug) {
                break;
            }
        }
    }

    private void addRow(DepthRow row) {
        boolean bDebug = testMode;
        // A row that isShown rejects is returned to the pool at once, so it is not leaked.
        if (!bDebug && isShown(row)) {
            insertRow(row);
            return;
        }
        rowPool.releaseRow(row);
    }

    private void sortRows() {
        boolean bDebug = testMode;
        if (!bDebug) {
            // Side '2' is sorted with bidComparator and every other side with askComparator,
            // matching the choice described for the fields above.
            if ('2' != side) {
                sort(askComparator);
                return;
            }
            sort(bidComparator);
            return;
        }
        sort(askComparator);
    }

    /**
     * Stores the running size total and the size-weighted average price on each row.
     */
    private void updateCumulative() {
        boolean bDebug = testMode;
        // Totals run in table order, so sortRows must run first. For example, 100 at 10.0 then 300
        // at 10.5 gives cumulative sizes 100 and 400, and averages 10.0 and (1000 + 3150) / 400 =
        // 10.375.
        int totalSize = 0;
        double totalValue = 0.0;
        for (DepthRow row : (Iterable<DepthRow>) this) {
            if (bDebug || row != null) {
                if (!bDebug) {
                    totalSize += row.getSize();
                }
                row.setCumulativeSize(totalSize);
                double value = totalValue + row.getSize() * row.getPrice();
                if (!bDebug) {
                    totalValue = value;
                    // A zero running size cannot give an average, so Double.MAX_VALUE is stored
                    // instead.
                    value = totalSize != 0 ? totalValue / totalSize : Double.MAX_VALUE;
                }
                row.setAveragePrice(value);
            }
            if (bDebug) {
                break;
            }
        }
    }

    /**
     * Switches to the next row color whenever the price changes.
     */
    private void updateColorIndexes() {
        boolean bDebug = testMode;
        // Double.MAX_VALUE is the starting value for lastPrice, checked through ValueUtils.isValid
        // before any comparison.
        double lastPrice = Double.MAX_VALUE;
        int colorIndex = 0;
        for (DepthRow row : (Iterable<DepthRow>) this) {
            if (row != null) {
                double price = lastPrice;
                if (!bDebug) {
                    // Prices within 1e-06 count as equal. With two colours, prices 10, 10 and 10.5
                    // give the second row the first row's index and the third row the other one.
                    if (ValueUtils.isValid(lastPrice) && !ValueUtils.isEqual(lastPrice, row.getPrice(), 1e-06)) {
                        colorIndex++;
                    }
                    // Taking the index modulo colors.length keeps getRowBackground inside the
                    // array however many price changes there are.
                    row.setColorIndex(colorIndex % colors.length);
                    price = row.getPrice();
                }
                lastPrice = price;
            }
            if (bDebug) {
                break;
            }
        }
    }

    private void applyRows(Contract2 instrument, DepthRow[] rows) {
        // Old table rows for the instrument are taken out and released before the new ones are
        // inserted, so an instrument never shows two generations of rows.
        removeRows(instrument);
        if (!testMode) {
            if (rows != null) {
                addRows(rows);
            }
            refresh();
        }
    }

    private void refresh() {
        // The order matters: cumulative values and colour bands both depend on the sorted order.
        sortRows();
        updateCumulative();
        updateColorIndexes();
        super.fireTableDataChanged();
    }

    @Override
    public void destroy() {
        boolean bDebug = testMode;
        boolean interrupted = false;
        // destroyTasks run first, then flushUpdateTasks removes the deep-book listeners, so no
        // listener can write into the map or pool after they are cleared below.
        for (Runnable task : destroyTasks) {
            task.run();
            if (bDebug) {
                interrupted = true;
                break;
            }
        }
        if (!interrupted) {
            destroyTasks.clear();
            flushUpdateTasks();
            // Removing the order listener before unsubscribeOrders stops new order events from
            // re-adding observers during teardown.
            getController().getOrders().removeListener(depthListener);
            unsubscribeOrders();
            instrumentCache.destroy();
            refreshScheduler.destroy();
            rowsByInstrument.clear();
            rowPool.clear();
            // Rows still in the table are dropped here; rowPool.clear just above only unlinks rows
            // that were already free.
            clearRows();
            instrumentCache.destroy();
            super.fireTableDataChanged();
            super.destroy();
        }
        if (DebugFlags.enabled) {
            testMode = !bDebug;
        }
    }

    @Override
    public int getSideCount() {
        // Fixed at two sides regardless of which side this model shows.
        return 2;
    }

    @Override
    public Color getRowBackground(int row) {
        // Relies on updateColorIndexes having run for the current rows; a fresh pooled row keeps
        // whatever colour index it last had.
        return colors[((DepthRow) getRow(row)).getColorIndex()];
    }

    @Override
    public Color getBackground() {
        return colorScheme == WintabColorSchemaStyle.DEFAULT ? BACKGROUND : NEUTRAL_BACKGROUND;
    }

    @Override
    public boolean isHighlightedColumn(int index) {
        int columnId = getColumn(index, -1).getId();
        if (!testMode) {
            // Only the column with id 531 is highlighted, by mapping it to 1 and every other id to
            // 0 before the low-bit test.
            columnId = columnId == 531 ? 1 : 0;
        }
        return (columnId & 1) != 0;
    }

    @Override
    protected boolean processClick(Component component, RowItem row, int column, int clickCount, boolean rightClick) {
        // Clicks on rows are not consumed by this model.
        return false;
    }

    // ========== Order Tracking ==========

    public void enableActiveWorkingOrder(boolean orderInfo) {
        boolean bDebug = testMode;
        boolean enable = active;
        if (!bDebug) {
            // Asking for the state that is already set returns early, so listeners and observers
            // are never added twice.
            if (active == orderInfo) {
                return;
            }
            enable = orderInfo;
        }
        if (enable) {
            // The listener is added before existing orders are loaded, so orders changing during
            // subscribeOrders are not missed.
            getController().getOrders().addListener(depthListener);
            subscribeOrders();
            if (bDebug) {
                getController().getOrders().removeListener(depthListener);
                unsubscribeOrders();
                removeOrderRows();
            }
        } else {
            getController().getOrders().removeListener(depthListener);
            unsubscribeOrders();
            removeOrderRows();
        }
        active = orderInfo;
    }

    private void subscribeOrders() {
        boolean bDebug = testMode;
        // Orders are looked up by the panel contract's key, not by targetInstrument.
        SelectionModel[] orders = getController().getOrders().findOrders(getSubject().getKey());
        ArrayList list = new ArrayList<>();
        // The lookup result is walked from the last element to the first, and only orders the
        // tracker accepts are kept for display.
        for (int i = orders.length - 1; i >= 0; i--) {
            boolean accepted = orderTracker.accepts(orders[i]);
            if (!bDebug && accepted) {
                list.add(orders[i]);
            }
            if (bDebug) {
                break;
            }
        }
        for (SelectionModel order : (ArrayList<SelectionModel>) list) {
            onOrderChanged(order);
            if (bDebug) {
                break;
            }
        }
    }

    private void onOrderChanged(SelectionModel order) {
        boolean bDebug = testMode;
        char orderSide = order.getSide();
        // An order is added to subscriptions on its first event, so later events for it skip
        // re-attaching the observer.
        boolean matches = subscriptions.contains(order);
        if (!bDebug) {
            if (!matches) {
                order.addOrderObserver(quoteObserver);
                subscriptions.add(order);
            }
            // Only orders on the opposite side of this book are shown.
            matches = SideUtil.isBuy(side) && SideUtil.isSell(orderSide)
                    || SideUtil.isSell(side) && SideUtil.isBuy(orderSide);
        }
        if (!matches) {
            return;
        }
        // This row is only a probe for OrderRowMatcher; a new row is created separately if the
        // order has to be inserted.
        OrderDepthRow orderRow = new OrderDepthRow(this, order);
        RowItem row = findRow(new OrderRowMatcher(this, orderRow));
        if (row == null) {
            // A new order gets a row only when its state is not N and it is working; otherwise
            // nothing changes in the table.
            if (order.getState() != FixOrderState.N) {
                boolean working = order.isWorking();
                if (bDebug || working) {
                    if (!bDebug) {
                        insertRow(new OrderDepthRow(this, order));
                    }
                    sortRows();
                    super.fireTableDataChanged();
                }
            }
            if (!bDebug) {
                return;
            }
        }
        // An order already shown that reaches a done state is detached and its row removed.
        boolean finished = order.getState().isDone();
        if (!bDebug && finished) {
            removeOrder(order);
            return;
        }
        if (!bDebug) {
            // When update reports no change relevant to ordering, only that row is repainted
            // (column -1) instead of re-sorting the whole table.
            if (!((OrderDepthRow) row).update()) {
                fireTableCellUpdated(indexOf(row), -1);
                return;
            }
            sortRows();
        }
        super.fireTableDataChanged();
    }

    private void removeOrder(SelectionModel order) {
        if (!testMode) {
            // The observer is detached only if this model attached it, keeping subscriptions and
            // the attached observers in step.
            if (subscriptions.contains(order)) {
                subscriptions.remove(order);
                order.removeOrderObserver(quoteObserver);
            }
        }
        // Row removal is deferred to the Swing event thread, even when called from an order-event
        // thread.
        removeOrderRowLater(new OrderDepthRow(this, order));
    }

    private void removeOrderRows() {
        boolean bDebug = testMode;
        // Iterates over a copy of the rows, so the table contents may change while the loop runs.
        for (Object item : new ArrayList<>(getData().getRows())) {
            if (item instanceof OrderDepthRow) {
                removeOrderRowLater((OrderDepthRow) item);
            }
            if (bDebug) {
                break;
            }
        }
    }

    private void removeOrderRowLater(OrderDepthRow orderRow) {
        // Runs RemoveOrderRowTask later on the event dispatch thread.
        SwingUtilities.invokeLater(new RemoveOrderRowTask(this, orderRow));
    }

    /**
     * Applies the price filter of the depth settings to rows of filtered security types.
     */
    private boolean isShown(DepthRow row) {
        boolean bDebug = testMode;
        // Only PRICE_FILTERED rows are filtered, and only when settings exist, are enabled and
        // have the price filter on; every other row is shown.
        boolean filtered = SecType.PRICE_FILTERED.equals(row.getContract().getSecType());
        if (bDebug) {
            return filtered;
        }
        if (!filtered || quoteSource == null || !quoteSource.isEnabled() || !quoteSource.isPriceFilterEnabled()) {
            return true;
        }
        // A filtered row is hidden when the instrument has no reference price.
        double referencePrice = row.getContract().getMarketData().getReferencePrice();
        if (!row.getContract().getMarketData().hasReferencePrice()) {
            return false;
        }
        // Side '2' keeps prices at or above the reference and side '1' at or below. For example,
        // side '2' with reference 50 hides a row at 49.5; any other side code hides the row.
        if ('2' == side && row.getPrice() >= referencePrice) {
            return true;
        }
        return '1' == side && row.getPrice() <= referencePrice;
    }

    private void unsubscribeOrders() {
        boolean bDebug = testMode;
        // Detaches quoteObserver from every order recorded by onOrderChanged.
        for (SelectionModel order : subscriptions) {
            order.removeOrderObserver(quoteObserver);
            if (bDebug) {
                return;
            }
        }
        // Clearing the list lets a later enable re-attach the observer to the same orders.
        subscriptions.clear();
    }

    // ========== Package-level access for the helper classes ==========

    static Map rowsByInstrumentOf(MarketDepthModel model) {
        // These static package-level accessors let the helper listener and task classes reach this
        // model's private state and methods without holding extra references.
        return model.rowsByInstrument;
    }

    static void applyRowsFor(MarketDepthModel model, Contract2 instrument, DepthRow[] rows) {
        model.applyRows(instrument, rows);
    }

    static void refreshModel(MarketDepthModel model) {
        model.refresh();
    }

    static void removeOrderRowsOf(MarketDepthModel model) {
        model.removeOrderRows();
    }

    static OrderMatcher orderTrackerOf(MarketDepthModel model) {
        return model.orderTracker;
    }

    static void orderChangedFor(MarketDepthModel model, SelectionModel order) {
        model.onOrderChanged(order);
    }

    static void removeOrderFor(MarketDepthModel model, SelectionModel order) {
        model.removeOrder(order);
    }

    static void removeOrderRowLaterFor(MarketDepthModel model, OrderDepthRow orderRow) {
        model.removeOrderRowLater(orderRow);
    }

    static void deepBookUpdatedFor(MarketDepthModel model, Contract2 instrument, DeepBook deepBook, Object update) {
        model.onDeepBookUpdate(instrument, deepBook, update);
    }

    static RecordList orderListOf(MarketDepthModel model) {
        return model.orderList;
    }

    static void quoteUpdatedFor(MarketDepthModel model, Contract2 instrument, QuoteRecord quote) {
        model.onQuoteUpdate(instrument, quote);
    }

    static RecordList tradeListOf(MarketDepthModel model) {
        return model.tradeList;
    }
}
