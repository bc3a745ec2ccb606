/*
 * Receives a resolved contract, a rollover from an old to a new contract, or a spread, and exposes
 * its window and a refresh.
 */
package cybezo.histogram;

import feature.customspread.CustomSpread;

import java.awt.Window;

import jclient.Contract2;

public interface HmdsQueryView {
	void onRollover(Contract2 newContract, Contract2 oldContract);

	void onContract(Contract2 contract);

	void onSpread(CustomSpread spread);

	Window getWindow();

	void refresh();
}
