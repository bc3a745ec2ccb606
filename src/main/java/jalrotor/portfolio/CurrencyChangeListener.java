/*
 * Change listener that, on any change, writes the currency now selected in the panel's base
 * section into the UI settings as the portfolio currency.
 */
package jalrotor.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CurrencyChangeListener implements ChangeListener {
    final PortfolioPanel owner;

    CurrencyChangeListener(PortfolioPanel portfolioPanel) {
        this.owner = portfolioPanel;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        PortfolioPanel.getContext().getSettings().getUISettings().setPortfolioCurrency(PortfolioPanel.getBaseSection(this.owner).getSelectedCurrency());
    }
}
