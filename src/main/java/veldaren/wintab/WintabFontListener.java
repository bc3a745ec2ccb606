/*
 * Settings listener that passes each font change on to its tab's applyFont.
 */
package veldaren.wintab;

import java.awt.Font;

import jclient.SettingsListener;

class WintabFontListener implements SettingsListener {

	final WintabTab tab;

	WintabFontListener(WintabTab tab) {
		this.tab = tab;
	}

	@Override
	public void applyFont(Font font) {
		this.tab.applyFont(font);
	}
}
