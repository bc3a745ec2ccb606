/*
 * Routes one analysed portfolio's position and contract changes to the manager's queue as tasks,
 * and holds an index of risk positions by contract. Tasks are posted only when the instance is
 * also a RowFilter, because both task types are built around that type. The static helpers take
 * the instance as their first argument, which lets package code reach its index, analyzer and
 * manager. Once a position has all its prices, onPricesComplete reprices it by contract id before
 * publishing it.
 */
package jalvatra.portfolio;

import app.risk.DebugFlags;
import app.risk.PortfolioAnalyzer;

import jclient.Contract2;
import jclient.OrderDetails;

/**
 * The risk feed of one analysed portfolio: takes its positions and contracts to the feed's
 * thread, keeps the portfolio's risk positions by contract, and prices them.
 */
public class JalvaTraPriceMgr extends UnderlyingPrices {
	final JalvaTraManager manager;
	final PortfolioAnalyzer analyzer;
	final PortfolioSubscription subscription;
	/**
	 * Risk positions by contract. Package code reaches it only through getPositionIndex.
	 */
	private final ColumnIds<RiskPositionImpl> positionIndex = new ColumnIds<RiskPositionImpl>();

	JalvaTraPriceMgr( JalvaTraManager manager, PortfolioAnalyzer analyzer, PortfolioSubscription subscription, String name) {
		super( name);
		this.manager = manager;
		this.analyzer = analyzer;
		this.subscription = subscription;
	}

	public PortfolioSubscription getSubscription() { return subscription; }
	public RiskPortfolio getRiskPortfolio() { return subscription.getRootNode(); }

	/** A position of the portfolio changed (ec: its contract, null when only the size did). */
	public void updatePosition( DebugFlags position, Contract2 ec) {
		// A null contract means only the size changed, so no contract task is posted and only the
		// position is resolved again. Otherwise the contract task is posted before the resolve
		// task.
		if (ec != null)
			updateContract( ec);
		// Both task types take a RowFilter, so a manager that is not one posts nothing.
		if (this instanceof RowFilter)
			manager.post( new PositionResolveTask( (RowFilter) this, position));
	}

	/** A new position of the portfolio: its contract is subscribed and the position resolved. */
	public void addPosition( DebugFlags position) { updatePosition( position, position.getContract()); }

	public void updateContract( Contract2 ec) {
		if (this instanceof RowFilter)
			manager.post( new PositionUpdateTask( (RowFilter) this, ec));
	}

	/** The portfolio is no longer analysed. */
	public void shutdown() { manager.removePortfolio( getPortfolioId()); }

	static ColumnIds<RiskPositionImpl> getPositionIndex( JalvaTraPriceMgr m) { return m.positionIndex; }

	/** The analysed portfolio the feed is for. */
	static app.risk.Portfolio getPortfolioSource( JalvaTraPriceMgr m) { return m.analyzer.getPortfolio(); }

	/** The account's portfolio changed: each of its positions goes to the feed again. */
	static void updatePortfolio( JalvaTraPriceMgr m, jalrotor.AccountPortfolio portfolio, RiskPortfolio risk) {
		// Each position is sent together with its contract, so every position also posts a
		// contract update.
		for (DebugFlags position : portfolio.getPortfolio().getPositions())
			m.updatePosition( position, position.getContract());
	}

	/** The account changed: the risk portfolio takes its base currency. */
	static void updateAccount( JalvaTraPriceMgr m, jalrotor.Account account) {
		// A null base currency leaves the risk portfolio's currency as it was.
		if (account.getBaseCurrency() != null)
			m.getRiskPortfolio().setBaseCurrency( new com.ib.jolt.ref.interest.Currency( account.getBaseCurrency()));
	}

	static void applyPrices( JalvaTraPriceMgr m, OrderDetails details, ContractRiskMeasure prms) {
		prms.applyPrices( details);
	}

	/** The position has all its prices: it is priced again and published. */
	static void onPricesComplete( JalvaTraPriceMgr m, RiskPositionImpl rp) {
		// Repricing comes before publishing, so listeners receive the values computed with the new
		// prices.
		m.refreshPosition( rp.getContractId());
		m.manager.publish( rp);
	}
}
