/*
 * When run, asks the shared client app to show the help topic it was created with.
 */
package jhelp;

import jclient.ClientApp;

class HelpOpenTask implements Runnable {
	HelpOpenTask(final HelpManager manager, final String topic) {
		owner = manager;
		this.topic = topic;
	}

	@Override
	public void run() {
		ClientApp.getInstance().showHelp(topic);
	}

	final String topic;
	final HelpManager owner;
}
