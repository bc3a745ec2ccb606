/*
 * Builds a JSpinner whose ValueSpinnerModel gets this editor, the start value, the bounds, the
 * step and the target panel.
 */
package jalrorio;

import javax.swing.JSpinner;

import veldaren.ValuePanel;

/** A spinner over whole numbers whose every new value also goes to a value panel. */
class ValueEditor {
	private final JSpinner m_spinner;

	ValueEditor(ValuePanel target, int value, int min, int max, int step) {
		m_spinner = new JSpinner(new ValueSpinnerModel(this, value, min, max, step, target));
	}

	JSpinner getSpinner() {
		return m_spinner;
	}
}
