/*
 * Builds a right-click popup menu for a ticker whose items depend on a Context, on whether the
 * menu is a reduced variant (showAdditionalBars) and on whether the selection comes from a quote
 * or contract table. The factory methods check the context, and the constructor adds items in a
 * fixed order, gated by those flags. Per-data handlers go into one list that refreshForSelection
 * updates in that same order, together with item visibility and labels. refresh picks the contract
 * from order entry or from the first table selection. The popup helper and theme tool bar exist
 * together only for full, non-quote menus, and the lifecycle methods become no-ops without them.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.combo.neutral.NeutralMenus;
import feature.selector.IconRegistry;
import feature.selector.SelectorState;
import feature.selector.menu.MenuKeys;
import feature.selector.menu.MenuProvider;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.CustomTable;
import jclient.MenuSource;
import jclient.OrderCoordinator;
import jclient.PageRegistry;
import jclient.PageTableModel;
import jclient.Refreshable;
import jclient.action.SelectorListener;

import pelbetec.AdjustComboFactorAction;
import pelbetec.BuyFacilitationAction;
import pelbetec.BuySolicitationAction;
import pelbetec.ConfigureOrderDefaultsAction;
import pelbetec.EditDividendsAction;
import pelbetec.EnterCusipAction;
import pelbetec.EnterDMMGuidelineAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.LaunchMdSubscriptionAction;
import pelbetec.LiquidateLastAction;
import pelbetec.MakeUnderlyingPermanentAction;
import pelbetec.NextContractAction;
import pelbetec.SellFacilitationAction;
import pelbetec.SellSolicitationAction;
import pelbetec.ShowExecutionsAction;
import pelbetec.ShowLegsAction;
import pelbetec.ShowUnderlyingAction;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionSource;

import veldaren.LabeledMenu;
import veldaren.MenuUtils;
import veldaren.contract.ContractTable;

import trader.action.Action2;
import trader.action.AlertMenuItem;
import trader.action.rfq.RfqMenuBuilder;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.common.action.TraderAction;
import trader.common.hotkey.HotkeyRegistry;
import trader.common.quote.QuoteTable;
import trader.option.gui.ChartsContainer;

import obtator.trader.common.traverse.Traversable;
import obtator.trader.common.traverse.ComponentTraverser;

/**
 * Several interfaces are implemented by this one menu object. It serves as a menu provider, a
 * refreshable view, a popup host and a selection listener, so other components can drive it
 * through any of these roles.
 */
public class TickerPopupMenu extends TraderAction implements MenuProvider, Refreshable, PopupHost, SelectionAware {
    private final Context action;
    private final SelectorState iconSelectorState;
    private final LabeledMenu operationsMenu;
    private final LabeledMenu solicitationsMenu;
    private final LabeledMenu informationMenu;
    private final PageMenu overnightWatchlistMenu;
    /**
     * Set to null when the context cannot show "add position". applySelection checks for null
     * before updating it.
     */
    private final AddPositionHandler positionsMenuHandler;
    /**
     * Filled in construction order. refreshForSelection calls update on each handler in that same
     * order.
     */
    private final List<RuntimeFlags> dataSpecificHandlers;
    private final JMenuItem neutralMenuItem;
    /**
     * Always added to the menu. Its text is rewritten from the selected contract on every
     * refreshForSelection.
     */
    private final JMenuItem m_liquidateLastItem;

    /**
     * Stays null unless the context can show the underlying contract and showUnderlying was true,
     * or when the item factory returns null.
     */
    private JMenuItem showUnderlyingItem;
    private JMenuItem makePermanentItem;

    /**
     * Created only at the end of the constructor and only when the tool bar is shown. activate,
     * deactivate, relayout, setFont and destroy return early while it is null.
     */
    private PopupMenuManager popupHelper;
    /**
     * Non-null only for full menus whose context allows contract display mode while the
     * application runs in TRADING mode. show toggles its visibility per clicked column.
     */
    private WhatIfMenu whatIfMenu;
    private ThemeToolBar themeToolBar;
    private Settings2 matrixHandler;

    /**
     * Reads the mode from the application singleton on each call rather than caching it, so checks
     * during construction see the current mode.
     */
    private static ApplicationMode applicationMode() {
        return ClientApp.getInstance().getApplicationMode();
    }

