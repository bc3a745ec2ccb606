/*
 * A tab frame of trading pages that routes copy, paste, insert, cancel and refresh to the page of
 * its selected tab, each doing nothing when that tab shows no page. Its hotkey handler uses the
 * session's main-window hotkey manager and sends Insert_Blank_Row back to this window. The static
 * helpers build menu items that, when chosen, look up the active window at that moment and hand it
 * the command if it is a trading window, so one item serves whichever trading window is in front.
 * Closing the window while the application keeps running drops its saved configuration.
 */
package jclient;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import jclient.page.PageCommands;

import trader.common.tag.ActionGroup;
import trader.tab.FeatureFlags;
import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * A tab window of pages (a trader.tab.TabModel, which the code treats as a client
 * window): the page items of its menus (cut, copy, paste, insert row, cancel, the ticker commands)
 * act on the page of its selected tab.
 */
public class TradingWindow extends TabModel implements pelbetec.HotkeyTarget {

    /**
     * Created with the window itself, so getHotkeyHandler returns the same handler every time.
     */
    private final Hotkeys m_hotkeys = new Hotkeys(this);

    public TradingWindow(String configKey) {
        super(configKey);
    }

    /** Runs the hotkeys and menu order commands pressed in the window's pages: the session's main-window hotkeys. */
    @Override
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return m_hotkeys;
    }

    /** The hotkey handler of a trading window: its orders go to the session's order manager. */
    static final class Hotkeys extends trader.common.hotkey.HotkeyHandler {
        private final TradingWindow m_window;

        Hotkeys(TradingWindow window) {
            // Orders placed through this handler carry the default order origin.
            super(trader.order.OrderOrigin.DEFAULT);
            m_window = window;
        }

        @Override
        public javax.swing.JFrame getFrame() {
            return m_window;
        }

        @Override
        public pelbetec.HotkeyMgr getHotkeyMgr() {
            // Looked up from the running application at each call rather than kept by the handler.
            return ClientApp.getInstance().getTradingSession().getHotkeyManager();
        }

        /** Insert_Blank_Row: a blank row in the window's page. */
        @Override
        public void insertBlankRow(pelbetec.selection.SelectionList selection) {
            m_window.onInsertRow();
        }
    }

    /** A page window the user closes while the session runs is not reopened at the next start (the open ones save theirs again, MainFrame.saveSettings). */
    @Override
    public void dispose() {
        ClientApp app = ClientApp.getInstance();
        // The configuration is dropped only when an application exists, is not closing, and the
        // window is still showing; a window closed during shutdown keeps its entry.
        if (app != null && !app.isClosing() && isShowing()) {
            app.getWindowsSettings().removeConfiguration(getSettings());
        }
        super.dispose();
    }

    /** The page the selected tab shows, or null while the selected tab shows no page. */
    public PageTableModel getPage() {
        TabPanel tab = getSelectedTab();
        // Only tabs that implement FeatureFlags carry a page model; any other tab yields null,
        // which every page action below treats as nothing to do.
        return tab instanceof FeatureFlags ? ((FeatureFlags) tab).getModel() : null;
    }

    /** Copies the tickers selected in the page to the ticker clipboard. */
    public void onPageTickerEditCopy() {
        PageTableModel page = getPage();
        if (page != null) {
            page.onPageTickerEditCopy();
        }
    }

    /** Adds the tickers of the ticker clipboard to the page. */
    public void onPageTickerEditPaste() {
        PageTableModel page = getPage();
        if (page != null) {
            page.onPageTickerEditPaste();
        }
    }

    /** Adds a blank ticker row (no contract yet) to an editable page. */
    public void onInsertRow() {
        PageTableModel page = getPage();
        // A page that is not editable ignores the insert; the blank row is built from a null first
        // argument and Contract2.EMPTY.
        if (page != null && page.isEditable()) {
            page.addRow(new QuoteRow(null, Contract2.EMPTY));
        }
    }

    /** Hands the cancel (or cut) to the page: it acts on the rows selected there. */
    public void onCancel(CancelEvent event) {
        PageTableModel page = getPage();
        if (page != null) {
            page.handleCancel(event);
        }
    }

    /** Redraws the page with its current rows. */
    public void refreshPage() {
        PageTableModel page = getPage();
        if (page != null) {
            // fireTableDataChanged tells the table's listeners that any row may have changed, so
            // the whole table is redrawn.
            page.fireTableDataChanged();
        }
        // The frame is refreshed even when the selected tab has no page.
        refreshFrame();
    }

    /**
     * Whether the window has a page operation for the command: the ticker copy and paste. No file
     * says what TICKER, EXTRA, APPLY_SETTINGS, FIRST_ITEM and SECOND_ITEM do to a page, so their
     * items are made disabled rather than doing nothing when chosen.
     */
    public static boolean hasPageOperation(PageCommands command) {
        // Must stay in step with onCommand: a command accepted here but not handled there would
        // give an enabled item that does nothing when chosen.
        return command == PageCommands.COPY_TICKER || command == PageCommands.PASTE_TICKER;
    }

    /** Carries out a page command of a menu item on the page (the ticker copy or paste). */
    public void onCommand(PageCommands command) {
        // Any other command matches neither branch and is ignored.
        if (command == PageCommands.COPY_TICKER) {
            onPageTickerEditCopy();
        } else if (command == PageCommands.PASTE_TICKER) {
            onPageTickerEditPaste();
        }
    }

    /** A menu item that sends the command to the trading window it sits in (the focused one). */
    public static JMenuItem createCommandItem(ActionGroup label, PageCommands command) {
        return createCommandItemEnabled(label, command, true);
    }

    /** The same, enabled as asked where the window has an operation for the command (disabled otherwise). */
    public static JMenuItem createCommandItemEnabled(ActionGroup label, PageCommands command, boolean enabled) {
        JMenuItem item = new JMenuItem(label.getText());
        bind(item, command);
        // Both conditions must hold: enabled true with PASTE_TICKER gives an enabled item, while
        // enabled true with TICKER still gives a disabled one.
        item.setEnabled(enabled && hasPageOperation(command));
        return item;
    }

    /** A check item that sends the command each time it is toggled (disabled without an operation for it). */
    public static JMenuItem createCommandCheckItem(ActionGroup label, PageCommands command) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(label.getText());
        bind(item, command);
        // The check state only changes how the item looks; its listener sends the same command on
        // every toggle, checked or not.
        item.setEnabled(hasPageOperation(command));
        return item;
    }

    private static void bind(JMenuItem item, PageCommands command) {
        // The action command is the enum constant's name, so a listener reading the event can tell
        // the command from it.
        item.setActionCommand(command.name());
        item.addActionListener((ActionEvent e) -> {
            // The target is found when the item fires, not when it is made; if the active window
            // is not a trading window, or there is none, the choice does nothing.
            java.awt.Window window = ClientApp.getActiveWindow();
            if (window instanceof TradingWindow) {
                ((TradingWindow) window).onCommand(command);
            }
        });
    }

    /** The account as confirmations name it: the alias the user gave it, else its name; "" for none. */
    public static String formatAccount(jfix.AccountConfig account) {
        if (account == null) {
            return "";
        }
        // An empty alias counts as none, so the account's name is returned in its place.
        return account.getAlias() != null && !account.getAlias().isEmpty() ? account.getAlias() : account.getName();
    }
}
