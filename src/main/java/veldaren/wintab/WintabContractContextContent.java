/*
 * Saved contract content that may instead be a custom spread, which then receives a spread
 * listener rather than a loaded contract.
 */
package veldaren.wintab;

import feature.customspread.SpreadAction;

public abstract class WintabContractContextContent extends WintabECContextContent {

    public abstract boolean isSpread();

	public abstract void setSpreadListener( SpreadAction action );
}
