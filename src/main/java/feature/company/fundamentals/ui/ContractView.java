/*
 * Holds the view context of a contract's fundamentals view and hands out one contract source built
 * on the view itself, which can reach the context again through modelOf.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.ViewContext;

import trader.common.ContractSource;

/** A fundamentals view of the selected contract; its contract source reads the selection. */
public class ContractView {

	private final ViewContext context;
	/**
	 * Built once during field initialisation with this view, so every call to getContractSource
	 * returns the same source.
	 */
	private final ContractSource contractSource = new SourceProvider(this);

	public ContractView(ViewContext context) {
		this.context = context;
	}

	public ContractSource getContractSource() {
		return contractSource;
	}

	/**
	 * Package access to the context for code in the package that holds only the view.
	 */
	static ViewContext modelOf(ContractView view) {
		return view.context;
	}
}
