/*
 * Runnable that fetches the owning controller's trader, takes its chain panel and runs that
 * panel's table auto-resize with the stored flag.
 */
package trader.option.data;

import trader.option.gui.OptionChainPanel;

class AutoResizeTask implements Runnable {
	
	final boolean autoResize;
	final OptionDataController owner;
	
	AutoResizeTask(OptionDataController theOwner, boolean theAutoResize){
		owner = theOwner;
		autoResize = theAutoResize;
	}

	@Override
	public void run() {
		OptionChainPanel optionChainPane = OptionDataController.getTrader(owner).getChainPanel();
		// Outside fastPath a missing chain panel ends the task without resizing.
		if(!OptionTraderConfig.fastPath){
			if(optionChainPane==null){
				   return;
			}
		}
		optionChainPane.getTable().executeAutoResize(autoResize);
	}
	
	
	
}
