package jutils;

import java.awt.Component;

/**
 * Internal runnable class for showing a message for a component
 */
final class ComponentMessageTask implements Runnable
{
	final Component component;
	final String message;
	final int messageType;
	
	/**
	 * Captures the arguments so Dialogs.showMessage can run later, on whichever thread executes
	 * this task.
	 */
	ComponentMessageTask(Component component, String message, int messageType) {
		this.component = component;
		this.message = message;
		this.messageType = messageType;
	}
	
	@Override
	public void run() {
		Dialogs.showMessage(component, message, messageType);
	}
}
