/*
 * Builds a top-level menu of edit, row, ticker, description, CUSIP, dividend and settings commands
 * for a trading window. buildMenu creates every item and adds them in groups divided by
 * separators. The paste-ticker item is added only when the session permits trading actions, and
 * the extra item only when its feature is on. Hotkey items pair a menu action with a hotkey action
 * class through the HotkeyMgr. A TradeActionsMenuUpdater sets enabled state, and pageItems and
 * editItems expose the item groups.
 */
package jclient.action.ui2menu;

import feature.selector.IconRegistry;
import feature.selector.SelectorEvent;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import jclient.CancelEvent;
import jclient.CancelSource;
import jclient.ClientApp;
import jclient.TradingWindow;
import jclient.action.ActionMenu;
import jclient.action.SelectorListener;
import jclient.page.PageCommands;

import pelbetec.CancelAction;
import pelbetec.EditDividendsAction;
import pelbetec.EnterCusipAction;
import pelbetec.HotkeyMgr;
import pelbetec.InsertBlankRowAction;
import pelbetec.PageEditCopy;
import pelbetec.PageEditCut;
import pelbetec.PageEditPaste;
import pelbetec.ShowDescriptionAction;

import veldaren.HotkeyMenuItem;

import trader.common.tag.LabelKeys;
import trader.tab.TabModel;

public class TradeActionsMenu extends ActionMenu {
    /**
     * All item fields stay null until buildMenu assigns them.
     */
    private HotkeyMenuItem cutItem;
    private HotkeyMenuItem copyItem;
    private HotkeyMenuItem pasteItem;
    private HotkeyMenuItem insertRowItem;
    private HotkeyMenuItem cancelItem;
    private JMenuItem tickerItem;
    private HotkeyMenuItem showDescriptionItem;
    private JMenuItem enterCusipItem;
    private JMenuItem editDividendsItem;
    private JMenuItem copyTickerItem;
    private JMenuItem pasteTickerItem;
    private JMenuItem extraItem;

    private TradeActionsUpdater stateUpdater = new TradeActionsMenuUpdater(this);

    public TradeActionsMenu(TradingWindow client) {
        super(client, LabelKeys.TRADE_ACTIONS_MENU);
    }

    @Override
    public boolean isTopLevelMenu() {
        return true;
    }

    @Override
    public void buildMenu() {
        super.buildMenu();

        ClientApp session = getApp();
        TradingWindow client = getFrame();
        HotkeyMgr hotkeyMgr = getHotkeyMgr();

        // These public static factories can also build the same items without a menu instance.
        cutItem = createCutItem(client, hotkeyMgr);
        copyItem = createCopyItem(client, hotkeyMgr);
        pasteItem = createPasteItem(client, hotkeyMgr);
        insertRowItem = createInsertRowItem(client, hotkeyMgr);
        cancelItem = createCancelItem(client, hotkeyMgr);

        // The last argument here is false, unlike the plain createCommandItem calls used for the
        // other command items.
        tickerItem = TradingWindow.createCommandItemEnabled(
                LabelKeys.TICKER, PageCommands.TICKER, false);
        copyTickerItem = TradingWindow.createCommandItem(
                LabelKeys.COPY_TICKER, PageCommands.COPY_TICKER);
        pasteTickerItem = TradingWindow.createCommandItem(
                LabelKeys.PASTE_TICKER, PageCommands.PASTE_TICKER);

        // The window itself is passed as the TabModel for the description action.
        showDescriptionItem = createShowDescriptionItem(session, client, hotkeyMgr);
        enterCusipItem = createEnterCusipItem(session, hotkeyMgr);
        editDividendsItem = createEditDividendsItem(session, hotkeyMgr);

        // The extra item is built even when its feature is off, but it is added below only when
        // isExtraEnabled is true.
        extraItem = TradingWindow.createCommandItem(
                LabelKeys.EXTRA,
                PageCommands.EXTRA);

        // This check item is kept local, so it is in neither pageItems nor editItems.
        JMenuItem applySettingsItem = TradingWindow.createCommandCheckItem(
                LabelKeys.APPLY_SETTINGS,
                PageCommands.APPLY_SETTINGS);

        add(cutItem);
        add(copyItem);
        add(pasteItem);
        addSeparator();
        add(insertRowItem);
        add(cancelItem);
        addSeparator();
        add(tickerItem);
        addSeparator();
        add(copyTickerItem);
        // pasteTickerItem is always created but is added only with this permission; the
        // copy-ticker item needs no permission.
        if (session.getPermissions().allowsTradingAction()) {
            add(pasteTickerItem);
        }

        addSeparator();
        add(showDescriptionItem);
        add(enterCusipItem);
        add(editDividendsItem);

        addSeparator();
        add(applySettingsItem);

        if (getApp().getFeatures().isExtraEnabled()) {
            addSeparator();
            add(extraItem);
        }

        finishMenu();
    }

