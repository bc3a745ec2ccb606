/*
 * On any action event, runs validator.validate() again, ignoring what the event carries.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Checks the algo's fields again when its price source changes. */
class LegendBox implements ActionListener {
	final AlgoValidator validator;

	LegendBox(AlgoValidator validator) {
		this.validator = validator;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		validator.validate();
	}
}
