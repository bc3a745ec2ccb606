/*
 * Forwards account and portfolio events to a JalvaTraPriceMgr on behalf of one RiskPortfolio. With
 * JalvaTraManager.guard at zero, a portfolio change is passed on only when its type equals the
 * manager's portfolio source type. Any throwable from that path is logged rather than thrown back
 * to the event source. Account changes are passed on with no such check.
 */
package jalvatra.portfolio;

import jalrotor.Account;
import jalrotor.AccountEventAdapter;
import jalrotor.AccountPortfolio;
import jalrotor.PortfolioType;

import jutils.ArrayUtils;

/**
 * Listens for {@link jalrotor} events.
 */
class PortfolioEventListener extends AccountEventAdapter
{	
	final JalvaTraPriceMgr portfolioManager;
	final RiskPortfolio position;
	
	PortfolioEventListener( JalvaTraPriceMgr portfolioManager, RiskPortfolio position)
	{
		this.portfolioManager = portfolioManager;
		this.position = position;
	}

	@Override
	public void onPortfolioChanged( AccountPortfolio portfolio, PortfolioType futurePtft)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		try
		{
			if( forTestingPurposes != 0)
			{
				return;
			}
			if( futurePtft.equals( 
					JalvaTraPriceMgr.getPortfolioSource( portfolioManager).getPortfolioType()))
			{
				JalvaTraPriceMgr.updatePortfolio( portfolioManager, portfolio, position);
			}
		}
		catch( Throwable t)
		{
			ArrayUtils.logException( t);
		}
	}

	@Override
	public void onAccountChanged( Account account, boolean left)
	{
		// The left flag is not forwarded; the manager receives the same call whether the account
		// was joined or left.
		JalvaTraPriceMgr.updateAccount( portfolioManager, account);
	}
}