    public Context getContext() {
        return this.action;
    }

    public JMenu getTradingMenu() {
        return this.operationsMenu;
    }

    public JMenu getRfqMenu() {
        return this.solicitationsMenu;
    }

    public JMenu getInfoMenu() {
        return this.informationMenu;
    }

    public JMenu getPageMenu() {
        return this.overnightWatchlistMenu;
    }

    public List<RuntimeFlags> getHandlers() {
        return this.dataSpecificHandlers;
    }

    /**
     * Uses the default selection source and hotkey registry with the trading page context. It
     * returns null if that context cannot show this menu.
     */
    public static TickerPopupMenu createTickerMenu() {
        return create(SelectionSource.DEFAULT, HotkeyRegistry.DEFAULT, Context.TRADING_PAGE);
    }

    /**
     * Wraps the hotkey registry, context and source in a HotkeySelectionCallback that becomes the
     * menu's selection callback.
     */
    public static TickerPopupMenu create(SelectionSource selectionSource, HotkeyRegistry hotkeyRegistry, Context context) {
        return createForProvider(new HotkeySelectionCallback(hotkeyRegistry, context, selectionSource),
                selectionSource, hotkeyRegistry, context);
    }

    /**
     * Returns null for a null context or for one that refuses the ticker popup, so callers must
     * check the result. It always requests a full menu with the underlying items, so only a quote
     * source suppresses the tool bar.
     */
    public static TickerPopupMenu createForProvider(SelectionCallback selectionCallback, SelectionSource selectionSource, HotkeyRegistry hotkeyRegistry,
            Context context) {
        if (context == null) {
            return null;
        }
        if (context.canShowTickerPopupMenu()) {
            return new TickerPopupMenu(selectionCallback, hotkeyRegistry.getHotkeyMgr(), context, isQuoteSource(selectionSource), false, true);
        }
        return null;
    }

    /**
     * Delegates with an empty theme key.
     */
    protected TickerPopupMenu(SelectionCallback selectionCallback, HotkeyMgr hotkeyMgr, Context context, boolean isQuoteSource, boolean showAdditionalBars, boolean showUnderlying) {
        this(selectionCallback, hotkeyMgr, context, isQuoteSource, showAdditionalBars, showUnderlying, "");
    }

