/*
 * Saves an open ticker page as a TickerPageSetting plus its ticker entries, and later reopens the
 * page from them. capture reads the page's PageTableModel and fills the setting, the entries and
 * the news-panel flag. postLoad runs after loading and derives m_hasEcEntered from the entries.
 * restore rebuilds a model with createPageState, which applies resolveLayout and
 * applyColumnSetting. It then calls the onBeforeRestore hook, opens the page, and replays the
 * entries row by row through restoreEntries and restoreTickerRows. Entries that carry no account
 * are gathered into combo vectors, and restoreComboVectors moves these into the application's
 * combo registry.
 */
package belvalio;

import feature.customspread.CustomSpread;

import jalrotor.Accounts;

import java.util.Enumeration;
import java.util.Vector;

import jclient.ArTickerEntry;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.TickerEntry;
import jclient.ValueRow;
import jclient.ComboVectorMap;
import jclient.ClientUser;
import jclient.ClientList;
import jclient.RowId;
import jclient.page.ComboVectors;

import jcolumn.Layout;
import jcolumn.LayoutFactory;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import jtable.layout.ColumnLayout;

import jutils.ArrayUtils;

import trader.tab.FeatureFlags;
import trader.tab.TabModel;
import trader.tab.TabPanel;
import trader.tab.OpenMode;

/**
 * Reopen pages based on this object.
 */
public class MainContent extends AbstractContent {
    /**
     * restore refuses to reopen a page saved under this name.
     */
    private static final String PAGE_PENDING = "Pending";
    /**
     * Null before capture and after clear. restore and isEmpty both test it.
     */
    private TickerPageSetting m_pageSetting;
    /**
     * Stays null when the captured model had no tickers, so nothing is replayed on restore.
     */
    protected ArTickerEntry m_entries = null;
    private boolean m_newsPanelVisible;
    /**
     * Set by postLoad once any loaded entry has a nonzero ec. postLoad never sets it back to
     * false.
     */
    private boolean m_hasEcEntered = false;

    public ArTickerEntry getEntries() {
        return m_entries;
    }

    public TickerPageSetting getPageSetting() {
        return m_pageSetting;
    }

    public boolean isNewsPanelVisible() {
        return m_newsPanelVisible;
    }

    public boolean hasEcEntered() {
        return m_hasEcEntered;
    }

    public void setHasEcEntered(boolean hasEcEntered) {
        m_hasEcEntered = hasEcEntered;
    }

    @Override
    public void clear() {
        m_pageSetting = null;
        m_entries = null;
    }

    /**
     * With the flag off, stored entries make the content non-empty whatever the setting is.
     * Otherwise the content is empty only when there is no page setting. For example, entries null
     * and setting present gives false.
     */
    @Override
    public boolean isEmpty() {
        final boolean shortCircuit = Settings.shortCircuit;
        if (!shortCircuit && m_entries != null)
            return false;
        else
            return m_pageSetting == null;
    }

    @Override
    public void capture(TabPanel page) {
        // Assumes the page implements FeatureFlags, since the model is reached only through that
        // cast.
        PageTableModel model = ((FeatureFlags) page).getModel();
        // Completed-order settings are stored only when the model shows completed orders, its
        // config supports them and the panel exists. Otherwise null is stored.
        m_pageSetting = new TickerPageSetting(model.getPageName(), model.getPageType(), model.getPageMode(),
                model.getPageStyle(), model.getLayout().getName(),
                model.getPageConfig().getDisplayOption(), false, model.getAccount(), model.getView().getState(),
                model.getPageOption(), model.getLayoutId(), model.getRowOption(),
                (model.showsCompletedOrders() && model.getPageConfig().supportsCompletedOrders()
                        && model.getCompletedOrdersPanel() != null)? new CompletedOrderSettings(
                        model.getCompletedOrdersPanel().getSettings().getState()): null, model.getTickerOption(), model.getOptions()
                        .getValue());
        loadEntries(model);

        // True only when the page has a news panel and that panel currently holds content.
        m_newsPanelVisible = (Settings.shortCircuit || page.hasNewsPanel()) ? page.getNewsPanel().getContent() != null : false;
    }

    /**
     * Load the ticker entries from the model.
     */
    protected void loadEntries(PageTableModel model) {
        // A model without tickers leaves m_entries null, so restoreTickerRows later only logs
        // instead of adding rows.
        if (!Settings.shortCircuit && model.hasTickers()) {
            m_entries = model.getTickerEntries();
        } else
            m_entries = null;
    }

    /**
     * Rebuild the page model from the stored settings.
     */
    protected PageTableModel createPageState() {
        // Requires m_pageSetting to be non-null, which restore checks before calling. The layout
        // found by name can still be replaced by resolveLayout.
        PageTableModel model = PageTableModel.create(m_pageSetting.getPageName(), m_pageSetting.getPageType(),
                m_pageSetting.getPageMode(), m_pageSetting.getPageStyle(),
                resolveLayout(LayoutFactory.forName(m_pageSetting.getLayoutName())),
                m_pageSetting.getDisplayOption(), m_pageSetting.getViewState(), Accounts.resolve(m_pageSetting.getAccount()),
                m_pageSetting.getRowOption(), m_pageSetting.getCompletedOrderSettings(), m_pageSetting.getTickerOption(),
                m_pageSetting.getPageOption());
        // The options value is not a create argument, so it is applied to the finished model.
        model.getOptions().setValue(m_pageSetting.getOptionsValue());
        applyColumnSetting(model);
        return model;
    }

