/*
 * Holds the settings for one window kind. Some parts are saved: the frame flags, the layout
 * version and mode, a defaults-set marker and the quote list. Other parts are transient and
 * rebuilt each session: the application, the hotkey and button managers, the columns, the pages,
 * the config root and the content. activate calls init, which stores the app, runs initDefaults
 * only once in the settings' life (the marker is saved) and then always runs initialize. The
 * managers and columns are made lazily under the object's lock, and refresh drops the managers so
 * the next getter rebuilds them. Quote-list changes and refreshes are reported through the
 * ChangeNotifier.
 */
package trader.configuration.data;

import feature.customspread.CustomSpread;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jclient.Contract2;

import jcolumn.Columns;

import talrenex.ExecTableColumnCollection;

import pelbetec.BuyAction;
import pelbetec.CancelAction;
import pelbetec.HotkeyMgr;
import pelbetec.SellAction;
import pelbetec.TransmitAllAction;

import jutils.ColorPalette;

import trader.common.hotkey.HotkeyScope;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

/**
 * The settings of one kind of trading window, kept in the trader settings: the window kind and
 * the execution columns it uses, its hotkeys, its button bar, its columns and how its frame
 * behaves. Subclasses give the hotkeys and buttons of their window and override the flags that
 * differ.
 */
public class TraderConfig implements QuoteSettings {
    /**
     * The kind is fixed for the config's life, and every name (id, tag, title, preset key, config
     * key) is derived from it.
     */
    private final ConfigType type;
    private final ExecTableColumnCollection.WinType winType;
    /**
     * Transient fields are not stored with the settings. After the settings are read back, they
     * stay null until init or the lazy getters set them.
     */
    private transient ClientApp app;
    private transient HotkeyMgr hotkeyMgr;
    private transient ButtonsMgr buttonsMgr;
    private transient Columns columns;
    /**
     * Made together with the object, so observers can register before init runs.
     */
    private final transient ChangeNotifier changeNotifier = new ChangeNotifier();
    private boolean compact;
    /**
     * For a new config these flags start true and compact starts false. A subclass's initDefaults
     * may change them, and settings read back keep their saved values.
     */
    private boolean showTitle = true;
    private boolean showToolbar = true;
    private boolean showCustomerPanel = true;
    private boolean persistent = true;
    /** The version of the saved layout; 0 for layouts saved before versions were kept. */
    private int layoutVersion;
    private int layoutMode;
    /** Whether initDefaults has run for these settings (kept with them, so it runs once). */
    private boolean defaultsSet;
    /**
     * Saved with the settings. It is used as an indexed list through add, indexOf, get and set.
     */
    private final ArQuoteElements quoteElements = new ArQuoteElements();
    /**
     * Filled only by createPages and addPage, and never saved.
     */
    private final transient List<ConfigPage> pages = new ArrayList<ConfigPage>();

