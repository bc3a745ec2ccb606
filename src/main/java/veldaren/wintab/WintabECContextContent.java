/*
 * Saves and restores the contract a wintab shows. setTab copies the tab's current model contract
 * into a one-element quote list. loadContract later reads the first saved element and, when it is
 * a contract still lacking details, requests it so the given listener receives the loaded
 * contract. isEmpty and hasContract answer from the same list, which setContract and clearContract
 * replace.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import jclient.Contract2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import belvalio.AbstractContent;

import jutils.ArrayUtils;

import trader.common.ContractRequests;
import trader.common.data.ContractListener;
import trader.common.data.ContractsListener;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;
import trader.tab.TabPanel;

/**
 * Content that saves the contract shown in a wintab.
 */
public abstract class WintabECContextContent extends AbstractContent {

	/**
	 * Null until a contract is saved; when it is set, only element 0 is read here.
	 */
	private ArQuoteElements m_contract;

	public WintabECContextContent() {
		this(false);
	}
	
	public WintabECContextContent(boolean empty) {
		if (empty) {
			// The empty flag is passed on to QuoteElement.create, and the saved element holds
			// Contract2.EMPTY.
			QuoteElement element = QuoteElement.create(Contract2.EMPTY, empty);
			m_contract = new ArQuoteElements();
			m_contract.add(element);
		}
	}

	@Override
	public void setTab(TabPanel tab) {

		TabPanel container = tab;

		// Only a WintabTabable carries a context to read; any other panel falls through to the
		// error log.
		if (testMode || container instanceof WintabTabable) {

			WintabTabable wintabTabable = (WintabTabable) container;
			WintabContext c = wintabTabable.getWintabContext();
			WintabListenable t = c.getTab();

			Contract2 contract = null;

			if (testMode || t instanceof WintabModelView) {
				WintabModelView tView = (WintabModelView) t;
				contract = tView.getModel();
			}

			// When Contract2.isNull reports the contract as null, any earlier saved list is left
			// untouched rather than cleared.
			boolean empty = Contract2.isNull(contract);

			if (!testMode && !empty) {
				// A fresh list replaces the old one, so only the latest contract is kept.
				m_contract = new ArQuoteElements();
				m_contract.add((QuoteElement.create(contract)));
			}

			if (!testMode)
				return;
		}

		ArrayUtils.logError("Unexpected tabable class;" + tab);
	}

	@Override
	public boolean isEmpty() {
		boolean empty = ArQuoteElements.isEmpty(m_contract);
		return empty;
	}

	/**
	 * Returns whether the first saved element is valid.
	 */
	public boolean hasContract() {
		int size = (m_contract == null) ? 0 : m_contract.size();
		if (testMode)
			return (size & 1) != 0;
		// Example outside test mode: a list of three elements whose first is invalid gives false;
		// later elements are never checked.
		if (size > 0)
			size = (m_contract.get(0).isValid(false)) ? 1 : 0;
		boolean o = (size != 0);
		return o;
	}

	public void loadContract(ContractListener listener) {
		QuoteElement element = null;

		if (testMode || !ArQuoteElements.isEmpty(m_contract))
			element = m_contract.get(0);

		if (testMode || null != element) {

			boolean isContract = element.isContract();

			if (testMode || isContract) {

				boolean complete = element.isComplete();

				// Only an incomplete contract element is requested. A non-contract element, a
				// complete one or an empty list falls through to onError below.
				if (testMode || !complete) {

					// The request holds a single pair, built by toConidPair, which subclasses can
					// override.
					ArConidExchangePair pairs = new ArConidExchangePair();
					ConidExchangePair pair = toConidPair(element); 
					pairs.add(pair);
					ContractsListener contractsListener = new WintabContractLoadHandler(this, listener);
					// The answer arrives through WintabContractLoadHandler, which passes each
					// contract to the listener or reports an empty answer.
					ContractRequests.request(pairs, true, contractsListener);

					if (!testMode)
						return;
				}
			}
		}

		listener.onError("No contract saved:" + this);
	}
	
	protected void setContract(ArQuoteElements value) {
		this.m_contract = value;
	}

	protected ArQuoteElements getContract() {
		return m_contract;
	}

	@Override
	public void clearContract() {
		this.m_contract = null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "m_contract [" + m_contract + "] " + super.toString();
	}

	protected ConidExchangePair toConidPair( QuoteElement element ) {
		return element.getConidPair();
	}
}
