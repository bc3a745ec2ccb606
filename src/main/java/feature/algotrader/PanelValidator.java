/*
 * Validator for the conditions panel. bindComponents registers each condition row's fields, and
 * onValidate marks rows whose threshold is not a number, then shows the result in the optional
 * label.
 */
package feature.algotrader;

import java.awt.Component;

import javax.swing.JLabel;

import feature.algotrader.conditions.AlgoCondition;
import feature.algotrader.validation.Validator;

import ji18n.Language;

/**
 * Checks the conditions of a conditions panel: a condition that is on needs a number as its
 * threshold. The first message shows in the label, when there is one.
 */
class PanelValidator extends Validator {
	private final AlgoConditionsPanel panel;
	private final JLabel messageLabel;

	PanelValidator(AlgoConditionsPanel panel, JLabel messageLabel) {
		this.panel = panel;
		this.messageLabel = messageLabel;
	}

	void bindComponents() {
		// Only direct children that are both AlgoCondition and JComponent are bound; rows nested
		// deeper are not reached.
		for (Component c : panel.getComponents()) {
			if (c instanceof AlgoCondition && c instanceof javax.swing.JComponent) {
				registerFields((javax.swing.JComponent) c);
			}
		}
	}

	@Override
	protected void onValidate() {
		for (Component c : panel.getComponents()) {
			// Rows that are switched off pass, because hasValidThreshold is true for them.
			if (c instanceof AlgoCondition && !((AlgoCondition) c).hasValidThreshold()) {
				addMessage((javax.swing.JComponent) c, Language.a("Warn_condition_value"));
				addMessage(Language.a("Warn_condition_value"));
			}
		}
		if (messageLabel != null) {
			// The label shows only the first message, and is emptied when there are none.
			messageLabel.setText(getMessages().isEmpty() ? "" : getMessages().get(0));
		}
	}
}
