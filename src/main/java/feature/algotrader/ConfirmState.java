/*
 * Mutable holder for one order snapshot; the value is null until set.
 */
package feature.algotrader;

import jclient.SelectionModel;

/**
 * The order of an algo ticket as it was when the user was asked to confirm it (restored when the
 * user cancels).
 */
public class ConfirmState {
	private SelectionModel value;

	public SelectionModel getValue() {
		return value;
	}

	public void setValue(SelectionModel value) {
		this.value = value;
	}
}
