/*
 * On a font change, runs ExecTable.fontUpdate for the held table without passing on the Font
 * argument.
 */
package talrenex;

import java.awt.Font;

import jclient.SettingsListener;

/** Applies a new trade log font to the table. */
class TableFontSettingsListener implements SettingsListener {
	final ExecTable table;

	TableFontSettingsListener( ExecTable table) {
		this.table = table;
	}

	@Override
	public void applyFont( Font font) {
		ExecTable.fontUpdate( table);
	}
}
