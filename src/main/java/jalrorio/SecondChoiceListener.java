/*
 * Forwards any action to onChange of the form's first extra group; a null or empty group array, or
 * a null first entry, is ignored.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A change of a form's second choice box goes to the first of its other choice groups. */
class SecondChoiceListener implements ActionListener {
	private final ComboTemplate m_form;

	SecondChoiceListener(ComboTemplate form) {
		m_form = form;
	}

	public void actionPerformed(ActionEvent e) {
		ChoiceGroup[] groups = m_form.getExtraGroups();
		if (groups != null && groups.length > 0 && groups[0] != null) {
			groups[0].onChange();
		}
	}
}
