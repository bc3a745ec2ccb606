package pelbetec.privatehk;

import java.util.List;

import jccp.MarketDataType;

import jclient.MarketEvent;
import jclient.record.RecordListener;

import optionmodel.EquityOptionModel;

/**
 * Record listener that logs the model computation for the last requested mode.
 */
class RecordComputationListener extends RecordListener{
	
	/** The requested modes. */
	final List modes;
	/** The running simulation. */
	final SimulationRunnable owner;
	
	/**
	 * Instantiate the listener with the list of requested modes.
	 * 
	 * @param owner The running simulation.
	 * @param modes The modes checked for.
	 */
	RecordComputationListener(final SimulationRunnable owner,final List modes){
		this.owner=owner;
		this.modes=modes;
	}

	@SuppressWarnings("synthetic-access")
	@Override 
	public void onUpdate(final MarketEvent event){
		// The mode list is shared with the running simulation. Only its last entry is used, and an
		// empty list prints nothing.
		if(this.modes.isEmpty())
			return;
		
		this.owner.owner.owner.owner.output().println(
			"From-Record Computation:"+
			this.owner.model.compute(
				MarketDataType.TOP,
				(EquityOptionModel.CalculationMode)this.modes.get(this.modes.size()-1)));
	}
}
