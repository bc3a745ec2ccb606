/*
 * Describes one openable page: its required application mode, display name, selector, button icon
 * and search key, plus how to bring it up. The base execute first tries to reuse an open instance,
 * through the TabContainer registry when the page class is Tabbable and otherwise through the
 * class's own page entry, and falls back to performing the page's action; the listener is then
 * completed with code 0. The public constants form the catalog of standard pages, some of them
 * built as the subclasses shown here that override execute.
 */
package feature.search.local.locator;

import feature.blotter.Blotter;
import feature.bulletin.BulletinFactory;
import feature.company.fundamentals.logic.FundamentalsPanel;
import feature.optionhedger.rollover.RolloverOptionsTab;
import feature.optionhedger.write.OptionWriterPanel;
import feature.rss.newswire.NewsTab;
import feature.search.LocateListener;
import feature.selector.IconRegistry;
import feature.selector.Selector;
import feature.spread.gui.SpreadPanel;

import java.awt.event.ActionEvent;

import tordenex.BasketTraderPanel;
import tordenex.IndexTraderPanel;

import lannovio.MarketDepthWindow;

import jclicktrader.BookTraderPanel;

import jclient.ApplicationMode;
import jclient.ModeDependent;
import jclient.page.ActionPage;
import jclient.page.Page;

import pelbetec.OpenArbitrageComboAction;
import pelbetec.OpenComboDialogAction;
import pelbetec.ShowOatsReportsAction;

import jindexmeter.IndexMeterPanel;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;

import jutils.ArrayUtils;

import scanner.ScannerPanel;

import trader.alert.AlertsPanel;
import trader.common.ButtonConfig;
import trader.common.IconResources;
import trader.common.IconSize;
import trader.common.factory.ClassRegistry;
import trader.common.factory.PageEntry;
import trader.common.tag.ActionGroup;
import trader.common.tag.Tags;
import trader.exercise.ExercisePanel;
import trader.option.gui.OptionTraderPanel;
import trader.rebalance.RebalancePanel;
import trader.tab.TabContainer;
import trader.tab.Tabbable;

public class PageLocator extends LocatorBase implements ModeDependent {
	
	private final static int PAGE_ID = 416904;
	
	private final ApplicationMode mode;
	private final boolean tabbed;
	private final ButtonConfig tags;
	private final String name;
	private final Selector selector;
	private final Page page;
	private final String key;
	
	/**
	 * May be null, in which case the base execute skips reuse and always fires the page action;
	 * subclasses read it to look for existing pages.
	 */
	protected final Class<?> pageClass;
	
	@Override
	public String getName() {
		return name;
	}

	public Selector getSelector() {
		return selector;
	}
	
	public ButtonConfig getTags() {
		return tags;
	}

	public boolean isTabbed() {
		return tabbed;
	}

	/**
	 * Delegates the decision to the client's UI filter, passing this locator itself.
	 */
	public boolean isAcceptedByUi() {
		return client().uiFilter().acceptsUI(this);
	}

	@Override
	public ApplicationMode requiredMode() {
		return mode;
	}
	
	@Override
	public String getKey() {
		return key;
	}

	/**
	 * No page class, so the base execute always falls back to firing the page action; tabbed
	 * defaults to true.
	 */
	public PageLocator(ApplicationMode mode, Page page,
			Selector selector, ActionGroup actionPerformedHandler, ButtonConfig tags, String key) {
		this(mode, page, null, selector, actionPerformedHandler, tags, key);
	}
	
	/**
	 * Same as the main constructor with tabbed set to true.
	 */
	public PageLocator(ApplicationMode mode, Page page,
			Class<?> pageClass, Selector selector, 
			ActionGroup actionPerformedHandler, ButtonConfig tags, String key) {
		this(mode, true, page, pageClass, selector, actionPerformedHandler, tags, key);
	}

	/**
	 * Key-less form: tabbed is false and key is null; the combo and empty page constants use it.
	 */
	public PageLocator(ApplicationMode mode, Page page, 
		Class<?> pageClass, Selector selector, ActionGroup action,
		ButtonConfig tags) {
		this(mode, false, page, pageClass, selector, action, tags, null);
	}
	
