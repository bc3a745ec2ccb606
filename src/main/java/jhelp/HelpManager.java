/*
 * One shared instance. showTopic only queues a HelpOpenTask on the Swing event queue, so it
 * returns at once and the topic opens later, even when called on the event thread.
 */
package jhelp;

import javax.swing.SwingUtilities;

/**
 * Opens help topics, on the event dispatch thread.
 */
public final class HelpManager
{
	private static final HelpManager INSTANCE = new HelpManager();

	private HelpManager() {
	}

	public static HelpManager getInstance() {
		return INSTANCE;
	}

	/** Asks the application to show the topic. */
	public void showTopic( String topic) {
		SwingUtilities.invokeLater( new HelpOpenTask( this, topic));
	}
}