    /**
     * The order of the add calls below is the order in which items appear in the popup. Conditions
     * mostly combine context capabilities with showAdditionalBars (true means a reduced menu) and
     * isQuoteSource.
     */
    protected TickerPopupMenu(SelectionCallback selectionCallback, HotkeyMgr hotkeyMgr, Context context, boolean isQuoteSource, boolean showAdditionalBars, boolean showUnderlying, String themeKey) {
        super(selectionCallback);
        this.iconSelectorState = new SelectorState();
        this.operationsMenu = new LabeledMenu(LabelKeys.TRADE);
        this.solicitationsMenu = new RfqMenuBuilder().build();
        this.informationMenu = new LabeledMenu(LabelKeys.INFO);
        this.overnightWatchlistMenu = new PageMenu();
        this.dataSpecificHandlers = new ArrayList();
        // themeToolBar is still null here, so only the superclass receives the key. The tool bar
        // gets it when it is built just below.
        setThemeKey(themeKey);
        this.action = context;
        // Created for every menu but added only for the trading page with neutral combos enabled.
        // Its visibility is recomputed on each refreshForSelection.
        this.neutralMenuItem = NeutralMenus.createMenuItem((MenuSource) null);
        putClientProperty(MenuKeys.KEY, MenuKeys.KEY);

        // the tool bar is only used for full menus that do not come from a quote source
        boolean showToolBar = !showAdditionalBars && !isQuoteSource;

        if (showToolBar) {
            this.themeToolBar = new ThemeToolBar(hotkeyMgr, this);
            this.themeToolBar.setThemeKey(getThemeKey());
        }

        if (context.canLaunchMdSubscription()) {
            add(LaunchMdSubscriptionAction.ITEM_FACTORY.create(hotkeyMgr));
        }

        // Each handler is put in the list before install, so later refreshes update it alongside
        // the others.
        if (context.canShowTradingToolsMenu()) {
            TradingToolsHandler tradingHandler = new TradingToolsHandler();
            this.dataSpecificHandlers.add(tradingHandler);
            tradingHandler.install(this, hotkeyMgr);
        }

        if (context.canShowInfoToolsMenu()) {
            InfoToolsHandler infoHandler = new InfoToolsHandler(this.iconSelectorState);
            this.dataSpecificHandlers.add(infoHandler);
            infoHandler.install(this, hotkeyMgr);
        }

        if (!showAdditionalBars && getApplication().isSolicitationEnabled()) {
            add(BuySolicitationAction.MENU_ITEM_FACTORY.create(hotkeyMgr));
            add(SellSolicitationAction.MENU_ITEM_FACTORY.create(hotkeyMgr));
            add(BuyFacilitationAction.MENU_ITEM_FACTORY.create(hotkeyMgr));
            add(SellFacilitationAction.MENU_ITEM_FACTORY.create(hotkeyMgr));
        }

        if (!showAdditionalBars && context.canShowTradeMenu() && applicationMode().allowsTradingAction()) {
            add(buildTradeMenu(hotkeyMgr, context));
        }

        // Both underlying items share one separator through bindSeparator. makePermanentItem
        // starts hidden and is shown by refreshForSelection only for a single valid selection
        // whose page model has a temporary underlying.
        if (context.canShowUnderlyingContract() && showUnderlying) {
            JPopupMenu.Separator separator = new JPopupMenu.Separator();
            add(separator);

            this.showUnderlyingItem = ShowUnderlyingAction.ITEM_FACTORY.create(hotkeyMgr);
            if (this.showUnderlyingItem != null) {
                add(MenuItemFactory.withIcon(this.showUnderlyingItem, IconRegistry.SHOW_UNDERLYING));
            }
            FontUtils.bindSeparator(this.showUnderlyingItem, separator);

            this.makePermanentItem = MakeUnderlyingPermanentAction.ITEM_FACTORY.create(hotkeyMgr);
            if (this.makePermanentItem != null) {
                add(this.makePermanentItem);
                FontUtils.bindSeparator(this.makePermanentItem, separator);
                this.makePermanentItem.setVisible(false);
            }
        }

        // Clicking the RFQ menu is reported to a SelectorListener under the RFQ icon key before
        // the menu is added and decorated.
        if (!showAdditionalBars && context.canShowRFQ()) {
            this.solicitationsMenu.addActionListener(new SelectorListener(getApplication(), IconRegistry.RFQ));
            add(this.solicitationsMenu);
            MenuUtils.decorate(this.solicitationsMenu);
        }

        if (!showAdditionalBars) {
            if (getApplication().getPermissions().isDmm()) {
                add(EnterDMMGuidelineAction.ITEM_FACTORY.create(hotkeyMgr));
            }
            if (!isQuoteSource && context.canShowLegs()) {
                add(ShowLegsAction.ITEM_FACTORY.create(hotkeyMgr));
            }
            if (context.canShowLegs()) {
                add(AdjustComboFactorAction.MENU_ITEM_FACTORY.create(hotkeyMgr));
            }
            // Next-contract items are followed by a separator. For option traders whose callback
            // owner is a Swing component, the menus of the nearest enclosing ChartsContainer are
            // appended, and nothing is added if no such ancestor exists.
            if (!context.isBlotterOrdersPanel() && context.canShowNextContract()) {
                addNextContractItems(hotkeyMgr);

                this.addSeparator();
                if (context.isOptionTrader() && selectionCallback != null && selectionCallback.getOwner() instanceof Component) {
                    ChartsContainer chartsContainer =
                            (ChartsContainer) SwingUtilities.getAncestorOfClass(ChartsContainer.class, (Component) selectionCallback.getOwner());
                    if (chartsContainer != null) {
                        for (Object menu : chartsContainer.getModel().getMenus()) {
                            add((JComponent) menu);
                        }
                    }
                }
            }
        }
        if (context.canShowChartsMenus()) {
            ChartMenuHandler chartsHandler = new ChartMenuHandler();
            this.dataSpecificHandlers.add(chartsHandler);
            chartsHandler.install(this, hotkeyMgr);
        }

        // Adds the page menu, not whatIfMenu, under the WHAT_IF icon. whatIfMenu is added further
        // down under its own conditions.
        if (context.canShowWhatIf()) {
            add(MenuItemFactory.withIcon(this.overnightWatchlistMenu, IconRegistry.WHAT_IF));
        }

        if (!context.canShowAddPosition()) {
            this.positionsMenuHandler = null;
        } else {
            this.positionsMenuHandler = new AddPositionHandler();
            this.dataSpecificHandlers.add(this.positionsMenuHandler);
            this.positionsMenuHandler.install(this, hotkeyMgr);
        }

        // Unlike the other handlers, the positions handler is installed for every context.
        PositionsHandler positionsHandler = new PositionsHandler();
        this.dataSpecificHandlers.add(positionsHandler);
        positionsHandler.install(this, hotkeyMgr);

        if (!showAdditionalBars) {
            if (getApplication().isNeutralComboEnabled() && context == Context.TRADING_PAGE) {
                add(this.neutralMenuItem);
            }

            if (context.canEnterCusip()) {
                add(EnterCusipAction.MENU_ITEM_FACTORY.create(hotkeyMgr));
            }

            if (context.canEditDividends()) {
                add(EditDividendsAction.MENU_ITEM_FACTORY.create(hotkeyMgr));
            }

            if (context.canConfigureOrderPresets()) {
                add(ConfigureOrderDefaultsAction.MENU_ITEM_FACTORY.create(hotkeyMgr, LabelKeys.ORDER_DEFAULTS));
            }

            if (context.canShowContractDisplayMode() && applicationMode() == ApplicationMode.TRADING) {
                this.whatIfMenu = new WhatIfMenu(getApplication());
                add(whatIfMenu);
            }
        } else {
            // Reduced menus get only a separator in place of the neutral, CUSIP, dividends, order
            // defaults and what-if items.
            addSeparator();
        }

        // The executions item is built for every menu but added only when the context allows
        // executions.
        Action2 showExecutionsWindow = new AlertMenuItem(hotkeyMgr, new ShowExecutionsAction(true), LabelKeys.EXECUTIONS);
        if (context.canShowExecutions()) {
            add(MenuItemFactory.withIcon(showExecutionsWindow.getMenuItem(), IconRegistry.EXECUTIONS));
        }
        // Add liquidate last position item
        m_liquidateLastItem = LiquidateLastAction.ITEM_FACTORY.create(hotkeyMgr);
        // Added unconditionally, after the executions item, with its label set later from the
        // selected contract.
        add(MenuItemFactory.withIcon(m_liquidateLastItem, IconRegistry.LIQUIDATE_LAST));

        // The matrix handler is skipped for blotter order panels, quote sources and FX matrix
        // contexts. show calls prepare on it only when it exists.
        if (!context.isBlotterOrdersPanel() && !isQuoteSource && !context.isFxMatrix()) {
            matrixHandler = new Settings2(context);
            this.dataSpecificHandlers.add(matrixHandler);
            matrixHandler.install(this, hotkeyMgr);
        }

        // Setup completes before the menu registers with the selector menu registry under its icon
        // selector state, which destroy later tears down.
        completeSetup();
        getApplication().getSelectorManager().getMenuRegistry().register(this, this.iconSelectorState);

        // Without the tool bar, no popup helper is created, so the lifecycle overrides do nothing
        // further.
        if (!showToolBar) {
            return;
        }
        this.popupHelper = new PopupMenuManager(this);
        MenuItemFactory.install(this.popupHelper, hotkeyMgr, context);
    }