    protected void applyColumnSetting(PageTableModel model) {
        // Only a positive layout id is applied. Zero or a negative value keeps the layout chosen
        // at creation.
        if (getPageSetting().getLayoutId() > 0)
            model.setLayoutId(getPageSetting().getLayoutId());
    }

    /**
     * Reimplement in subclass if needed
     */
    protected Layout resolveLayout(Layout defLayout) {

        // A positive layout id is looked up among the saved column layouts by its decimal text,
        // for example id 12 as "12". The default is kept when the lookup returns null.
        if (getPageSetting().getLayoutId() > 0) {
            ColumnLayout layout = getClientApp().getSettings().getLayoutSettings().getColumnLayouts().find(
                    "" + getPageSetting().getLayoutId());
            if (Settings.shortCircuit || layout != null)
                defLayout = layout;
        }
        return defLayout;
    }

    /**
     * Subclass hook: called after the page model is created and before the page is restored.
     */
    protected void onBeforeRestore(PageTableModel model) {
    }

    /**
     * Reopen page.
     */
    @Override
    public void restore(ClientApp client, TabModel addTarget) {
        final boolean shortCircuit = Settings.shortCircuit;
        // With the flag off, nothing happens when no page setting was captured.
        if (shortCircuit || m_pageSetting != null) {
            String title = m_pageSetting.getPageName();
            if (!shortCircuit) {
                // A saved page named "Pending" is only warned about and is not reopened.
                if (title.equals(PAGE_PENDING)) {
                    ArrayUtils.warn("Not restoring old pending page.");
                    return;
                }
                title = "Restoring page " + m_pageSetting.getPageName();
            }
            ArrayUtils.log(title);
            // The model is built and passed to the subclass hook before the page manager opens it.
            PageTableModel model = createPageState();
            onBeforeRestore(model);
            // The returned page index becomes the first half of every RowId built while the rows
            // are replayed. A value of -1 means the page did not open, and then no entries are
            // restored.
            int index = client.getPageManager().openPage(model, addTarget, this, OpenMode.DEFAULT);

            if (!shortCircuit) {
                if (index != -1)
                    restoreEntries(model, index);
                else
                    ArrayUtils
                            .warn("Error: could not restore page " + m_pageSetting.getPageName());
            }
        }
    }

    /**
     * Reimplement in subclasses if needed.
     */
    protected void restoreEntries(PageTableModel model, int index) {
        // Subclasses can override this to replay entries differently. By default it replays the
        // entries kept from capture or load.
        restoreTickers(model, m_entries, index);
    }

    public static void restoreTickers(PageTableModel model, ArTickerEntry entries,
            int index) {
        // Uses the application's combo vectors, which gather the entries and clients that have no
        // account.
        restoreTickerRows(model, entries, index, getClientApp().getComboManager().getComboVectors());
    }

