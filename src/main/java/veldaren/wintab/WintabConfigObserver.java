/*
 * Observer that, on every notification, tells its tab the active configuration changed, whatever
 * the observable or argument.
 */
package veldaren.wintab;

import java.util.Observable;
import java.util.Observer;

class WintabConfigObserver implements Observer {

	final WintabTab tab;

	WintabConfigObserver(WintabTab tab) {
		this.tab = tab;
	}

	@Override
	public void update(Observable observable, Object arg) {
		tab.onActiveConfigurationDataChanged();
	}
}
