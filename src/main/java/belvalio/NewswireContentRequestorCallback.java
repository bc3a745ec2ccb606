/*
 * Receives the loaded newswire page and stores it in the requestor's window configuration. It then
 * queues the restore task on the Swing event thread, so the content is already set when restoring
 * begins.
 */
package belvalio;

import feature.rss.ContentConsumer;

import javax.swing.SwingUtilities;

import trader.common.factory.WindowConfigCallback;
import trader.common.factory.WindowConfigurer;

class NewswireContentRequestorCallback implements ContentConsumer {
	final NewswireContentRequestor m_requestor;
	final WindowConfigurer m_factory;
	final WindowConfigCallback m_restoratorCallback;

	NewswireContentRequestorCallback(NewswireContentRequestor requestor, WindowConfigurer factory, WindowConfigCallback restoratorCallback) {
		m_requestor = requestor;
		m_factory = factory;
		m_restoratorCallback = restoratorCallback;
	}

	@Override
	public void onContent(NewswirePageContent content) {
		m_requestor.m_config.setContent(content);
		SwingUtilities.invokeLater(new NewswireRestoreTask(this));
	}

}
