/*
 * Turns a contract into the inputs a delta-neutral price needs, and reports each outcome only
 * through the caller's listener or callback, never as a return value. The option overload is
 * asynchronous: it starts the contract's option model and relays every result through
 * ModelListener. The quote overload answers at once from the contract's current market data.
 */
package jalrorio.dn;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.MarketData;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;
import optionmodel.OptionCalculation;

/**
 * Works out what a delta-neutral combo is priced from: the delta of an option by its option
 * model, or the quote of a contract from its market data.
 */
public class DeltaCalculator {

	/** The option's delta and underlying price, from the contract's running option model. */
	public void calculate(Contract2 option, EquityOptionModel.CalculationMode mode, DeltaResponseListener listener) {
		OptionCalculation model = option == null ? null : option.optionModel();
		if (model == null) {
			listener.onError("no option model for " + Contract2.describe(option));
			return;
		}
		// A fresh wrapper relays each model result to the listener as underlying price and delta;
		// this method returns before any result arrives.
		model.calculate(new ModelListener(listener), mode);
	}

	/** The contract's quote as its market data has it now; no data while it has neither bid nor ask. */
	public void calculate(Contract2 contract, EquityOptionModel.CalculationMode mode, DeltaCallback callback) {
		if (Contract2.isEmpty(contract)) {
			callback.onError("no contract");
			return;
		}
		MarketData md = contract.getMarketData();
		// Only a quote missing on both sides counts as no data; a one-sided quote still goes to
		// onUpdate with NO_PRICE on the missing side.
		if (md.getBid() == MarketData.NO_PRICE && md.getAsk() == MarketData.NO_PRICE) {
			callback.onNoData("no quote for " + Contract2.describe(contract));
			return;
		}
		callback.onUpdate(md.getBid(), md.getAsk());
	}

	/** Hands each result of the option model on as a delta. */
	private static final class ModelListener implements OptionCalcListener {
		private final DeltaResponseListener listener;

		ModelListener(DeltaResponseListener listener) {
			this.listener = listener;
		}

		@Override
		public void onCalculated(OptionCalcResult result) {
			listener.onDelta(result.underlyingPrice(), result.delta());
		}

		@Override
		public boolean accepts(MarketDataType marketDataType) {
			return true;
		}
	}
}
