package pelbetec.privatehk;

import jclient.Contract2;
import jclient.ContractListener;
import jclient.SecDefProcessor;

import elrelin.SecDefResponse;

/**
 * Updater to lookup a contract from a security definition and start the option model test on it.
 */
public class ContractResolver implements SecDefProcessor{

	/** Contract listener registered while the simulation runs. */
	private final ContractListener resolver;
	/**
	 * Exclusive upper bound of each random delay in the simulation; e.g. 500 gives delays from 0
	 * to 499.
	 */
	final int square;
	final OptionModelSequenceAction owner;
	
	/**
	 * Instantiate the resolver.
	 * 
	 * @param owner The owning action.
	 * @param square The upper bound of the random delay.
	 */
	ContractResolver(final OptionModelSequenceAction owner,final int square) {
		this.owner=owner;
		this.square=square;
		
		this.resolver=new ContractListenerAdapter(this);
	}

	@SuppressWarnings("synthetic-access")
	@Override 
	public void process(final SecDefResponse msg){
		final Contract2 c= OptionModelSequenceAction.client().getContractCache().getContract(
			msg.getSecDefs().get(0).getConId());
		c.addContractListener(this.resolver);
			
		this.owner.output().println("EC resolved");
			
		c.addModelHandler(
			new ModelResolvedListener(this,c));
	}

	/**
	 * The simulation removes this same listener instance from the contract once all rounds finish.
	 */
	static ContractListener getResolver (ContractResolver con) {
		return con.resolver;
	}
	

}
