/*
 * A length panel that reports the number given to its constructor as its default length, and
 * passes the title key to the base panel.
 */
package com.ib.indicators;

import com.ib.indicators.ma.AvgLengthPanel;

/**
 * Length panel with a default length of its own.
 */
public class DefaultAvgLengthPanel extends AvgLengthPanel {

	private final int defaultLength;

	public DefaultAvgLengthPanel(String titleKey, int defaultLength) {
		super(titleKey);
		this.defaultLength = defaultLength;
	}

	@Override
	protected int getDefaultLength() {
		return(defaultLength);
	}
}
