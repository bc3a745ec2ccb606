package jalrotor.portfolio;

import javax.swing.JMenuItem;

import ji18n.Language;

import pelbetec.selection.SelectionCallback;

import trader.common.tag.LabelKeys;

/**
 * Popup used when several rows are selected. With the flag set, it appends ticker, pair-trade and
 * spread-trade items after the inherited sort items and trade submenu.
 */
class MultipleSelectPopupMenu
        extends PortfolioPopupMenu {
    private JMenuItem createTickerItem = new JMenuItem(Language.getText("Create_Ticker"));
    private JMenuItem pairTradeItem = new JMenuItem(LabelKeys.PAIR_TRADE.getText());
    private JMenuItem spreadTradeItem = new JMenuItem(LabelKeys.SPREAD_TRADE.getText());
    final PortfolioTable portfolioTable2;

    MultipleSelectPopupMenu(PortfolioTable paramPortfolioTable, SelectionCallback paramSelectionCallback, boolean paramBoolean, String paramString) {
        super(paramPortfolioTable, paramSelectionCallback, paramBoolean, paramString);
        this.portfolioTable2 = paramPortfolioTable;
        if (paramBoolean) {
            add(this.createTickerItem);
            add(this.pairTradeItem);
            add(this.spreadTradeItem);
            this.createTickerItem.addActionListener(new TickerActionListener(this, paramPortfolioTable));
            this.pairTradeItem.addActionListener(new LastLiquidationOnListener(this, paramPortfolioTable));
            this.spreadTradeItem.addActionListener(new LastLiquidationOffListener(this, paramPortfolioTable));
        }
    }

    /**
     * Close-selected is enabled only if at least one row is selected and every selected row's
     * position can be closed; a null or empty array disables it. The loop stops at the first
     * failing row. Example: {0, 3} with row 3 not closable gives disabled.
     */
    public void updateSelection(int[] paramArrayOfInt) {
        boolean bool1 = ((paramArrayOfInt != null) && (paramArrayOfInt.length >= 1));
        if (bool1) {
            int[] arrayOfInt = paramArrayOfInt;
            int i = arrayOfInt.length;
            for (int j = 0; j < i; j++) {
                int k = arrayOfInt[j];
                // Indexes are resolved through expandableModel, so they must be rows of that
                // model.
                PortfolioRow localPortfolioRow = this.portfolioTable2.expandableModel().getRow(k);
                if (!getSession().getClosePermissions().canClose(localPortfolioRow.getPosition())) {
                    bool1 = false;
                    break;
                }
            }
        }
        this.firstTradeItem.setEnabled(bool1);
    }
}
