/*
 * Runnable that loads a chain for a stored contract, predefined chain config and price by passing
 * them with its owner to OptionDataController.loadChain.
 */
package trader.option.data;

import jclient.Contract2;

import trader.option.chain.PredefinedChainConfig;

class ChainLoadTask implements Runnable {
	
	final OptionDataController owner;
	final Contract2 contract;
	final PredefinedChainConfig chainConfig;
	final double price;
	
	ChainLoadTask(OptionDataController theOwner, Contract2 theContract, PredefinedChainConfig theChainConfig, double thePrice){
		owner = theOwner;
		contract = theContract;
		chainConfig = theChainConfig;
		price = thePrice;
	}

	@Override
	public void run() {
		OptionDataController ownerRef = this.owner;
		if(!OptionTraderConfig.fastPath){
			// Outside fastPath the load is skipped while the owner has no subscriber.
			if(OptionDataController.getSubscriber(ownerRef)==null) return;
			ownerRef = owner;
		}
		OptionDataController.loadChain(ownerRef, contract, chainConfig, price);
	}
	
}
