/*
 * A delta neutral form: one option of the chosen right, plus an underlying hedge sized by a
 * spinner added after the exchange box.
 */
package jalrorio;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import com.borland.jbcl.layout.XYConstraints;

/** Delta neutral: an option with the combo and the underlying against a call's delta (with a put's), as many shares as the hedge field says. */
class DeltaNeutralTemplate extends ComboTemplate {
	/**
	 * Whole shares from 0 to 1000000; every change refreshes validity.
	 */
	final JSpinner m_hedge = new JSpinner(new SpinnerNumberModel(0, 0, 1000000, 1));

	DeltaNeutralTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.DELTA_NEUTRAL;
	}

	@Override
	boolean usesRight() {
		return true;
	}

	/** The shares of the hedge after the form's other choices. */
	@Override
	int addTrailingControls(int x, int y, int height) {
		int next = super.addTrailingControls(x, y, height);
		// The listener is added here, not in the constructor, because this runs from init during
		// layout.
		m_hedge.addChangeListener(e -> refreshView());
		getPanel().add(m_hedge, new XYConstraints(next, y, 70, height));
		return next + 75;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, getRight());
		// A put's hedge goes with the combo, a call's against it. A non-numeric spinner value
		// gives 0 shares.
		getOrder().addLeg(m_hedge.getValue() instanceof Number ? ((Number) m_hedge.getValue()).doubleValue() : 0,
				side(getRight() == 'P'), getModel().isCombo().getContract(getExchange()));
	}
}
