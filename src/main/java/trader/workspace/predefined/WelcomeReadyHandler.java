package trader.workspace.predefined;

import feature.welcome.ReadyListener;

import jclient.ClientWindow;

/**
 * Called when the welcome feature is ready; initialises the client window.
 */
class WelcomeReadyHandler implements ReadyListener {
	final PredefinedWindow owner;

	WelcomeReadyHandler(PredefinedWindow owner) { this.owner = owner; }
	
	@Override
	public void onReady() {
		// The owner is not used; readiness only triggers the global client window initialization.
		ClientWindow.initialize();
	}

}
