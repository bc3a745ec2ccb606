/*
 * Turns typed symbols into Stock tokens and resolves each one's Contract2 asynchronously.
 * createToken reuses stocks handed to setStocks before it makes new ones. Loads go through an
 * AsyncCache whose LoaderAdapter calls back into fetchQuote, which picks a query from the number
 * of words in the input. Results come back through callbacks such as StockLoadCallback, which fill
 * in the Stock and, once the cache is done, call the subclass's syncText. setStocks must run
 * before any load, because it is what creates the cache.
 */
package feature.customspread;

import java.awt.Window;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractQuery;
import jclient.LookupListener;
import jclient.ContractSelectMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.Exchanges;
import jfix.PutCallCodes;
import jfix.SecType;

import jutils.AsyncCache;
import jutils.ExpiryFormat;

import obtator.jutils.DebugFlags;

abstract class StockLookupBase implements QuotedTokenFactory<Stock>
{
    private final JComponent component;
    /**
     * Starts as an immutable empty list; setStocks replaces it with a LinkedList, so that
     * createToken can remove the entries it reuses.
     */
    private List<Stock> stocks = Collections.emptyList();
    /**
     * Null until setStocks runs; each call to setStocks swaps in a fresh cache, so earlier results
     * are no longer used.
     */
    private AsyncCache<String, Contract2> cache;
    /**
     * When true, createToken starts a load for any token whose contract is still empty.
     */
    private boolean autoLoad;

    private Window getWindow()
    {
        return SwingUtilities.getWindowAncestor(component);
    }

    public boolean isLoaded()
    {
        // Reads the current cache, so setStocks must have run first.
        return cache.isDone();
    }

    public List<Stock> getStocks()
    {
        return stocks;
    }

    abstract void syncText();

    StockLookupBase(JComponent component)
    {
        this.component = component;
    }

    /** The stocks kept for reuse, in a list of their own. */
    List<Stock> listStocks()
    {
        return new LinkedList<>(stocks);
    }

    public void clearStocks()
    {
        stocks = Collections.emptyList();
    }

    public void setStocks(List<Stock> stocks, boolean autoLoad)
    {
        // New stocks go in front of the ones already held, so createToken prefers them: old [A]
        // and new [B] give [B, A].
        List<Stock> oldStocks = this.stocks;
        this.autoLoad = autoLoad;
        this.stocks = new LinkedList<>(stocks);
        this.stocks.addAll(oldStocks);
        cache = new AsyncCache<>(new LoaderAdapter(this));
    }

    @Override
    public Stock createToken(String symbol)
    {
        // Takes the first held stock whose symbol matches, ignoring case, and whose contract is
        // not empty, then removes it. Each held stock therefore backs at most one token; if none
        // matches, a fresh Stock is made.
        Stock stock = null;
        for (Iterator<Stock> iterator = stocks.iterator(); iterator.hasNext(); )
        {
            Stock stock2 = iterator.next();
            if (stock2.getSymbol().equalsIgnoreCase(symbol) && !Contract2.isEmpty(stock2.getContract()))
            {
                stock = stock2;
                iterator.remove();
                break;
            }
        }

        if (stock == null)
        {
            stock = new Stock(symbol);
        }

        // Loads by the whole symbol text, whereas cacheStock keeps only the first word.
        if (autoLoad && Contract2.isEmpty(stock.getContract()))
        {
            requestLoad(stock, stock.getSymbol());
        }

        return stock;
    }

    public void cacheStock(Stock stock)
    {
        // Trims the symbol and keeps the text before the first space, so "IBM 100 X" is loaded
        // under the key "IBM".
        String symbol = stock.getSymbol().trim();
        int delimiter = symbol.indexOf(' ');
        if (delimiter != -1)
        {
            symbol = symbol.substring(0, delimiter);
        }
        requestLoad(stock, symbol);
    }

    private void requestLoad(Stock stock, String symbol)
    {
        // The cache passes the key to LoaderAdapter, which calls fetchQuote; the wrapped
        // StockLoadCallback then fills in the stock.
        cache.get(symbol, Callbacks.wrap(new StockLoadCallback(this, stock)));
    }

