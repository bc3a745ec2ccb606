/*
 * Builds the one-row popup on top of PortfolioPopupMenu: the constructor appends eight items in
 * three separated groups and wires each one to a listener that gets this menu and the table, so
 * the listener can read the acted-on row back through getRow. setRow must be called before the
 * menu shows: it stores the row, lets the inherited trade actions update for it, and enables the
 * transfer item only when the table allows transferring that row.
 */
package jalrotor.portfolio;

import javax.swing.JMenuItem;

import ji18n.Language;

import pelbetec.selection.SelectionCallback;

/**
 * Popup used when one row is selected: after the inherited sort items and trade submenu it offers
 * the ticker, position and cost adjustment, last liquidation marks, transfers and a model refresh
 * for that row's position.
 */
class SingleSelectPopupMenu extends PortfolioPopupMenu {
    private final JMenuItem tickerItem = new JMenuItem(Language.getText("Create_Ticker"));
    private final JMenuItem adjustItem = new JMenuItem(Language.getText("Adjust_Position_And_Cost"));
    private final JMenuItem setLastLiquidationItem = new JMenuItem(Language.getText("Set_Last_Liquidation"));
    private final JMenuItem clearLastLiquidationItem = new JMenuItem(Language.getText("Clear_Last_Liquidation"));
    private final JMenuItem showLastLiquidationItem = new JMenuItem(Language.getText("Show_Hide_Last_Liquidation"));
    private final JMenuItem transferItem = new JMenuItem(Language.getText("Transfer_Position"));
    private final JMenuItem showTransferItem = new JMenuItem(Language.getText("Show_Hide_Transfer"));
    private final JMenuItem refreshModelItem = new JMenuItem(Language.getText("Refresh_Model"));
    /**
     * Row the item listeners act on; null until setRow is first called, and replaced at each later
     * call.
     */
    private PortfolioRow row;

    SingleSelectPopupMenu(PortfolioTable table, SelectionCallback callback, String themeKey) {
        // The items below are added after whatever the inherited menu adds, and each group starts
        // with a separator.
        super(table, callback, true, themeKey);
        addSeparator();
        add(tickerItem);
        add(adjustItem);
        addSeparator();
        add(setLastLiquidationItem);
        add(clearLastLiquidationItem);
        add(showLastLiquidationItem);
        addSeparator();
        add(transferItem);
        add(showTransferItem);
        add(refreshModelItem);
        // Listeners receive this menu rather than a row, so when clicked they use whatever row
        // setRow stored last.
        tickerItem.addActionListener(new TickerListener(this, table));
        adjustItem.addActionListener(new AdjustPositionListener(this, table));
        setLastLiquidationItem.addActionListener(new LiquidationEnableListener(this, table));
        clearLastLiquidationItem.addActionListener(new ClearLastLiquidationListener(this, table));
        showLastLiquidationItem.addActionListener(new ToggleLastLiquidationListener(this, table));
        transferItem.addActionListener(new TransferActionListener(this, table));
        showTransferItem.addActionListener(new ToggleTransferListener(this, table));
        refreshModelItem.addActionListener(new ModelRefreshListener(this, table));
    }

    /** The row the menu acts on; enables the items for it before the menu shows. */
    public void setRow(PortfolioRow row) {
        this.row = row;
        updateTradeActions(row);
        // Only the transfer item is enabled or disabled here; the other items of this class keep
        // their state for every row.
        transferItem.setEnabled(PortfolioTable.isTransferable(portfolioTable, row));
    }

    public PortfolioRow getRow() {
        return row;
    }
}
