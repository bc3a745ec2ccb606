/*
 * A manager for the main window whose scope is the trading page context. Its only hook,
 * addDefaultHotkeys, binds the order commands and the option chain and spread builder windows to
 * keys. That hook runs during init, after the list has been cleared and the earlier hooks have
 * run.
 */
package pelbetec;

import java.awt.event.KeyEvent;

import pelbetec.selection.Context;

/**
 * The hotkeys of the main window, whose pages are trading pages.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {

    /** The modifiers as KeyEvent.getModifiers gives them, which the key dispatcher compares. */
    private static final int SHIFT = 1;
    /**
     * The masks combine by OR: CTRL | SHIFT is 3, which the dispatcher matches only against
     * Ctrl+Shift and not against Ctrl or Shift alone.
     */
    private static final int CTRL = 2;

    public MainWinHotkeyMgr() {
        super(Context.TRADING_PAGE);
    }

    /**
     * The order commands' keys until the user sets others, and the keys of the option
     * chain and spread builder windows.
     */
    // guess: no file gives the default keys; these follow the commands' first letters
    @Override
    public void addDefaultHotkeys() {
        // Each bind makes a new action through the class's no-argument constructor. The same
        // letter with other modifiers is a separate hotkey, so B, Shift+B, D, Ctrl+D and
        // Ctrl+Shift+D are all distinct.
        bind(KeyEvent.VK_B, 0, BuyAction.class);
        bind(KeyEvent.VK_S, 0, SellAction.class);
        bind(KeyEvent.VK_B, SHIFT, CreateBuyTicketAction.class);
        bind(KeyEvent.VK_S, SHIFT, CreateSellTicketAction.class);
        bind(KeyEvent.VK_D, 0, DuplicateOrderAction.class);
        bind(KeyEvent.VK_M, 0, ModifyOrderTypeAction.class);
        bind(KeyEvent.VK_C, 0, CancelAction.class);
        bind(KeyEvent.VK_D, CTRL, DeactivateAction.class);
        bind(KeyEvent.VK_D, CTRL | SHIFT, DeactivateAllAction.class);
        bind(KeyEvent.VK_T, CTRL, TransmitAllAction.class);
        // "-" steps the limit price down a tick; Ctrl+Shift+C cancels every working order of the session
        bind(KeyEvent.VK_MINUS, 0, DecreaseAction.class);
        bind(KeyEvent.VK_C, CTRL | SHIFT, CancelAllBlotterOrders.class);
        // the windows opened for the selected contract
        bind(KeyEvent.VK_O, CTRL | SHIFT, feature.optionchain.ShowOptionChainAction.class);
        bind(KeyEvent.VK_P, CTRL | SHIFT, feature.spreadbuilder.ShowSpreadBuilderAction.class);
    }
}
