/*
 * Runs ten test iterations on a resolved option model: each attaches a model listener and a record
 * listener for a random delay, then detaches them; afterwards the resolver's contract listener is
 * removed. Both listeners share one list of modes and log a computation for its last entry.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.List;

import jutils.ArrayUtils;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalculation;

class SimulationRunnable implements Runnable{

	/** The active model. */
	final OptionCalculation model;
	/** The handler that received the model. */
	final ModelResolvedListener owner;
	
	/**
	 * Instantiate with the selected model.
	 * 
	 * @param owner The handler that received the model.
	 * @param model The model to query.
	 */
	SimulationRunnable(final ModelResolvedListener owner,final OptionCalculation model) {
		this.owner=owner;
		this.model=model;
	}

	@SuppressWarnings("synthetic-access")
	@Override 
	public void run(){
		final List modes=
			new ArrayList();
		
		final ModelComputationListener calcListener=
			new ModelComputationListener(this,modes);
		
		final RecordComputationListener recordListener=
			new RecordComputationListener(this,modes);
			
		for(int i=0;i<10;i++){
			// Drawn from 0 up to but not including the resolver's square, so square 500 gives 0 to
			// 499 after the cast truncates.
			final int timeSlice=
				(int)(Math.random()*this.owner.owner.square);
			
			this.owner.owner.owner.output().println(
				"Iteration:"+i+
				" delay:"+timeSlice);
			
			// About 70 percent of iterations pick PACED, the rest DIRECT; the mode is appended
			// before the listeners are added, so they see it as the last entry.
			final EquityOptionModel.CalculationMode mode=(Math.random()>0.3)?
				EquityOptionModel.CalculationMode.PACED:
				EquityOptionModel.CalculationMode.DIRECT;
			modes.add(mode);

			this.model.addListener(
				calcListener,
				mode);
			this.owner.contract.getDetails().addRecordListener(recordListener,6);
				
			ArrayUtils.sleep(timeSlice);
			this.owner.contract.getDetails().removeRecordListener(recordListener);

			this.model.removeListener(calcListener);
			
			ArrayUtils.sleep((int)(Math.random()*100));
		}
		
		this.owner.contract.removeContractListener(ContractResolver.getResolver(this.owner.owner));
		
		this.owner.owner.owner.output().println("Simulation completed");
	}
		
}
