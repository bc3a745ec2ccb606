/*
 * WindowInitializer that, when initialize is called, ignores the configurer and callback it is
 * given and adds the market layout to its owning TradingLayoutWindow.
 */
package trader.workspace.predefined;

import trader.common.factory.WindowConfigCallback;
import trader.common.factory.WindowConfigurer;
import trader.common.factory.WindowInitializer;

class DbStartListener implements WindowInitializer {

	final TradingLayoutWindow owner;

	DbStartListener(TradingLayoutWindow owner) {
		this.owner = owner;
	};
	
	@Override
	public void initialize(WindowConfigurer factory, WindowConfigCallback callback) {
		owner.addMarketLayout();
	}

}
