/*
 * Passes a form's first choice-box change on to its main choice group.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A change of a form's first choice box goes to its main choice group. */
class FirstChoiceListener implements ActionListener {
	private final ComboTemplate m_form;

	FirstChoiceListener(ComboTemplate form) {
		m_form = form;
	}

	public void actionPerformed(ActionEvent e) {
		// Does nothing for a form that has no main group.
		if (m_form.getMainGroup() != null) {
			m_form.getMainGroup().onChange();
		}
	}
}
