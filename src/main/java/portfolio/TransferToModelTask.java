/*
 * Opens the reallocation page on a model: the current account's model is selected, the investment
 * kind is set to Reallocate, then the page is shown.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * Transfers to a model: the model of the current account is selected and the reallocation page
 * shown, where the amounts moved into it are entered.
 */
// guess: a transfer to a model is a reallocation into it
class TransferToModelTask implements Runnable {
    final CalendarPanel panel;
    final String model;

    TransferToModelTask(CalendarPanel panel, String model) {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void run() {
        ClientApp app = CalendarPanel.accessClientApp();
        // The spec pairs the account that is already current with the model, so only the model
        // changes.
        app.selectAccount(new AccountSpec(app.currentAccount(), model), true);
        panel.setInvestmentType(PortfolioPageModelsSupport$InvestmentType.Reallocate, null);
        CalendarPanel.accessPageController(panel).showPage(PortfolioPageType.ReAllocationPage);
    }
}
