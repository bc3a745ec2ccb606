/*
 * Supplies window content by creating a newswire page in filtered mode and handing it to the RSS
 * loader, with a callback that stores the result in this requestor's configuration.
 */
package belvalio;

import feature.rss.RssSupport;
import feature.rss.newswire.NewsContractsSupplier.Mode;

import trader.common.factory.WindowConfigCallback;
import trader.common.factory.WindowConfigurer;
import trader.common.factory.WindowContentSource;

public class NewswireContentRequestor implements WindowContentSource {
	final WindowConfiguration m_config;
	
	public NewswireContentRequestor(WindowConfiguration config) {
		m_config = config;
	}

	@Override
	public void requestContent(WindowConfigurer factory, WindowConfigCallback restoratorCallback) {
		NewswirePageContent pageContent = NewswirePageContent.create();
		pageContent.setMode(Mode.FILTERED);
		NewswireContentRequestorCallback callback = new NewswireContentRequestorCallback(this, factory, restoratorCallback);
		// The same callback object is passed twice, in both of the loader's callback positions.
		RssSupport.loadNewswire(pageContent, callback, callback, 0);
	}
		
}
