/*
 * Runnable that starts the trader's OptionLogic. Outside fastPath it returns if the trader is
 * inactive, registers the owner's subscriber with the owner's registry first, and skips a null
 * logic.
 */
package trader.option.data;

class StartLogicTask implements Runnable {

	final OptionDataController owner;
	
	StartLogicTask(OptionDataController theOwner){
		owner = theOwner;
	}

	@Override
	public void run() {
    	boolean quickProcess = OptionTraderConfig.fastPath;
		trader.option.OptionTrader tmpTrader = OptionDataController.getTrader(owner);
		if(!quickProcess){
			if(!tmpTrader.isActive()){
				return;
			}
			owner.getRegistry().register(OptionDataController.getSubscriber(owner));
			tmpTrader = OptionDataController.getTrader(owner);
		}
		
		trader.option.logic.OptionLogic logicRef = tmpTrader.getLogic();
		if(!quickProcess){
			if(logicRef==null) return;
		}
		logicRef.start();
	}
}
