/*
 * Button mode keyed by RISK_NAVIGATOR_INTRO, adding nothing beyond its key.
 */
package app.risk;

import trader.common.ButtonMode;

class RiskNavigatorIntroPage extends ButtonMode {
	RiskNavigatorIntroPage() {
		super("RISK_NAVIGATOR_INTRO");
	}
}
