/*
 * A base for position edits run as Runnable tasks: the constructor captures the holder, the
 * portfolio and the contract, and run passes the portfolio and the contract to the subclass's
 * applyEdit. The holder stays available to subclasses.
 */
package app.risk;

import jclient.ContractRecord;

/** An edit of a position of a portfolio shown in the analytics workspace: run, it applies the edit. */
abstract class PositionEditBase implements Runnable {
	final ActivePortfolioHolder holder;
	final Portfolio portfolio;
	final ContractRecord contract;

	PositionEditBase(ActivePortfolioHolder holder, Portfolio portfolio, ContractRecord contract) {
		this.holder = holder;
		this.portfolio = portfolio;
		this.contract = contract;
	}

	protected abstract void applyEdit(Portfolio portfolio, ContractRecord contract);

	@Override
	public void run() {
		applyEdit(portfolio, contract);
	}
}
