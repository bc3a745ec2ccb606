package pelbetec.privatehk;

import jclient.ChangeHandler;
import jclient.Contract2;

import jutils.Task;

import optionmodel.OptionCalculation;

/**
 * Starts an asynchronous test of the resolved {@link OptionCalculation}.
 */
class ModelResolvedListener implements ChangeHandler{

	/** The associated contract. */
	final Contract2 contract;
	/** The resolver that registered this handler. */
	final ContractResolver owner;
	
	/**
	 * Instantiate with the contract.
	 * 
	 * @param owner The resolver that registered this handler.
	 * @param contract The required source.
	 */
	ModelResolvedListener(final ContractResolver owner,final Contract2 contract) {
		this.owner=owner;
		this.contract=contract;
	}
	
	@SuppressWarnings("synthetic-access")
	@Override 
	public void handle(final OptionCalculation model){
		this.owner.owner.output().println(
			"Model resolved");
	
		new Task(
			new SimulationRunnable(this,model),
			"OptionModel-Tester").start();
	}
}