    /**
     * Keeps the tool bar's theme in step with the menu's theme whenever the tool bar exists.
     */
    @Override
    public void setThemeKey(String themeKey) {
        if (this.themeToolBar != null) {
            this.themeToolBar.setThemeKey(themeKey);
        }
        super.setThemeKey(themeKey);
    }

    /**
     * Instances of QuoteTable or ContractTable count as quote sources. Such menus lose the tool
     * bar, popup helper, Show Legs item and matrix handler.
     */
    private static boolean isQuoteSource(SelectionSource selectionSource) {
        if (selectionSource instanceof QuoteTable || selectionSource instanceof ContractTable) {
            return true;
        }
        return false;
    }

    /**
     * Empty hook that subclasses can override.
     */
    protected void onShow() {
    }

    /**
     * Fills the shared operationsMenu in place, so the returned menu is the same object that
     * getTradingMenu returns.
     */
    private LabeledMenu buildTradeMenu(HotkeyMgr hotkeyMgr, Context context) {
        return MenuItemFactory.populate(this.operationsMenu, hotkeyMgr, context);
    }

    /**
     * Items come from NextContractAction.ACTIONS, with ICONS indexed in parallel, so ICONS needs
     * at least as many entries as ACTIONS. The separator is bound to the first item created.
     */
    private void addNextContractItems(HotkeyMgr hotkeyMgr) {
        JPopupMenu.Separator separator = new JPopupMenu.Separator();
        add(separator);
        JMenuItem firstItem = null;
        for (int i = 0; i < NextContractAction.ACTIONS.length; ++i) {
            HotkeyAction hotkeyAction = NextContractAction.ACTIONS[i];
            JMenuItem menuItem = new AlertMenuItem(hotkeyMgr, hotkeyAction, hotkeyAction.getTitle()).getMenuItem();
            if (firstItem == null) {
                firstItem = menuItem;
            }
            add(MenuItemFactory.withIcon(menuItem, NextContractAction.ICONS[i]));
        }
        FontUtils.bindSeparator(firstItem, separator);
    }

