/*
 * WindowInitializer that, when initialize is called, ignores the configurer and callback it is
 * given and adds the favorites layout to its owning TradingLayoutWindow.
 */
package trader.workspace.predefined;

import trader.common.factory.WindowConfigCallback;
import trader.common.factory.WindowConfigurer;
import trader.common.factory.WindowInitializer;

class CbStartListener implements WindowInitializer {

	final TradingLayoutWindow owner;

	CbStartListener(TradingLayoutWindow owner) {
		this.owner = owner;
	};
	
	@Override
	public void initialize(WindowConfigurer factory, WindowConfigCallback callback) {
		owner.addFavoritesLayout();
	}

}
