/*
 * Ec handler for contract content that may be a spread. Spread content gets a listener that writes
 * the chosen spread into the tab's chart. Other content loads its saved contract, as the base
 * handler does.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import feature.customspread.SpreadAction;

public class WintabContractContextHandler extends WintabEcHandler {

	private final SpreadAction spreadListener;

	/**
	 * Assumes the tab implements WintabChartContent; any other tab throws ClassCastException here.
	 */
	private WintabChartContent getChartContent() {
		return (WintabChartContent)getFacade().getTab();
	}

	public WintabContractContextHandler( WintabContext facade ) {
		super(facade);
		this.spreadListener = new WintabCustomSpreadListener(this);
	}
	
	public void setContent( WintabContractContextContent content) {
		// Outside test mode, spread content returns here and skips the saved-contract load in
		// super.setContent.
		if (testMode || content.isSpread()) {
			content.setSpreadListener(spreadListener);
			if (!testMode)
				return;
		}

		super.setContent(content);
	}

	static WintabChartContent getChartContent(WintabContractContextHandler handler) {
		return handler.getChartContent();
	}
}