    public static JMenuItem createEnterCusipItem(ClientApp app, HotkeyMgr keyMgr) {
        // The item is built from the shared static EnterCusipAction.action instance with true as
        // the last argument, like the dividends item.
        return EnterCusipAction.action.createMenuItem(keyMgr, LabelKeys.ENTER_CUSIP, true);
    }

    /**
     * Each activation also notifies a SelectorListener tagged EDIT_DIVIDENDS.
     */
    public static JMenuItem createEditDividendsItem(ClientApp app, HotkeyMgr keyMgr) {
        JMenuItem item = EditDividendsAction.action.createMenuItem(keyMgr, LabelKeys.EDIT_DIVIDENDS, true);
        item.addActionListener(new SelectorListener(app, IconRegistry.EDIT_DIVIDENDS));
        return item;
    }

    public static HotkeyMenuItem createShowDescriptionItem(ClientApp app, TabModel tab, HotkeyMgr keyMgr) {
        DescriptionMenuAction action = new DescriptionMenuAction(LabelKeys.SHOW_DESCRIPTION, app, tab);
        // The HotkeyMenuItem ties the action to the hotkey manager under ShowDescriptionAction's
        // class; the other hotkey factories follow the same pattern with their own action classes.
        HotkeyMenuItem item = new HotkeyMenuItem(action, keyMgr, ShowDescriptionAction.class);
        return item;
    }

    public static HotkeyMenuItem createCancelItem(TradingWindow client, HotkeyMgr keyMgr) {
        FeatureFlags action = new FeatureFlags(LabelKeys.CANCEL);
        return new HotkeyMenuItem(action, keyMgr, CancelAction.class);
    }

    public static HotkeyMenuItem createInsertRowItem(TradingWindow client, HotkeyMgr keyMgr) {
        RuntimeFlags2 action = new RuntimeFlags2(LabelKeys.INSERT_ROW,
                                                      client);
        return new HotkeyMenuItem(action, keyMgr, InsertBlankRowAction.class);
    }

    public static HotkeyMenuItem createPasteItem(TradingWindow client, HotkeyMgr keyMgr) {
        PasteMenuAction action = new PasteMenuAction(
                LabelKeys.PASTE,
                client);
        return new HotkeyMenuItem(action, keyMgr, PageEditPaste.class);
    }

    public static HotkeyMenuItem createCopyItem(TradingWindow client, HotkeyMgr keyMgr) {
        CopyMenuAction action = new CopyMenuAction(
                LabelKeys.COPY,
                client);
        return new HotkeyMenuItem(action, keyMgr, PageEditCopy.class);
    }

    public static HotkeyMenuItem createCutItem(TradingWindow client, HotkeyMgr keyMgr) {
        LegendOffsets action = new LegendOffsets(
                LabelKeys.CUT,
                client);
        return new HotkeyMenuItem(action, keyMgr, PageEditCut.class);
    }

    /** The items that act on the page shown (the updater enables them while there is one). */
    JMenuItem[] pageItems() {
        // Each call builds a new array over the current fields, so before buildMenu it holds
        // nulls.
        return new JMenuItem[] { copyItem, cancelItem, showDescriptionItem, enterCusipItem, editDividendsItem };
    }

    /** The items that change the rows of the page (enabled while the page can be edited). */
    JMenuItem[] editItems() {
        // Copy is in pageItems, not here, so it follows the rule for pages that are shown rather
        // than the rule for pages that can be edited.
        return new JMenuItem[] { cutItem, pasteItem, insertRowItem };
    }

    @Override
    public void updateState() {
        stateUpdater.update(getApp());
        super.updateState();
    }

    /**
     * Cut is reported to the window as a cancel event tagged CUT, wrapping the original action
     * event.
     */
    public static void dispatchCut(TradingWindow client, ActionEvent e) {
        client.onCancel(new CancelEvent(e, CancelSource.CancelTag.CUT));
    }

    /**
     * copyTicker, pasteTicker and insertRow each forward straight to one TradingWindow handler.
     */
    private static void copyTicker(TradingWindow client) {
        client.onPageTickerEditCopy();
    }

    private static void pasteTicker(TradingWindow client) {
        client.onPageTickerEditPaste();
    }

    private static void insertRow(TradingWindow client) {
        client.onInsertRow();
    }

    /** Marks the feature in the application's selection bar. */
    static void applySettings(ClientApp app, IconRegistry feature) {
        app.getSelectionBar().select(feature);
    }

    static void applySettings2(ClientApp app, TabModel tab) {
        // Shows the active tab's selected row in the description view under the given tab's id;
        // the two tabs need not be the same object.
        app.getWindows().getDescriptionView().show(app.getActiveTab().getSelectedRow(), tab.getTabId());
    }

    @Override
    public void onEvent(SelectorEvent event) {
        // Unlike SecondaryMenu, this passes the event itself on to the handler.
        getMenuHandler().handleEvent(this, event);
    }
}