    /**
     * The order entry contract is kept unless it counts as empty. In that case the first
     * selection's contract replaces it, but only if that one is not empty. For example, an empty
     * order entry plus a selected row with a contract refreshes for the row's contract.
     */
    @Override
    public void refresh() {
        Contract2 contract = getApplication().getOrderEntry().getContract();
        if (Contract2.isEmpty(contract)) {
            SelectionState[] selectionCells = getSelectionCallback().getSelections();
            Contract2 tableContract = selectionCells.length > 0 ? selectionCells[0].getContract() : null;
            if (!Contract2.isEmpty(tableContract)) {
                contract = tableContract;
            }
        }
        if (contract != null) {
            refreshForSelection(contract);
            return;
        }

        ((Refreshable) this.solicitationsMenu).refresh();
        applySelection(null);
    }

    private void applySelection(Contract2 selectedContract) {
        if (selectedContract != null) {
            this.overnightWatchlistMenu.setContract(selectedContract);
        } else {
            this.overnightWatchlistMenu.clear();
        }
        if (this.positionsMenuHandler == null) {
            return;
        }
        this.positionsMenuHandler.update(this, selectedContract);
    }

    /**
     * hasOneSelection stays false when the application has no page table model, even if one row is
     * selected. selectedContract is dereferenced below when showUnderlyingItem exists, so it must
     * not be null then.
     */
    public void refreshForSelection(Contract2 selectedContract) {
        PageTableModel pageTblModel = ClientApp.getInstance().getPageTableModel();
        boolean hasOneSelection = false;

        if (pageTblModel != null) {
            hasOneSelection = getSelectionCallback().getSelections().length == 1 && getSelectionCallback().getSelections()[0].isValid();
        }

        for (RuntimeFlags handler : this.dataSpecificHandlers) {
            handler.update(this, selectedContract);
        }
        ((Refreshable) this.solicitationsMenu).refresh();
        this.neutralMenuItem.setVisible(NeutralMenus.isApplicable(selectedContract));
        // applySelection runs twice. The second call uses the callback's selected contract, so
        // that contract is what the page menu and the add-position handler finally show.
        this.applySelection(selectedContract);

        if (this.themeToolBar != null) {
            this.themeToolBar.setContract(selectedContract);
        }
        this.applySelection(getSelectionCallback().getSelectedContract());
        OrderCoordinator.update(this);
        PageRegistry.update(this);
        if (this.themeToolBar != null) {
            // The tool bar keeps its preferred width but its height is fixed at 15 pixels after
            // the contract change.
            this.themeToolBar.setPreferredSize(new Dimension(this.themeToolBar.getPreferredSize().width, 15));
        }
        // Shown only when the security type has an underlying, a page model exists, there is not
        // exactly one valid selection, and the model reports no underlying row (a negative index).
        if (this.showUnderlyingItem != null) {
            this.showUnderlyingItem.setVisible(selectedContract.getSecType().hasUnderlying() && pageTblModel != null &&
                    !hasOneSelection && pageTblModel.indexOfUnderlying() < 0);
        }
        if (this.makePermanentItem != null) {
            this.makePermanentItem.setVisible(hasOneSelection && pageTblModel != null && pageTblModel.hasTemporaryUnderlying());
        }
        // With a single valid selection, a LastItemRefresher is queued to run on the event thread
        // after the current event finishes.
        if (hasOneSelection) {
            SwingUtilities.invokeLater(new LastItemRefresher(this));
        }
        m_liquidateLastItem.setText(LiquidateLastAction.getMenuText(selectedContract));
    }

