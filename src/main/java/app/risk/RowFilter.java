/*
 * A callback whose onComplete asks the PortfolioAnalysisController singleton to refresh, but only
 * while the factory has a window; when it has none, the call does nothing.
 */
package app.risk;

import jclient.ClientApp;

import jutils.Callback;

/**
 * Told at each logon of the session: an open analytics workspace asks for its data again, as the
 * new session's positions and prices replace the old ones.
 */
// guess: the workspace is refreshed, not closed, after a logon
class RowFilter implements Callback<Object> {
	final PortfolioAnalyticsWorkspaceFactory factory;
	final ClientApp app;

	RowFilter(PortfolioAnalyticsWorkspaceFactory factory, ClientApp app) {
		this.factory = factory;
		this.app = app;
	}

	@Override
	public void onComplete(Object result) {
		if (factory.getWindow() != null) {
			PortfolioAnalysisController.getInstance().refresh();
		}
	}
}