    public TraderConfig(ConfigType type) {
        // Without an explicit window type, the config uses WinType.UNKNOWN for its execution
        // columns.
        this(type, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    public TraderConfig(ConfigType type, ExecTableColumnCollection.WinType winType) {
        this.type = type;
        this.winType = winType;
    }

    public ConfigType getType() {
        return this.type;
    }

    /** The kind of window whose execution columns this window shows. */
    public ExecTableColumnCollection.WinType getWinType() {
        return this.winType;
    }

    // ---- application --------------------------------------------------------------------------

    /** Called once the settings are loaded, with the running application. */
    public void init(ClientApp app) {
        // The app is set before initDefaults and initialize run, so both can reach it through
        // getClientApp.
        setClientApp(app);
        // Example: a new config has defaultsSet false, so its first init runs initDefaults and
        // sets the marker. Because the marker is saved, a config read back later skips the
        // defaults and keeps its saved values, while initialize still runs on every init.
        if (!this.defaultsSet) {
            initDefaults();
            this.defaultsSet = true;
        }
        initialize();
    }

    /**
     * Gives settings that were never set up the defaults of their window kind; init runs it once,
     * with the application in place, so settings read back from the settings file keep what was
     * saved. The defaults kept here are the field values a new config starts with; window kinds
     * with other defaults override it and call it first.
     */
    protected void initDefaults() {
    }

    public void setClientApp(ClientApp app) {
        this.app = app;
    }

    public ClientApp getClientApp() {
        return this.app;
    }

    /**
     * Returns the same field as getClientApp.
     */
    public ClientApp getApp() {
        return this.app;
    }

    /** The layout of the config's page, as initialize builds it; null until then. */
    // guess: no file names the layout's type, so any page layout object is kept
    private transient Object layout;

    /** The config's id: the name of its type. */
    public String getId() {
        // Example: a config of type BOOK has the id BOOK, the same string getTag returns.
        return type.name();
    }

    public Object getLayout() {
        return layout;
    }

    public void setLayout(Object layout) {
        this.layout = layout;
    }

    /** Builds what the window needs beyond the stored settings; init calls it. */
    public void initialize() {
    }

    /** Called after the settings were read back from the settings file. */
    public void onLoaded() {
    }

    /**
     * Checks the settings after loading against what the session may use. The settings kept here
     * (frame flags, layout version and mode) hold nothing a session could be refused, so this
     * level checks nothing; a window kind whose settings hold such things overrides it (BookConfig
     * hides the book data and the buttons the user's permissions do not allow) and calls it first.
     */
    public void validate() {
    }

    /**
     * Drops the hotkeys and buttons made from the settings, so they are made again, and tells the
     * observers of the settings.
     */
    public void refresh() {
        // Only the lazily built managers are dropped; the columns, pages and quote list stay as
        // they are.
        this.hotkeyMgr = null;
        this.buttonsMgr = null;
        // Observers are told after the managers are cleared, so an observer that reads them
        // straight away gets freshly built ones.
        this.changeNotifier.fire("refresh", null, this);
    }

    /** Tells its observers (the windows using these settings) when the settings changed. */
    public ChangeNotifier getChangeNotifier() {
        return this.changeNotifier;
    }

    // ---- names --------------------------------------------------------------------------------

    /** The key of these settings: the window kind. */
    public String getTag() {
        return this.type.name();
    }

    /** The key the configuration window finds these settings' page under: the window kind. */
    public ConfigType getConfigKey() {
        return this.type;
    }

    public String getTitle() {
        // Title, display name and preset key all fall back to the tag unless a subclass overrides
        // them. The display name goes through getTitle, so overriding getTitle changes both.
        return getTag();
    }

    public String getDisplayName() {
        return getTitle();
    }

    /** The key the window's presets are kept under. */
    public String getPresetKey() {
        return getTag();
    }

    // ---- hotkeys and buttons ------------------------------------------------------------------

    public HotkeyScope getHotkeyScope() {
        // The base window uses the default scope. createHotkeyMgr reaches this method through
        // getScope, so a subclass can change the scope by overriding either one.
        return HotkeyScope.DEFAULT;
    }

    /** The scope the window's hotkey manager works in. */
    public Object getScope() {
        return getHotkeyScope();
    }

    /** The window's hotkeys, made and filled (HotkeyMgr.init runs the window kind's hooks) on first use. */
    public synchronized HotkeyMgr getHotkeyMgr() {
        // Synchronized so that two threads asking at the same moment cannot build two managers.
        // The manager is filled from the application's hotkey settings right after it is created,
        // before any caller receives it.
        if (this.hotkeyMgr == null) {
            this.hotkeyMgr = createHotkeyMgr();
            this.hotkeyMgr.init(jclient.ClientApp.getHotkeySettings());
        }
        return this.hotkeyMgr;
    }

    protected HotkeyMgr createHotkeyMgr() {
        return new HotkeyMgr(getScope());
    }

    /** The window's buttons, made on first use; null for a window without a button bar. */
    public synchronized ButtonsMgr getButtonsMgr() {
        if (this.buttonsMgr == null) {
            ButtonsMgr mgr = createButtonsMgr();
            // A subclass whose createButtonsMgr returns null gets the manager from
            // createDefaultButtonsMgr instead, which in the base class is an empty ButtonsMgr.
            this.buttonsMgr = mgr != null ? mgr : createDefaultButtonsMgr();
        }
        return this.buttonsMgr;
    }

    protected ButtonsMgr createButtonsMgr() {
        return createDefaultButtonsMgr();
    }

    /** The buttons of a window whose own are not given. */
    protected ButtonsMgr createDefaultButtonsMgr() {
        return new ButtonsMgr();
    }

    // The order buttons a window kind puts in its button bar, in the colours of the order
    // buttons (white text, as the order ticket's buttons have).

    /** A buy order at the ask. */
    protected ConfigurableButton createBuyButton() {
        // Each of these factories makes a new button with its own action on every call. Nothing
        // here adds the button to a manager; the caller puts it into a manager's list.
        return new ConfigurableButton(new BuyAction(), new ConfigurablePresentation(ColorPalette.BUY_COLOR, Color.WHITE));
    }

    /** A sell order at the bid. */
    protected ConfigurableButton createSellButton() {
        return new ConfigurableButton(new SellAction(), new ConfigurablePresentation(ColorPalette.SELL_COLOR, Color.WHITE));
    }

    /** Cancels the selected order. */
    protected ConfigurableButton createCancelButton() {
        return new ConfigurableButton(new CancelAction(), new ConfigurablePresentation(ColorPalette.CANCEL_COLOR, Color.WHITE));
    }

    /** Transmits the orders waiting to be sent (blue, as the ticket's transmit button). */
    protected ConfigurableButton createTransmitButton() {
        return new ConfigurableButton(new TransmitAllAction(), new ConfigurablePresentation(Color.BLUE, Color.WHITE));
    }

    public boolean isShowButtons() {
        // The bar counts as shown only when the manager has at least one button. Calling this
        // method builds the manager if it does not exist yet.
        ButtonsMgr mgr = getButtonsMgr();
        return mgr != null && !mgr.getButtons().isEmpty();
    }

    /** The window's columns; empty until columns are added. */
    public synchronized Columns getColumns() {
        // Created on first use under the object's lock, then kept for the session.
        if (this.columns == null) {
            this.columns = new Columns();
        }
        return this.columns;
    }

    // ---- quote elements -----------------------------------------------------------------------

    /** The window's contract list (its quote lines), in order. */
    public ArQuoteElements getQuoteElements() {
        return this.quoteElements;
    }

    /** Adds an entry at the end of the window's contract list. */
    public void addElement(QuoteElement element) {
        // Listeners are told after the entry is added, with a null old value and the new entry as
        // the new value.
        this.quoteElements.add(element);
        this.changeNotifier.fire("quoteElements", null, element);
    }

    public void addSpread(CustomSpread spread) {
        addElement(QuoteElement.fromSpread(spread));
    }

    /** Puts the contract in place of the entry (e.g. a placeholder the user picked a contract for). */
    public void setContract(Object element, Contract2 contract) {
        // The entry is found with the list's indexOf. An entry that is not in the list is ignored,
        // and no event is fired.
        int index = this.quoteElements.indexOf(element);
        if (index < 0) {
            return;
        }
        // The replacement is always a plain contract entry that is not a placeholder. The event
        // carries the replaced entry and the new one.
        QuoteElement old = this.quoteElements.set(index, QuoteElement.create(contract));
        this.changeNotifier.fire("quoteElements", old, this.quoteElements.get(index));
    }

    // ---- layout -------------------------------------------------------------------------------

    public int getLayoutVersion() {
        return this.layoutVersion;
    }

    public void setLayoutVersion(int layoutVersion) {
        this.layoutVersion = layoutVersion;
    }

    public int getLayoutMode() {
        return this.layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    // ---- frame --------------------------------------------------------------------------------

    public boolean isCompact() {
        return this.compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowToolbar() {
        return this.showToolbar;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public boolean isShowCustomerPanel() {
        return this.showCustomerPanel;
    }

    public void setShowCustomerPanel(boolean showCustomerPanel) {
        this.showCustomerPanel = showCustomerPanel;
    }

    /** Whether the settings are written to the settings file. */
    public boolean isPersistent() {
        return this.persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isTradingEnabled() {
        // Every capability flag is true for the base window; a subclass turns one off by
        // overriding it.
        return true;
    }

    public boolean isLinkable() {
        return true;
    }

    public boolean isDetachable() {
        return true;
    }

    public boolean isPinnable() {
        return true;
    }

    public boolean isResizable() {
        return true;
    }

    public boolean isCloseable() {
        return true;
    }

    // ---- pages of the configuration window ------------------------------------------------------

    /**
     * Makes the pages the configuration window shows for these settings anew: the window kind's
     * own pages, which addTabs adds. Window kinds with pages of their own override this (calling it
     * first) or addTabs.
     */
    public void createPages() {
        // Clearing first means repeated calls rebuild the list instead of appending a second copy
        // of each page.
        this.pages.clear();
        addTabs();
    }

    private transient SettingsGroup configRoot;
    private transient ConfigContent content;

    /** What the pages of these settings load from and save to: a group named by the settings' tag. */
    public synchronized ConfigHolder getConfigRoot() {
        // Made on first use and kept for the session. Its label is the settings' tag; for example,
        // a BOOK config gets a group labelled BOOK.
        if (this.configRoot == null)
            this.configRoot = new SettingsGroup(new trader.common.tag.ActionGroup(getTag()));
        return this.configRoot;
    }

    /** The state of the settings while a window uses them; null until first activated. */
    public ConfigContent getContent() {
        return this.content;
    }

    /** Makes the settings live for the session (init with the app); the first activation makes the content. */
    public void activate(ClientApp app) {
        init(app);
        // The content is made only once. Later activations run init again, and so initialize, but
        // keep the same content object.
        if (this.content == null)
            this.content = new ConfigContent();
    }

    /** Adds the pages of the window kind; the base settings have none beyond the subclasses'. */
    public void addTabs() {
    }

    /** Adds a page after the ones made so far. */
    public void addPage(ConfigPage page) {
        // Pages added outside createPages are lost at the next createPages, which clears the list.
        this.pages.add(page);
    }

    /** The pages made by createPages, in the order added. */
    public List<ConfigPage> getPages() {
        // The returned list is a read-only view, so it reflects later additions and the clearing
        // done in createPages.
        return Collections.unmodifiableList(this.pages);
    }

    /**
     * Both type checks return false here; a subclass returns true by overriding the matching
     * method.
     */
    public boolean isChartTrader() {
        return false;
    }

    public boolean isBookConfig() {
        return false;
    }
}
