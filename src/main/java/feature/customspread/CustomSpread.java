/*
 * Holds a user-defined spread as an ordered list of tokens (stocks, operators and others) and
 * turns it into text, styled cells, Swing labels, XML and a computed value. Tokens come from text
 * parsed through a quoted-token factory, or from stocks appended by addStocks. Both reset the
 * cached expression, which resolve builds lazily from the tokens other than NoOp and evaluates
 * with a caller-supplied factory. Leg contracts are looked up asynchronously by resolveStocks. The
 * spread counts as resolvable only when it has a stock and no stock's contract is invalid. Hashing
 * and equality rest first on the id, drawn from the session's generator at construction.
 */
package feature.customspread;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.RecordHolder;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import jfix.ArConidExchangePair;

import ji18n.Language;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;
import trader.common.data.ContractUpdateCallback;

import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class CustomSpread implements DontObfuscate {
    /**
     * Ordered formula tokens, changed in place by parse and addStocks; copies hand
     * m_tokens.clone() to the new spread instead of sharing this list.
     */
    private final Tokens m_tokens;
    /**
     * Identity of the spread: hashCode returns it and equals requires it to match. It is 0 when no
     * ClientApp exists at construction and is negated by negatedCopy.
     */
    private final int m_id;
    /**
     * Display name; when non-empty, getStyles shows it in place of the formula.
     */
    private String m_name;
    /**
     * Cleared in parse and addStocks. Being transient, it is rebuilt after deserialization on the next resolve.
     */
    private transient RuntimeFlags2 cache;
    // guess: switches the token classes read (fully_unrolled appends every token kind; guard skips checks); both off
    static boolean fully_unrolled, guard;

    public String getName2()
    {
        return m_name;
    }

    public int getId() {
        return m_id;
    }

    /** A spread that can be shown: it has legs and none of them is invalid. */
    public boolean isValid() {
        return isResolvable();
    }

    public boolean isResolvable() {
        return (this.hasStocks() && this.allStocksValid());
    }

    /**
     * Same name and cloned tokens but the id negated, e.g. 7 becomes -7, so equals never matches
     * the copy with the original unless the id is 0.
     */
    CustomSpread negatedCopy()
    {
        return new CustomSpread(m_tokens.clone(), m_name, -m_id);
    }

    /**
     * Keeps the id, so the clone equals this spread as long as its name and active tokens still
     * compare equal.
     */
    @Override
    public CustomSpread clone()
    {
        return new CustomSpread(m_tokens.clone(), m_name, m_id);
    }


    private static ClientApp getSession() {
        return ClientApp.instance();
    }

    public void setName(String s)
    {
        m_name = DebugFlags.normalize(s);
    }

    /**
     * Draws a fresh id from the session's id generator, or uses 0 when no ClientApp has been
     * created.
     */
    public CustomSpread() {
        this(new Tokens(), null, ClientApp.isCreated() ? getSession().idGenerator().nextId() : 0);
    }

    private CustomSpread(Tokens tokens, String name, int id) {
        m_tokens = tokens;
        m_name = name;
        m_id = id;
    }

    /**
     * Returns a new list, so callers may change it without touching m_tokens; dropping NoOp tokens
     * also keeps them out of equals and out of the parsed expression.
     */
    public LinkedList<Token> getActiveTokens()
    {
        LinkedList<Token> tokens = new LinkedList<>();

        for(Token token: m_tokens)
        {
            if(token instanceof NoOp)
            {
                continue;
            }

            tokens.add(token);
        }

        return tokens;
    }

    /**
     * Evaluates the formula into the factory's type. An unresolvable spread yields
     * fromValue(Double.MAX_VALUE) instead and leaves the cache alone.
     */
    public <T> T resolve(SpreadFactory<T> spreadFactory) {
        if (!isResolvable()) {
            return spreadFactory.fromValue(Double.MAX_VALUE);
        }

        if (cache == null) {
            // Parsed once from the active tokens, and reused until parse or addStocks clears it.
            cache = Expression.parse(getActiveTokens());
        }

        return cache.evaluate(spreadFactory);
    }

    public String toDisplayString() {
        return ArrayUtils.join(new String[]{m_name, toText()});
    }

    /**
     * A spread made from its saved text (as the main content restores spread rows): each quoted
     * symbol becomes a stock. A text that does not parse gives a spread without tokens.
     */
    public static CustomSpread parse(String text) {
        CustomSpread spread = new CustomSpread();
        try {
            spread.parse(text, (QuotedTokenFactory<Stock>) Stock::new);
        } catch (ParserException e) {
            ArrayUtils.warn("Custom spread not parsed: " + text);
        }
        return spread;
    }

    /**
     * Replaces the tokens with those parsed from text. Clearing the cache first means a stale
     * expression is never evaluated. A non-empty text without any stock token fails with
     * Parser_Missing_stock, and the tokens it produced remain in m_tokens.
     */
    void parse(String text, QuotedTokenFactory factory) throws ParserException {
        try {
            m_tokens.clear();
            cache = null;

            // An empty text leaves the spread without tokens.
            if (text.length() <= 0) {
                return;
            }

            Tokens tokens = this.m_tokens;
            tokens.parse(text, factory);

            if (!this.hasStocks()) {
                throw new ParserException(Language.text("Parser_Missing_stock"), 0, 0);
            }

        } catch (ParserException e) {
            throw e;
        }
    }

    /** Null, or a spread without legs. */
    public static boolean isEmpty(CustomSpread spread) {
        return spread == null || !spread.hasStocks();
    }

    /** The contracts of the spread's stock legs that are known, in formula order. */
    public java.util.List<Contract2> getLegs() {
        java.util.List<Contract2> legs = new java.util.ArrayList<Contract2>();
        for (Object token : m_tokens) {
            // Stocks whose contract is still null are skipped, so the list can be shorter than the
            // number of stock tokens.
            if (token instanceof Stock && ((Stock) token).getContract() != null) {
                legs.add(((Stock) token).getContract());
            }
        }
        return legs;
    }

    public boolean hasStock() {
        return hasStocks();
    }

    /** Resolves the legs, then tells the callback of each leg's contract. */
    public void resolve(trader.common.data.ContractUpdateCallback callback) {
        resolveStocks(new LegsResolvedTask(this, callback));
    }

    /**
     * Stops at the first Stock token: true if one exists, false for an empty or stock-free token
     * list.
     */
    public boolean hasStocks() {
        Iterator iterator = m_tokens.iterator();
        Token token;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            token = (Token) iterator.next();
        }
        while (!(token instanceof Stock));
        return true;
    }

    /**
     * Returns false at the first Stock whose contract Contract2.isInvalid reports, and true
     * otherwise, even with no tokens or no stocks; that is why isResolvable also requires
     * hasStocks.
     */
    public boolean allStocksValid() {
        Iterator iterator = m_tokens.iterator();
        Token token;
        do {
            if (!iterator.hasNext()) {
                return true;
            }
            token = (Token) iterator.next();
        }
        while (!(token instanceof Stock) || !Contract2.isInvalid(((Stock) token).getContract()));
        return false;
    }

    /**
     * An empty, immutable list unless resolvable; otherwise one contract per stock token, in
     * formula order.
     */
    public List<Contract2> getStockList() {
        if (!isResolvable()) {
            return Collections.emptyList();
        }
        List<Contract2> contracts = new ArrayList<>();
        for (Stock stock : getStockTokenList()) {
            contracts.add(stock.getContract());
        }
        return contracts;
    }

    // Joins new stocks with '+' unless the expression already ends with an operator.
    protected boolean addStocks(Contract2[] contracts) {
        // Becomes true once any valid contract is appended; invalid contracts are skipped without
        // changing the tokens.
        boolean flag = false;
        int count = contracts.length;
        for (int index = 0; index < count; index++) {
            Contract2 instrument = contracts[index];
            if (!Contract2.isInvalid(instrument)) {
                Tokens tokens = this.m_tokens;
                // With tokens [A], adding B yields [A, +, B]; with [A, -] it yields [A, -, B]; an
                // empty list starts with B alone.
                if (!tokens.isEmpty() && !(tokens.getLast() instanceof Operator)) {
                    tokens.add(Operator.Add);
                }
                tokens.add(new Stock(instrument));
                flag = true;
                // Every append invalidates the parsed expression, so resolve reparses the longer
                // formula.
                cache = null;
            }
        }

        return flag;
    }

    /**
     * A raw list of the Stock tokens only, in token order; getStockList, buildExchangePair and
     * addStocksTo read the stocks from it.
     */
    LinkedList<Stock> getStockTokenList() {
        LinkedList stocks = new LinkedList();
        for (Token token : m_tokens) {
            if ((token instanceof Stock)) {
                stocks.add((Stock) token);
            }
        }
        return stocks;
    }

    /**
     * Concatenates each token's toString with nothing between them.
     */
    public String toText() {
        StringBuilder text = new StringBuilder();
        Iterator iterator = m_tokens.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Token t = (Token) iterator.next();
            text.append(t);
        } while (true);
        return text.toString();
    }

    /**
     * Like toText, but each token is formatted by its own renderer.
     */
    public String render() {
        StringBuilder text = new StringBuilder();
        Iterator iterator = m_tokens.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Token t = (Token) iterator.next();
            text.append(t.renderer().toText(t));
        } while (true);
        return text.toString();
    }

    public void attachToRecord(RecordHolder record) {
        Contract2 contract;
        // The update clause runs after the body has assigned contract, so each leg's contract from
        // getStockList gets the record; an unresolvable spread attaches nothing.
        for (Iterator iterator = getStockList().iterator(); iterator.hasNext(); contract.records().addRecord(record, 6)) {
            contract = (Contract2) iterator.next();
        }

    }

    /**
     * Works over the legs getStockList gives now, so it reaches the same contracts as
     * attachToRecord only while the spread's legs are unchanged.
     */
    public void removeFromRecord(RecordHolder record) {
        Contract2 contract;
        for (Iterator iterator = getStockList().iterator(); iterator.hasNext(); contract.records().removeRecord(record)) {
            contract = (Contract2) iterator.next();
        }

    }

    /**
     * Each renderer renders against the given component, with false where populatePanel passes
     * withSelf, and the texts are joined without separators.
     */
    public String renderWith(JComponent component) {
        StringBuilder text = new StringBuilder();
        Iterator iterator = m_tokens.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Token token = (Token) iterator.next();
            text.append(token.renderer().renderText(component, token, false));
        } while (true);
        return text.toString();
    }

    /**
     * A non-empty name replaces the formula with a single NORMAL-styled text; otherwise the
     * tokens' own decorations are used.
     */
    public StyledText[] getStyles() {
        if (!ArrayUtils.isEmpty(m_name)) {
            return (new StyledText[]{new StyledText(m_name, DecorationStyle.NORMAL)});
        } else {
            return getStyledTokens();
        }
    }

    /**
     * Each token's renderer appends its decorations to the shared list, in token order.
     */
    public StyledText[] getStyledTokens() {
        List list = new ArrayList();
        Iterator iterator = m_tokens.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Token token = (Token) iterator.next();
            token.renderer().addDecoration(list, token);
        } while (true);
        return (StyledText[]) list.toArray(new StyledText[0]);
    }

    /**
     * Adds one hand-cursor label per stock token whose contract is still null. A click goes to
     * StockLabelListener with this spread, the lookup and that token. Tokens that have a contract
     * get no label.
     */
    void populatePanel(StockLookupBase lookup, JPanel panel, boolean withSelf) {
        Iterator i = m_tokens.iterator();

        while(i.hasNext())
        {
            Token token = (Token)i.next();
            if (token instanceof Stock)
            {
                Stock stock = (Stock)token;
                if (stock.getContract() == null)
                {
                    JLabel label = new JLabel();

                    label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    label.addMouseListener(new StockLabelListener(this, lookup, token));
                    // Eight pixels of empty space on the right separate neighbouring labels.
                    label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 8));
                    panel.add(label);
                    // The foreground is copied from the panel before the text is rendered with the
                    // label as component.
                    label.setForeground(panel.getForeground());
                    label.setText(token.renderer().renderText(label, token, withSelf));
                }
            }
        }
    }

    /**
     * Builds the exchange pairs of the legs. If there are none, the runnable is never run;
     * otherwise ResolveCallback receives it, together with this spread, when the session's
     * contract resolver answers.
     */
    public void resolveStocks(Runnable runnable)
    {
        ArConidExchangePair pairs = buildExchangePair();
        if (pairs.isEmpty()) {
            ArrayUtils.warn("No stocks to resolve for custom spread");
        } else {
            getSession().contractResolver().resolve(pairs, new ResolveCallback(this, runnable));
        }
    }

    public String toXml() {
        return XmlGenerator.SUPERIOR_INSTANCE.generate(this);
    }

    public static CustomSpread fromXml(String xml)
    {
        // The target is a new CustomSpread, which draws an id from the session generator like any
        // new spread; the package name is handed to the parser.
        return (CustomSpread) XmlParser.parse(xml, new CustomSpread(), CustomSpread.class.getPackage().getName());
    }

    private ArConidExchangePair buildExchangePair() {
        ArConidExchangePair list = new ArConidExchangePair();
        for (Stock stock : getStockTokenList()) {
            // Stocks without save data are left out of the pairs.
            if (stock.getSaveData() != null) {
                list.add(stock.getSaveData());
            }
        }

        return list;
    }

    /**
     * Passes each stock's contract, even a null one, to the callback whether or not the spread is
     * resolvable.
     */
    public void addStocksTo(ContractUpdateCallback callback) {
        for (Stock stock : getStockTokenList()) {
            callback.update(stock.getContract());
        }
    }

    public static boolean isNull(CustomSpread spread) {
        return spread == null;
    }


    /**
     * Only the id, which equals also requires to match, so equal spreads always hash alike.
     */
    @Override
    public int hashCode() {
        return m_id;
    }

    /**
     * Equal means the same id, the same name under DebugFlags.areEqual and equal active tokens;
     * NoOp tokens do not count.
     */
    @Override
    public boolean equals(Object other)
    {
        boolean equals = other == this;

        if (equals) {
            return true;
        }

        equals = other instanceof CustomSpread;

        if (equals)
        {
            CustomSpread spread = (CustomSpread) other;
            equals = m_id == spread.m_id;
            equals = equals && DebugFlags.areEqual(m_name, spread.m_name);
            equals = equals && DebugFlags.areEqual(getActiveTokens(), spread.getActiveTokens());
        }

        return equals;
    }
}
