/*
 * Popup menu trade action that calls onTrade with true on the menu's portfolio table;
 * TradeSellAction is the same with false.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class TradeBuyAction extends TradeAction {
    final PortfolioPopupMenu owner;

    TradeBuyAction(PortfolioPopupMenu portfolioPopupMenu, String name) {
        super(name);
        this.owner = portfolioPopupMenu;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.portfolioTable.onTrade(true);
    }
}