	/**
	 * Main constructor that all others chain to. action must be non-null because its name is read
	 * here; it only supplies the name and is not kept in a field.
	 */
	public PageLocator(ApplicationMode mode, boolean tabbed, Page page,
		Class<?> pageClass, Selector selector, ActionGroup action,
		ButtonConfig tags, String key) {

		this.mode = mode;
		this.tabbed = tabbed;
		this.page = page;
		// Example: an action with an empty name on an ActionPage takes that page action's title;
		// with any other page, or a null page, the name becomes null.
		this.name = ArrayUtils.isEmpty(action.getName()) ? titleOf(this.page) : action.getName();
		this.selector = selector;
		this.tags = tags;
		this.pageClass = pageClass;
		this.key = key;
	}

	/**
	 * Returns null for anything that is not an ActionPage, including a null page, since instanceof
	 * is false for null.
	 */
	private static String titleOf(Page page) {
		String result = null;

		if (page instanceof ActionPage)
			result = ((ActionPage) page).getAction().getTitle();

		return result;
	}

	/**
	 * Looks up the page entry registered for clazz and succeeds only when its registry holds an
	 * entry under the null key, which it then activates; false tells the caller to open the page
	 * some other way.
	 */
	protected boolean openExisting(Class<?> clazz) {
		PageEntry tab = client().pages().find(clazz);
		if (tab == null)
			return false;
		ClassRegistry reg = tab.getRegistry();
		if (reg.contains(null)) {
			reg.activate(null);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Unlike openExisting, this searches the single TabContainer entry and activates clazz there,
	 * so it only finds pages hosted as tabs.
	 */
	protected boolean activateTabFor(Class<?> clazz) {
		PageEntry tab = client().pages().find(TabContainer.class);
		if (tab == null)
			return false;
		ClassRegistry reg = tab.getRegistry();
		if (reg.contains(clazz)) {
			reg.activate(clazz);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Performs the page with a synthetic event using id 1001, the AWT ACTION_PERFORMED id, sourced
	 * from the main frame and run in the client's current context.
	 */
	protected void fireAction() {
		ActionEvent evt = 
			new ActionEvent(client().mainFrame(), 1001, "action");
		page.perform(evt, client().context().current());
	}

	/**
	 * Example: BLOTTER_PAGE has a page class, so an open Blotter found through its tab or page
	 * entry is reactivated instead of firing the action; ORDER_PAGE has none, so its action always
	 * fires. The listener receives 0 either way.
	 */
	@Override
	public void execute(LocateListener listener) {
		boolean opened = false;
		if (pageClass != null) {
			// Classes that implement Tabbable go through the tab
			// container. All others go through their own page entry.
			if (Tabbable.class.isAssignableFrom(pageClass)) {
				opened = activateTabFor(pageClass);
			} else {
				opened = openExisting(pageClass);
			}
		}
		if (!opened)
			fireAction();
			
		listener.onComplete(0);
	}

	/**
	 * A null toolbar item yields a null ButtonConfig; otherwise the item's file is loaded at
	 * toolbar icon size.
	 */
	private static ButtonConfig tagOf(ToolbarItem item) {
		return item != null ?
				IconResources.load(
						item.getFilename(), IconSize.TOOLBAR) : 
								null;
	}

	/**
	 * Placeholder with neither page nor page class; FocusWindowPageLocator only brings the main
	 * frame forward.
	 */
	public static final PageLocator FINANCIAL_DATA_PLACEHOLDER = new FocusWindowPageLocator(
			ApplicationMode.FINANCIAL_DATA, null, null,
					IconRegistry.NONE, Tags.APPLICATION, null, null);

	/**
	 * The constants below that have no page class always go through fireAction in the base
	 * execute.
	 */
	public static final PageLocator ORDER_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.ORDER, IconRegistry.NONE,
			Tags.ORDER, tagOf(JtsToolbar.ORDER), "order");

	public static final PageLocator ACCOUNT_PAGE = new AccountPageLocator(
			ApplicationMode.TRADING, Page.ACCOUNT, IconRegistry.NONE,
			Tags.ACCOUNT, tagOf(JtsToolbar.ACCOUNT), "account");

	public static final PageLocator TRADE_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.TRADES, IconRegistry.NONE,
			Tags.TRADES, tagOf(JtsToolbar.TRADES), "trade");

	/**
	 * Constants with a page class built through the seven-argument constructor are tabbed and try
	 * to reuse an open instance before firing.
	 */
	public static final PageLocator SPREAD_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.SPREAD, 
			SpreadPanel.class, IconRegistry.COMBO,
			Tags.SPREAD, tagOf(JtsToolbar.SPREAD), "spread");

	public static final PageLocator BOOK_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.BOOK, BookTraderPanel.class,
			IconRegistry.BOOK, Tags.BOOK, tagOf(JtsToolbar.BOOK), "book"); 

