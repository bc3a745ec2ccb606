/*
 * Turns each value the user applies into the tape controller's price filter.
 */
package feature.tape.search;

import feature.tape.TapeController;
import feature.tape.navigation.NavigationState;
import feature.tape.ui.FilterPanel;

/**
 * The price filter of a tape: the price the user applies is the tape's price filter (an empty
 * or unreadable value clears it).
 */
public class PriceFilterBar extends FilterPanel {

	public PriceFilterBar(TapeController tape, NavigationState navigation) {
		super(value -> {
			Double price;
			try {
				// Double.valueOf accepts forms such as "12.5" or "1e3" (1000.0); anything it
				// rejects falls to the catch and clears the filter with null.
				price = value.isEmpty() ? null : Double.valueOf(value);
			} catch (NumberFormatException e) {
				price = null;
			}
			tape.setPriceFilter(price);
		});
	}

	public void destroy() {
		removeAll();
	}
}
