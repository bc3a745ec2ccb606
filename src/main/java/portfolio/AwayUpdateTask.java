package portfolio;

import jalrotor.PortfolioType;

import jclient.ClientApp;

class AwayUpdateTask implements Runnable
{
    final PortfolioPagePanel page;

    AwayUpdateTask(PortfolioPagePanel aPage)
    {
        page = aPage;
    }

    @Override
    public void run()
    {
        // prepare the page if needed, then subscribe to the away portfolio once it is ready
        if(PortfolioPagePanel.needsPreparation(page) && !page.isPrepared())
            PortfolioPagePanel.prepare(page);
        // Checked again after prepare, so the AWAY subscription is made only on a prepared page.
        boolean flag = page.isPrepared();
        if(flag)
            ClientApp.instance().portfolioManager().subscribe(PortfolioType.AWAY, PortfolioPagePanel.awayListener(page));
    }

}