    private void fetchQuote(String input, Callback<Contract2> callback)
    {
        // Splitting on single spaces counts empty words, so "IBM  2" with two spaces has three
        // tokens.
        String[] tokens = input.trim().split(" ");
        int length = tokens.length;
        String exchange = extractExchange(tokens);
        // a trailing "@exchange" token is not counted
        if (DebugFlags.isNotEmpty(exchange))
        {
            length--;
        }
        // Counting words without the exchange: one word shows the chart menu, or makes a stock
        // query if an exchange was given. Two words try a stock query with a fallback, three make
        // a spread, five give option details, and any other count shows the chart menu for the
        // first token. For example, "IBM 2 @XYZ" counts as two words if XYZ is a known exchange,
        // while "IBM@XYZ" counts as zero.
        switch (length)
        {
            case 1:
            {
                if (DebugFlags.isEmpty(exchange))
                {
                    requestChart(tokens[0], callback);
                    return;
                }
                requestSecondary(tokens, callback);
                return;
            }
            case 2:
            {
                requestSecondary(tokens, new FallbackCallback(this, tokens, callback));
                return;
            }
            case 3:
            {
                requestSpread(tokens, callback);
                return;
            }
            case 5:
            {
                requestDetails(tokens, callback);
                return;
            }
            default:
            {
                requestChart(tokens[0], callback);
            }
        }

    }

    /**
     * Builds a futures query with the first word as symbol and the second as month, normalised by
     * ExpiryFormat, on the found exchange or "SMART". With fewer than two words the index error is
     * swallowed and nothing is requested.
     */
    private void dispatchRequest(String[] tokens, Callback<Contract2> callback)
    {
        try
        {
            String symbol = tokens[0];
            String month = tokens[1];
            String exchange = extractExchange(tokens);
            ContractQuery request = new ContractQuery();
            request.setSymbol(symbol);
            request.setSecType(SecType.FUT);
            request.setExpiry(ExpiryFormat.normalize(month));
            request.setExchange(!DebugFlags.isNotEmpty(exchange) ? "SMART" : exchange);

            ClientApp.getInstance().getContractService().request(request, new ResultCallback(callback));
        }
        catch (RuntimeException e)
        {
            // malformed input is ignored
        }
    }

    /**
     * Shows a chart-flavoured contract selection menu for the symbol, anchored on the component,
     * and reports to an ActionHandler built from this lookup and the callback.
     */
    private void requestChart(String symbol, Callback<Contract2> callback)
    {
        ActionHandler contractCallback = new ActionHandler(this, callback);
        ContractSelectMenu selectMenu = new ContractSelectMenu(contractCallback, ContractMenuFlavour.CHART, true);
        selectMenu.show(symbol, component);
    }

    /**
     * Takes the text after the first '@' in the last token and keeps it only if Exchanges knows
     * it; no '@' gives null. A token such as "2@XYZ" still counts as an exchange, so the whole
     * token is dropped from the word count.
     */
    private static String extractExchange(String[] tokens)
    {
        String lastToken = tokens[tokens.length - 1];
        int delimiter = lastToken.indexOf('@');
        String exchange = delimiter != -1? lastToken.substring(delimiter + 1) : null;
        exchange = Exchanges.isKnown(exchange) ? exchange : null;
        return exchange;
    }

    private void requestSecondary(String[] tokens, Callback<Contract2> callback)
    {
        String symbol = tokens[0];
        // With a single token the sub period is null; fetchQuote reaches this method with one word
        // only when an exchange token follows it.
        String subPeriod = tokens.length > 1 ? tokens[1] : null;
        String exchange = extractExchange(tokens);
        requestContract(symbol, subPeriod, exchange, callback);
    }

    /**
     * A stock query that includes expired contracts. Without an exchange it uses "SMART" and cuts
     * the sub period before its first '.', so "2.5" becomes "2"; with an exchange the sub period
     * is not sent.
     */
    private static void requestContract(String symbol, String subPeriod, String exchange, Callback<Contract2> callback)
    {
        ContractQuery request = new ContractQuery();
        request.setSymbol(symbol);
        request.setSecType(SecType.STK);
        request.setIncludeExpired(true);
        request.setReportType(0);
        if (DebugFlags.isEmpty(exchange))
        {
            request.setExchange("SMART");
            if (subPeriod.indexOf('.') != -1)
            {
                subPeriod = subPeriod.substring(0, subPeriod.indexOf('.'));
            }
            request.setSubPeriod(subPeriod);
        }
        else
        {
            request.setExchange(exchange);
        }

        ClientApp.getInstance().getContractService().request(request, new ResultCallback(callback));
    }

