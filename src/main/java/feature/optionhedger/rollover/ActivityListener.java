/*
 * Passes the settings font to the rollover tab's applyFont.
 */
package feature.optionhedger.rollover;

import java.awt.Font;

import jclient.SettingsListener;

/** Applies the font of the rollover options font type to the tab. */
class ActivityListener implements SettingsListener {
	final RolloverOptionsTab tab;

	ActivityListener( RolloverOptionsTab tab) {
		this.tab = tab;
	}

	@Override
	public void applyFont( Font font) {
		tab.applyFont( font);
	}
}