    /**
     * The parameter named bounds is the x coordinate. For a CustomTable invoker, the column under
     * the click decides whether whatIfMenu is visible: its title must contain the contract or
     * instrument column label as a substring.
     */
    @Override
    public void show(java.awt.Component invoker, int bounds, int y) {
        if (this.whatIfMenu != null) {
            if (invoker instanceof CustomTable) {
                CustomTable table = (CustomTable) invoker;
                String title = table.getColumnName(table.columnAtPoint(new Point(bounds, y)));
                this.whatIfMenu.setVisible((title.indexOf(LabelKeys.CONTRACT_COLUMN.toString()) >= 0 || title.indexOf(LabelKeys.INSTRUMENT_COLUMN.toString()) >= 0));
            }
        }
        if (this.matrixHandler != null) {
            this.matrixHandler.prepare(this);
        }
        // Goes through superShow so that the superclass display runs after the per-click
        // adjustments above.
        this.superShow(invoker, bounds, y);
    }

    /**
     * The selection is cast to Contract2, so any other type fails with a ClassCastException.
     */
    public void onSelection( Object selection ) {
        refreshForSelection( (Contract2)selection );
    }

    /**
     * Superclass cleanup runs first, then the icon selector state is destroyed. The popup helper
     * is disposed only if the tool bar path created it.
     */
    @Override
    public void destroy() {
        super.destroy();
        this.iconSelectorState.destroy();
        if (this.popupHelper == null) {
            return;
        }
        this.popupHelper.dispose();
    }

    /**
     * After the superclass applies the new selection context, order-related items are re-evaluated
     * through OrderCoordinator.
     */
    @Override
    protected void applySelectionContext(SelectionContext selectionContext) {
        super.applySelectionContext(selectionContext);
        OrderCoordinator.update(this);
    }

    @Override
    public void activate() {
        if (this.popupHelper == null) {
            return;
        }
        this.popupHelper.activate();
    }

    /**
     * Revalidates the menu first, then refreshes the helper and the tool bar. The tool bar height
     * is fixed again at 15 pixels after its refresh.
     */
    @Override
    public void relayout() {
        revalidate();
        if (this.popupHelper != null) {
            this.popupHelper.refresh();
        }
        if (this.themeToolBar == null) {
            return;
        }
        this.themeToolBar.refresh();
        this.themeToolBar.setPreferredSize(new Dimension(this.themeToolBar.getPreferredSize().width, 15));
    }

    @Override
    public void deactivate() {
        if (this.popupHelper == null) {
            return;
        }
        this.popupHelper.hidePopups();
    }

    /**
     * The popup helper and tool bar are created together, so the early return skips both when this
     * menu has no tool bar.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (this.popupHelper == null) {
            return;
        }
        this.popupHelper.applyFont(font);
        if (this.themeToolBar == null) {
            return;
        }
        this.themeToolBar.updateFont();
    }

    @Override
    public Traversable createTraversal() {
        // Traversal covers this menu through a TraverseAdapter wrapped around it.
        return ComponentTraverser.of(new TraverseAdapter(this), this);
    }

    @Override
    public SelectionCallback getSelectionProvider() {
        return getSelectionCallback();
    }

    // gives the helper classes of this package access to the trade menu
    static LabeledMenu operationsMenuOf(TickerPopupMenu menu) {
        return menu.operationsMenu;
    }

    /**
     * Calls the superclass show directly, so the overridden show's column and matrix logic is not
     * repeated.
     */
    private void superShow( java.awt.Component invoker, int bounds, int y ) {
        super.show( invoker, bounds, y );
    }

}