    /**
     * Builds an option query from the contract's symbol and currency: the month is normalised as
     * the expiry, the strike is parsed as a float, and the right comes from optionType's first
     * character via PutCallCodes. A strike of "abc" or an empty optionType throws, the exception
     * is swallowed, and no request is made.
     */
    private static void placeOrder(Contract2 contract, String month, String strike, String optionType,
                                   String exchange, Callback<Contract2> callback)
    {
        try
        {
            ContractQuery request = new ContractQuery();
            request.setSymbol(contract.getSymbol());
            request.setCurrency(contract.getCurrency());
            request.setSecType(SecType.OPT);
            request.setExpiry(ExpiryFormat.normalize(month));
            request.setStrike(Float.parseFloat(strike));
            request.setRight(PutCallCodes.toFixCode(optionType.charAt(0)));
            request.setExchange(!DebugFlags.isNotEmpty(exchange) ? "SMART" : exchange);

            ClientApp.getInstance().getContractService().request(request, new ResultCallback(callback));
        }
        catch (RuntimeException e)
        {
            // malformed input is ignored
        }
    }

    /**
     * Five words are read as symbol, sub period, month, size and strike. The stock is queried
     * first with no exchange, and ParamCallback keeps the other words and the exchange for the
     * follow-up query.
     */
    private void requestDetails(String[] tokens, Callback<Contract2> callback)
    {
        String symbol = tokens[0];
        String subPeriod = tokens[1];
        String month = tokens[2];
        String size = tokens[3];
        String strike = tokens[4];
        String exchange = extractExchange(tokens);

        ParamCallback contractCallback = new ParamCallback(this, callback, month, size, strike, exchange);
        requestContract(symbol, subPeriod, null, Callbacks.wrap(contractCallback));
    }

    /**
     * A futures query on the underlying contract's symbol and currency for the given month; the
     * ResultCallback is passed in as a LookupListener through a cast.
     */
    private static void requestQuote(Contract2 contract, String month, String exchange, ResultCallback callback2)
    {
        try
        {
            ContractQuery request = new ContractQuery();
            request.setSymbol(contract.getSymbol());
            request.setCurrency(contract.getCurrency());
            request.setSecType(SecType.FUT);
            request.setExpiry(ExpiryFormat.normalize(month));
            request.setExchange(!DebugFlags.isNotEmpty(exchange) ? "SMART" : exchange);

            ClientApp.getInstance().getContractService().request(request, (LookupListener) callback2);
        }
        catch (RuntimeException e)
        {
            // malformed input is ignored
        }
    }

    /**
     * Three words are read as symbol, sub period and size. The stock is queried with no exchange,
     * and WrappedCallback carries the size and the exchange to the next step.
     */
    private void requestSpread(String[] tokens, Callback<Contract2> callback)
    {
        String symbol = tokens[0];
        String subPeriod = tokens[1];
        String size = tokens[2];
        String exchange = extractExchange(tokens);

        WrappedCallback contractCallback = new WrappedCallback(this, callback, size, exchange);
        requestContract(symbol, subPeriod, null, Callbacks.wrap(contractCallback));
    }

    /**
     * Package-level bridges that let helpers such as LoaderAdapter and StockLoadCallback reach
     * this class's private members.
     */
    static void fetchQuoteFor(StockLookupBase lookup, String input, Callback callback)
    {
        lookup.fetchQuote(input, callback);
    }

    static AsyncCache getCacheOf(StockLookupBase lookup)
    {
        return lookup.cache;
    }

    static void dispatchRequestFor(StockLookupBase lookup, String[] tokens, Callback callback)
    {
        lookup.dispatchRequest(tokens, callback);
    }

    static Window getWindowOf(StockLookupBase lookup)
    {
        return lookup.getWindow();
    }

    static void placeOrderFor(Contract2 contract, String month, String strike, String optionType, String exchange, Callback callback)
    {
        placeOrder(contract, month, strike, optionType, exchange, callback);
    }

    static void requestQuoteFor(Contract2 contract, String month, String exchange, ResultCallback callback)
    {
        requestQuote(contract, month, exchange, callback);
    }

    // lets FallbackCallback try the two words as a futures symbol and month
    static void requestFutures(StockLookupBase lookup, String[] tokens, Callback<Contract2> callback)
    {
        lookup.dispatchRequest(tokens, callback);
    }
}