	public static final PageLocator DEPTH_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.DEPTH, 
			MarketDepthWindow.class, IconRegistry.DEPTH,
			Tags.DEPTH, tagOf(JtsToolbar.DEPTH), "depth");

	public static final PageLocator OPTION_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.OPTION, OptionTraderPanel.class, IconRegistry.OPTION, Tags.OPTION,
			tagOf(JtsToolbar.OPTION), "option");

	public static final PageLocator ROLLOVER_PAGE = new PageLocator(
			ApplicationMode.TRADING, 
			Page.ROLLOVER, RolloverOptionsTab.class, IconRegistry.NONE, Tags.ROLLOVER, tagOf(JtsToolbar.ROLLOVER),
			"rollover");

	public static final PageLocator OPTION_WRITER_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.OPTION_WRITER, OptionWriterPanel.class, IconRegistry.NONE,
			Tags.OPTION_WRITER, tagOf(JtsToolbar.OPTION_WRITER), "optionwriter");

	public static final PageLocator BASKET_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.BASKET,
			BasketTraderPanel.class, IconRegistry.BASKET, Tags.BASKET, tagOf(JtsToolbar.BASKET), "basket");

	public static final PageLocator INDEX_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.INDEX, 
			IndexTraderPanel.class, IconRegistry.INDEX, Tags.INDEX, tagOf(JtsToolbar.INDEX), "index");

	public static final PageLocator BLOTTER_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.BLOTTER, 
			Blotter.class, IconRegistry.BLOTTER, Tags.BLOTTER, tagOf(JtsToolbar.BLOTTER), "blotter");

	public static final PageLocator SCANNER_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.SCANNER, 
			ScannerPanel.class, IconRegistry.SCANNER, Tags.SCANNER, tagOf(JtsToolbar.SCANNER), "scanner");

	public static final PageLocator EFP_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.EFP, IconRegistry.SCANNER, Tags.EFP,
			tagOf(JtsToolbar.EFP), "efp");

	public static final PageLocator ALERT_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.ALERTS, 
			AlertsPanel.class, IconRegistry.ALERTS, 
			Tags.ALERTS, tagOf(JtsToolbar.ALERTS), "alert");

	public static final PageLocator REBALANCE_PAGE = new RebalancePageLocator(
			ApplicationMode.TRADING, Page.REBALANCE, 
			RebalancePanel.class, IconRegistry.REBALANCE, 
			Tags.REBALANCE, tagOf(JtsToolbar.REBALANCE), "rebalance");

	public static final PageLocator FX_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.FX, IconRegistry.FX,
			Tags.FX, tagOf(JtsToolbar.FX), "fx");

	public static final PageLocator INTEGRATED_TICKET_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.INTEGRATED_TICKET, 
			IconRegistry.INTEGRATED_TICKET, Tags.INTEGRATED_TICKET, tagOf(JtsToolbar.INTEGRATED_TICKET), "integratedTicket");

	/**
	 * The combo constants use the key-less constructor, so they are untabbed with a null key, and
	 * both take the COMBO toolbar icon.
	 */
	public static final PageLocator OPEN_COMBO_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.COMBO, OpenComboDialogAction.class, 
			IconRegistry.COMBO, Tags.COMBO, tagOf(JtsToolbar.COMBO));

	public static final PageLocator ARBITRAGE_COMBO_PAGE = new PageLocator(
			ApplicationMode.TRADING, Page.ARBITRAGE_COMBO, OpenArbitrageComboAction.class,  
			IconRegistry.COMBO, Tags.ARBITRAGE_COMBO, tagOf(JtsToolbar.COMBO));

	public static final PageLocator OATS_REPORTS_PAGE = new OatsPageLocator(
			ApplicationMode.TRADING, Page.OATS_REPORTS, ShowOatsReportsAction.class,  
			IconRegistry.NONE, Tags.OATS_REPORTS, tagOf(JtsToolbar.OATS_REPORTS));

	/**
	 * Explicitly untabbed, unlike the other keyed constants that have a page class.
	 */
	public static final PageLocator BULLETIN_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, false, Page.BULLETINS, 
			BulletinFactory.class, IconRegistry.NONE, Tags.BULLETINS, tagOf(JtsToolbar.BULLETINS), "bulletin");
	
	/**
	 * Reuses Page.OPTION with its own page class and a fixed exercise icon instead of a toolbar
	 * item.
	 */
	public static final PageLocator EXERCISE_PAGE = new ExercisePageLocator(
			ApplicationMode.TRADING, false, Page.OPTION, 
			ExercisePanel.class, IconRegistry.NONE, Tags.EXERCISE, IconResources.EXERCISE, "exercise");

	public static final PageLocator EMPTY_PAGE = new PageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.EMPTY, 
			null, IconRegistry.NONE, Tags.EMPTY, IconResources.EMPTY);
	
	/**
	 * No Page is given, so the name can come only from the action.
	 */
	public static final PageLocator INDEX_METER_PAGE = new IndexMeterPageLocator(
			ApplicationMode.TRADING, null, 
			IndexMeterPanel.class, IconRegistry.INDEX_METER, Tags.INDEX_METER, IconResources.INDEX_METER);

	public static final PageLocator CHART_PAGE = new RowLookupHandler(
			ApplicationMode.FINANCIAL_DATA, Page.CHART, 
			null, IconRegistry.CHART, Tags.CHART, tagOf(JtsToolbar.CHART), "chart");

	public static final PageLocator FUNDAMENTALS_PAGE = new OptionRowHandler(
			ApplicationMode.FINANCIAL_DATA, Page.FUNDAMENTALS, FundamentalsPanel.class, 
			IconRegistry.FUNDAMENTALS, Tags.FUNDAMENTALS, tagOf(JtsToolbar.FUNDAMENTALS), "fnd");

	public static final PageLocator NEWS_PAGE = new NewsRowHandler(
			ApplicationMode.FINANCIAL_DATA, Page.NEWS, NewsTab.class,
			IconRegistry.NEWS, Tags.NEWS, tagOf(JtsToolbar.NEWS), "news");

	/**
	 * Shares NewsTab as page class and the NEWS icon with NEWS_PAGE, but as a DialogPageLocator it
	 * reuses an open NewsTab or queues a dialog instead of firing the action.
	 */
	public static final PageLocator MARKET_SIGNALS_PAGE = new DialogPageLocator(
			ApplicationMode.FINANCIAL_DATA, Page.MARKET_SIGNALS, NewsTab.class, 
			IconRegistry.NEWS, Tags.MARKET_SIGNALS, tagOf(JtsToolbar.NEWS),
			"market_signals");

	/**
	 * Untabbed with no page class; DeferredPageLocator hands all of its work to a dispatched
	 * SpreadRunnable.
	 */
	public static final PageLocator TIME_SALES_PAGE =
			new DeferredPageLocator(
			ApplicationMode.FINANCIAL_DATA, false, Page.TIME_AND_SALES, null,
			IconRegistry.TIME_AND_SALES, Tags.TIME_AND_SALES, tagOf(JtsToolbar.TIME_AND_SALES), "ts");

	/**
	 * Same shape as TIME_SALES_PAGE, but its execute dispatches an EventDeferredRunnable instead.
	 */
	public static final PageLocator PRICE_HISTORY_PAGE = 
			new EventPageLocator(
			ApplicationMode.FINANCIAL_DATA, false, Page.PRICE_HISTORY, null,
			IconRegistry.PRICE_HISTORY, Tags.PRICE_HISTORY, tagOf(JtsToolbar.PRICE_HISTORY), "phist");

}
