package pelbetec.privatehk;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;

/**
 * Trivial process to set a flag state on each contract.
 */
class FlagContractListener implements ContractUpdateCallback{
	
	/** Flag state to set. */
	final boolean flag;
	final FrozenDataSwitchAction owner;
	
	/**
	 * Instantiate the callback.
	 * 
	 * @param owner The owning action.
	 * @param flag The flag state to set.
	 */
	FlagContractListener(FrozenDataSwitchAction owner, boolean flag) {
		this.owner=owner;
		this.flag=flag;
	}

	/**
	 * Sets the same flag value, fixed at construction, for every contract reported, through the
	 * session's contract flags.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void onContract(final Contract2 c){
		FrozenDataSwitchAction.client().getSession().getContractFlags().setFlag(
			c,
			this.flag);
	}
}
