/*
 * Runnable that starts a portfolio. It registers the name, marks it active and builds a row filter
 * from the analyzer, then attaches that filter to it. A full portfolio then gets every
 * subscription redone; a quick one only gets a refresh.
 */
package jalvatra.portfolio;

import app.risk.PortfolioAnalyzer;

class PortfolioStartTask implements Runnable {
    final String name;
    final PortfolioAnalyzer portfolio;
    final JalvaTraManager owner;

    PortfolioStartTask( JalvaTraManager o, String name2, PortfolioAnalyzer portfolio2) {
        owner = o;
        name = name2;
        portfolio = portfolio2;
    }

    @Override
    public void run() {

        owner.registerPortfolio(name);

        JalvaTraManager.getQActiveName(owner).add(name);

        RowFilter iaPortfolio = owner.createJalvaTra( portfolio);
        portfolio.setJalvaTra( iaPortfolio);
        if (portfolio.isNotQuickPortfolio()) {
            owner.resubscribeAll();
        } else {
            owner.refresh();
        }
    }
}
