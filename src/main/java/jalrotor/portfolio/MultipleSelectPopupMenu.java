/*
 * Builds the portfolio popup for a selection of several rows. The superclass constructor runs
 * first and builds the sort items and the trade submenu, so the items added here land after them.
 * updateSelection must be called whenever the selection changes, because it is what enables or
 * disables the inherited close-selected item.
 */
package jalrotor.portfolio;

import javax.swing.JMenuItem;

import ji18n.Language;

import pelbetec.selection.SelectionCallback;

/**
 * Popup used when several rows are selected. With the flag set, it appends ticker and set and clear
 * last-liquidation items for the selected rows after the inherited sort items and trade submenu.
 */
class MultipleSelectPopupMenu
        extends PortfolioPopupMenu {
    private JMenuItem createTickerItem = new JMenuItem(Language.getText("Create_Ticker"));
    private JMenuItem setLastLiquidationItem = new JMenuItem(Language.getText("Set_Last_Liquidation"));
    private JMenuItem clearLastLiquidationItem = new JMenuItem(Language.getText("Clear_Last_Liquidation"));
    /**
     * Holds the same table the superclass stores in portfolioTable, since both are assigned from
     * the constructor's table argument.
     */
    final PortfolioTable portfolioTable2;

    MultipleSelectPopupMenu(PortfolioTable table, SelectionCallback selectionCallback, boolean multiSelect, String themeKey) {
        super(table, selectionCallback, multiSelect, themeKey);
        this.portfolioTable2 = table;
        if (multiSelect) {
            add(this.createTickerItem);
            add(this.setLastLiquidationItem);
            add(this.clearLastLiquidationItem);
            this.createTickerItem.addActionListener(new TickerActionListener(this, table));
            this.setLastLiquidationItem.addActionListener(new LastLiquidationOnListener(this, table));
            this.clearLastLiquidationItem.addActionListener(new LastLiquidationOffListener(this, table));
        }
    }

    /**
     * A null or empty array disables close-selected, and so does any selected row whose position
     * fails the session's canClose check. The loop stops at the first failing row. For example,
     * with rows {0, 3}, where only row 3's position cannot be closed, the item is disabled.
     */
    public void updateSelection(int[] rows) {
        boolean enabled = ((rows != null) && (rows.length >= 1));
        if (enabled) {
            int[] selectedRows = rows;
            int i = selectedRows.length;
            for (int j = 0; j < i; j++) {
                int k = selectedRows[j];
                // Each selected index is resolved through the table's expandable model, so indices
                // must be rows of that model.
                PortfolioRow row = this.portfolioTable2.expandableModel().getRow(k);
                if (!getSession().getClosePermissions().canClose(row.getPosition())) {
                    enabled = false;
                    break;
                }
            }
        }
        this.firstTradeItem.setEnabled(enabled);
    }
}
