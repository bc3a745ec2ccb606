package jclient;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import jclient.page.PageCommands;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;
import trader.common.tag.ActionGroup;

/**
 * A client window that shows a page of tickers and orders: the page items of its menus (cut, copy,
 * paste, insert row, cancel, the ticker commands) act on the page it shows.
 */
public abstract class TradingWindow extends ClientWindow {

    private PageTableModel m_page;

    public TradingWindow(WindowContext context, String title, String key, ButtonConfig buttons) {
        super(context, title, key, buttons);
    }

    public TradingWindow(WindowContext context, String title, String key, ButtonConfig buttons, ButtonMode mode) {
        super(context, title, key, buttons, mode);
    }

    /** The page the window shows, or null while it shows none. */
    public PageTableModel getPage() {
        return m_page;
    }

    public void setPage(PageTableModel page) {
        m_page = page;
    }

    /** Copies the tickers selected in the page to the ticker clipboard. */
    public void onPageTickerEditCopy() {
        if (m_page != null) {
            m_page.onPageTickerEditCopy();
        }
    }

    /** Adds the tickers of the ticker clipboard to the page. */
    public void onPageTickerEditPaste() {
        if (m_page != null) {
            m_page.onPageTickerEditPaste();
        }
    }

    /** Adds a blank ticker row (no contract yet) to an editable page. */
    public void onInsertRow() {
        if (m_page != null && m_page.isEditable()) {
            m_page.addRow(new QuoteRow(null, Contract2.EMPTY));
        }
    }

    /** Hands the cancel (or cut) to the page: it acts on the rows selected there. */
    public void onCancel(CancelEvent event) {
        if (m_page != null) {
            m_page.handleCancel(event);
        }
    }

    /** Redraws the page with its current rows. */
    public void refreshPage() {
        if (m_page != null) {
            m_page.fireTableDataChanged();
        }
        refresh();
    }

    /**
     * Carries out a page command of a menu item: the ticker copy and paste act on the page;
     * the other commands have no page operation in this window.
     */
    public void onCommand(PageCommands command) {
        switch (command) {
            case COPY_TICKER:
                onPageTickerEditCopy();
                break;
            case PASTE_TICKER:
                onPageTickerEditPaste();
                break;
            default:
                break;
        }
    }

    /** A menu item that sends the command to the trading window it sits in (the focused one). */
    public static JMenuItem createCommandItem(ActionGroup label, PageCommands command) {
        return createCommandItemEnabled(label, command, true);
    }

    public static JMenuItem createCommandItemEnabled(ActionGroup label, PageCommands command, boolean enabled) {
        JMenuItem item = new JMenuItem(label.getText());
        bind(item, command);
        item.setEnabled(enabled);
        return item;
    }

    /** A check item that sends the command each time it is toggled. */
    public static JMenuItem createCommandCheckItem(ActionGroup label, PageCommands command) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(label.getText());
        bind(item, command);
        return item;
    }

    private static void bind(JMenuItem item, PageCommands command) {
        item.setActionCommand(command.name());
        item.addActionListener((ActionEvent e) -> {
            java.awt.Window window = ClientApp.getActiveWindow();
            if (window instanceof TradingWindow) {
                ((TradingWindow) window).onCommand(command);
            }
        });
    }
}