    /**
     * Walks the entries in order with a running rowIndex. Most entries use one row. A type 1 entry
     * advances rowIndex twice, once when its RowId is built and again at the end. For example,
     * entries of type 5, 1 and 3 land on rows 0, 1 and 3.
     */
    public static void restoreTickerRows(PageTableModel model, ArTickerEntry entries,
            int index, ComboVectors comboVectors) {

        final boolean shortCircuit = Settings.shortCircuit;

        if (!shortCircuit) {
            if (entries != null && model.hasTickers()) {
                ComboVectorMap comboMap = comboVectors.getComboMap();
                model.setEntries(entries);

                int rowIndex = 0;

                for (int i = 0; i < entries.size(); i++) {
                    TickerEntry entry = entries.getEntry(i);
                    String exch = "ANYEXCH";
                    // A stored "ANYEXCH" becomes an empty exchange, and any other exchange is kept
                    // as it is.
                    exch = exch.equals(entry.getExchange()) ? "" : entry.getExchange();
                    entry.setExchange(exch);
                    // A type 4 entry with ec -1 is replayed as a type 5 code row.
                    if (entry.getType() == 4 && entry.getEc() == -1)
                        entry.setType(5);
                    boolean isBlank = entry.getSymbol().equals(".");

                    // A "." symbol marks a blank row. Unless the entry is a code row, it only
                    // advances rowIndex.
                    if (isBlank && entry.getType() != 5) {
                        // blank rows only take up a row index
                        rowIndex++;
                    } else if (entry.getType() == 5) {
                        String code = entry.getCode();
                        // An empty code adds no row, but rowIndex still advances below so later
                        // rows keep their positions.
                        if (ArrayUtils.isNotEmpty(code))
                            model.addCodeRow(rowIndex, code, true);
                        rowIndex++;
                    } else if (entry.getType() == 8) {
                        String symbol = entry.getSpread();
                        // A spread row is added only when custom spreads are enabled. The index is
                        // consumed either way.
                        if (ArrayUtils.isNotEmpty(symbol))
                            if (getClientApp().getFeatures().customSpreadsEnabled())
                                model.addSpreadRow(rowIndex, CustomSpread.parse(symbol));
                        rowIndex++;
                    } else if (entry.getType() == 7) {
                        String code = entry.getCode();
                        if (ArrayUtils.isNotEmpty(code))
                            model.addNoteRow(rowIndex, code);
                        rowIndex++;
                    } else {

                        ConidExchangePair pair = entry.getConidExchange();
                        // The pair is marked here. restoreComboVectors clears the mark on the
                        // combo keys it moves into the registry.
                        pair.setMarked(true);

                        ClientUser customer;
                        ClientList clients = null;
                        // Entries without an account are grouped by contract and exchange: the
                        // entry is added to the combo entries for its pair, and its client goes
                        // into that pair's client list. Entries with an account leave clients
                        // null.
                        if (entry.getAccount() == null) {
                            clients = comboVectors.getClients(pair);
                            comboVectors.getEntries(pair).add(entry);
                        }

                        if (entry.getType() == 1) {
                            // The RowId uses the current rowIndex, and the post-increment moves
                            // past it.
                            RowId clientRowId = new RowId(index, rowIndex++);
                            getClientApp().getPageManager().registerRow(clientRowId);
                            customer = ClientUser.wrap(getClientApp().getPageManager()
                                    .getClient(clientRowId));

                            if (clients != null)
                                clients.add(customer);

                        } else if (entry.getType() == 6) {

                            RowId clientRowId = new RowId(index, rowIndex);
                            getClientApp().getPageManager().registerRow(clientRowId);
                            // Type 6 wraps the client with wrapAlternate and keeps rowIndex
                            // unchanged until the shared increment.
                            customer = ClientUser.wrapAlternate(getClientApp().getPageManager()
                                    .getClient(clientRowId));

                            if (clients != null)
                                clients.add(customer);

                        } else {

                            RowId clientRowId = new RowId(index, rowIndex);
                            getClientApp().getPageManager().registerRow(clientRowId);
                            customer = getClientApp().getPageManager().getClient(clientRowId);

                            ValueRow valueRow = null;
                            // An entry with an account gets a new account row. An entry without
                            // one reuses the row already at that index and relabels it with its
                            // symbol when that row is a ValueRow.
                            if (clients == null) {
                                valueRow = model.addAccountRow(clientRowId.row, entry.getAccount());
                            } else {
                                clients.add(customer);
                                RowItem rowItem = model.getRow(clientRowId.row);
                                if (rowItem instanceof ValueRow) {
                                    valueRow = (ValueRow) rowItem;

                                    valueRow.setLabel(entry.getSymbol());
                                }
                            }

                            if (entry.isCollapsed()) {
                                model.collapseRow(clientRowId.row);
                            }

                            // The comment and row tracking need a ValueRow, so they are skipped
                            // when the row was neither added nor found.
                            if (valueRow != null) {
                                if (entry.hasComment())
                                    valueRow.setComment(entry.getComment());
                                getClientApp().getRowTracker().add(valueRow);
                            }
                        }
                        rowIndex++;
                    }
                }
                // Runs after every entry has been grouped, so each combo is moved with its full
                // entry list.
                restoreComboVectors(comboMap);
            } else {
                // Reached when no entries were stored or the model has no tickers.
                ArrayUtils.log("Restoring pending/pennyoption page");
            }
        }

    }

    @Override
    public void postLoad() {
        final boolean shortCircuit = Settings.shortCircuit;
        super.postLoad();
        // Lets the page setting finish its own loading before the entries are inspected.
        if (!shortCircuit && m_pageSetting != null)
            m_pageSetting.postLoad();

        if (shortCircuit || m_entries != null) {
            for (TickerEntry entry : m_entries) {
                // Stops at the first entry with a nonzero ec.
                if (!shortCircuit && entry.getEc() != 0) {
                    m_hasEcEntered = true;
                    break;
                }
                if (shortCircuit)
                    break;
            }
        }
    }

    /**
     * Moves each ConidExchangeComboKey out of the map and into the application's combo registry
     * with its Vector, and clears the key's mark. Elements of any other type stay in the map.
     */
    private static void restoreComboVectors(ComboVectorMap comboVectors) {
        final boolean shortCircuit = Settings.shortCircuit;
        for (Enumeration e = comboVectors.keys(); e.hasMoreElements();) {
            Object element = e.nextElement();
            if (shortCircuit || element instanceof ConidExchangeComboKey) {
                ConidExchangeComboKey key = (ConidExchangeComboKey) element;
                key.setMarked(false);
                getClientApp().getComboRegistry().put(key,
                        (Vector) comboVectors.remove(key));
            }
            if (shortCircuit)
                break;
        }
    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append(getClass().getName()).append(": ").append(
                "m_pageSetting [").append(m_pageSetting).append("] ").append(
                "m_entries [").append(m_entries).append("] ").append(
                super.toString());
        return buff.toString();
    }
}
