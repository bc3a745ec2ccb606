/*
 * Popup menu trade action that calls onTrade with false on the menu's portfolio table; it mirrors
 * TradeBuyAction, which passes true.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class TradeSellAction extends TradeAction {
    final PortfolioPopupMenu owner;

    TradeSellAction(PortfolioPopupMenu portfolioPopupMenu, String name) {
        super(name);
        this.owner = portfolioPopupMenu;
    }


    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.portfolioTable.onTrade(false);
    }
}
