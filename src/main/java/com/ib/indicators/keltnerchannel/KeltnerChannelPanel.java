/*
 * Keltner settings panel: the shared average panel, with a factor field stored under
 * KeltnerChannelIndicator's deviation key.
 */
package com.ib.indicators.keltnerchannel;

import com.ib.indicators.constructed.ConstructedSettingsPanel;

/**
 * Keltner settings: the average and the deviation factor.
 */
class KeltnerChannelPanel extends ConstructedSettingsPanel {

	/**
	 * One key serves as both the settings key and the label key, so the label shows that key
	 * translated.
	 */
	KeltnerChannelPanel() {
		// guess: the default factor
		super(KeltnerChannelIndicator.deviationFactorKey, KeltnerChannelIndicator.deviationFactorKey, 1.0);
	}
}
