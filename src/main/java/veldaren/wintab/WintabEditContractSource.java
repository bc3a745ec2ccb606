/*
 * Contract source for a WintabContractController's combo box, reading and editing the quote
 * elements in its context's config. Each call fetches the config afresh through the controller, so
 * a replaced config is picked up. Listing goes through QuoteModel, while setting a contract,
 * adding an element and adding a spread call the config directly.
 */
package veldaren.wintab;

import feature.company.fundamentals.logic.BaseContractSource;
import feature.customspread.CustomSpread;

import jclient.Contract2;

import trader.common.quote.QuoteModel;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

class WintabEditContractSource extends BaseContractSource {

	final WintabContractController controller;

	WintabEditContractSource(WintabContractController controller) {
		this.controller = controller;
	}

	@Override
	public ArQuoteElements getContracts() {
		return QuoteModel.getQuoteElements(WintabContractController.getContext(this.controller).getConfig());
	}

	@Override
	public void setContract(Object element, Contract2 contract) {
		WintabContractController.getContext(this.controller).getConfig().setContract(element, contract);
	}

	@Override
	public void addElement(QuoteElement newElement) {
		WintabContractController.getContext(this.controller).getConfig().addElement(newElement);
	}
	
	@Override
	public void addSpread( CustomSpread spread ) {
		WintabContractController.getContext(this.controller).getConfig().addSpread(spread);
	}
}
