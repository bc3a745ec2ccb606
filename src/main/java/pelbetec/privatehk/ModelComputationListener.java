package pelbetec.privatehk;

import java.util.List;

import jccp.MarketDataType;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;

/**
 * Model listener that logs the model computation for the last requested mode.
 */
class ModelComputationListener implements OptionCalcListener{

	/** The requested modes. */
	final List values;
	/** The running simulation. */
	final SimulationRunnable owner;
	
	/**
	 * Instantiate the listener with the list of requested modes.
	 * 
	 * @param owner The running simulation.
	 * @param values The modes checked for.
	 */
	ModelComputationListener(final SimulationRunnable owner,final List values) {
		this.owner=owner;
		this.values=values;
	}

	@SuppressWarnings("synthetic-access")
	@Override 
	public void onCalculated(final OptionCalcResult result){
		// An empty list means no mode was requested yet, so nothing prints; otherwise the last
		// mode added, read when the result arrives, is used.
		if(this.values.isEmpty())
			return;
		
		this.owner.owner.owner.owner.output().println(
			"From-Model Computation:"+
			this.owner.model.compute(
				MarketDataType.TOP,
				(EquityOptionModel.CalculationMode)this.values.get(this.values.size()-1)));
	}
	
	/**
	 * Accepts TOP market data only and declines every other type.
	 */
	@Override 
	public boolean accepts(final MarketDataType target){
		return target==MarketDataType.TOP;
	}
}
