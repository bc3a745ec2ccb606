/*
 * Trade action that, whenever performed, asks the portfolio manager reached through
 * PortfolioPanel's shared context to refresh; the event is not read.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.ButtonConfig;

class RefreshAction extends TradeAction {
    final PortfolioPanel owner;

    RefreshAction(PortfolioPanel portfolioPanel, String name, ButtonConfig buttonConfig) {
        super(name, buttonConfig);
        this.owner = portfolioPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        PortfolioPanel.getContext().getAccountManager().getPortfolioManager().refresh();
    }
}
