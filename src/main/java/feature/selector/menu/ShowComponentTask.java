/*
 * Runnable that holds its owner scaler and one component, and undoes the hiding in a fixed order:
 * visibility first, then the flag.
 */
package feature.selector.menu;

import javax.swing.JComponent;

/**
 * Shows again a component MenuScaler.placeOnScreen hid to resize, then clears its heavyweight flag.
 */
class ShowComponentTask implements Runnable {

	final MenuScaler<?> owner;
	final JComponent component;

	ShowComponentTask(MenuScaler<?> owner, JComponent component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public void run() {
		component.setVisible(true);
		// Putting null removes the key from the component's client properties.
		component.putClientProperty(MenuScaler.HEAVYWEIGHT_KEY, null);
	}
}
