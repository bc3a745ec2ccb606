/*
 * Runnable that removes the given refresher's listener from the client portfolio, so that listener
 * stops receiving portfolio change notifications.
 */
package jalrotor.portfolio;

import jclient.ClientApp;

class RemoveListenerTask implements Runnable {
    final PortfolioRefresher owner;

    RemoveListenerTask(PortfolioRefresher o) {
        this.owner = o;
    }

    @Override
    public void run() {
        ClientApp context = ClientApp.getInstance();
        context.getPortfolio().removePortfolioListener(PortfolioRefresher.getListenerOf(this.owner));
    }
}
