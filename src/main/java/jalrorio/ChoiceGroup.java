/*
 * Ties a combo box and a label to one field of a form's leg choice and chains groups together:
 * each one knows the group before it (given at construction) and the group after it (given later
 * through link). A change reports the new and previous selections to the form. The next group may
 * then be refilled from the form's contracts, and the form is redrawn. When only one value is
 * offered, the box is hidden and the label shows that value.
 */
package jalrorio;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jutils.ArrayUtils;

/**
 * One choice of a form that picks its legs by groups (a straddle's expiry, then its strike): the
 * box its values are offered in, the label that shows the value when only one is offered, and the
 * group it narrows. A change tells the form (onChoiceChanged), which may reload its contracts, and
 * refills the linked group from them.
 */
public class ChoiceGroup {
	/** The entry put first in a box: no value chosen, any matches. */
	static final String EMPTY = "";

	private final String m_field;
	private final JLabel m_valueLabel;
	private final JComboBox m_box;
	private final Object m_initial;
	private final ChoiceGroup m_previous;
	/** A change reloads the form's contracts (through the form) and refills the linked group. */
	private final boolean m_narrows;
	/** Refilled from the form's contracts when the group before it changes. */
	private final boolean m_follows;
	/** A change puts the linked group back on its first entry. */
	private final boolean m_resets;
	private final String m_underlying;
	private final LegContracts m_contracts;
	private final ComboTemplate m_form;
	/**
	 * Set by link after construction, because the following group does not exist yet when this one
	 * is built.
	 */
	private ChoiceGroup m_next;
	/**
	 * While true, onChange returns at once, so the box edits made by refill and updateLabel are
	 * not treated as new choices.
	 */
	private boolean m_filling;

	/**
	 * The group of the field (FieldNames) offered in the box, starting on the initial entry, after
	 * the previous group; the flags say whether the box is editable, whether a change narrows the
	 * form's contracts, whether the group is refilled after the previous one, and whether a change
	 * resets the linked group.
	 */
	public ChoiceGroup(String field, JLabel valueLabel, JComboBox box, Object initial, ChoiceGroup previous,
			boolean editable, boolean narrows, boolean follows, boolean resets, String underlying,
			LegContracts contracts, ComboTemplate form) {
		m_field = field;
		m_valueLabel = valueLabel;
		m_box = box;
		m_initial = initial;
		m_previous = previous;
		m_narrows = narrows;
		m_follows = follows;
		m_resets = resets;
		m_underlying = underlying;
		m_contracts = contracts;
		m_form = form;
		m_box.setEditable(editable);
		m_box.setSelectedItem(initial);
		// Run from the start, so a box created with a single value is already shown as a label.
		updateLabel();
	}

	/** The group refilled after this one changes. */
	void link(ChoiceGroup next) {
		m_next = next;
	}

	/** The value chosen, or EMPTY when none is. */
	String getSelection() {
		Object o = m_box.getSelectedItem();
		// A null selection is turned into EMPTY, so callers never see null.
		return o == null ? EMPTY : o.toString();
	}

	/** The box's choice changed: the form is told, the linked group refilled and the form refreshed. */
	void onChange() {
		if (m_filling) {
			return;
		}
		// The previous group's selection goes along so the form can narrow by both fields; the
		// first group passes EMPTY.
		boolean found = m_form.onChoiceChanged(getSelection(),
				m_previous == null ? EMPTY : m_previous.getSelection(), m_field, this);
		if (!found) {
			ArrayUtils.log("No contracts for " + this + " " + getSelection());
		}
		// Both flags are needed: this group must narrow and the next one must follow. This group's
		// m_resets decides whether the next group's choice is dropped.
		if (m_narrows && m_next != null && m_next.m_follows) {
			m_next.refill(m_resets);
		}
		updateLabel();
		m_form.refreshView();
	}

	/** Offers the values of the form's contracts again, keeping the choice unless reset or gone. */
	private void refill(boolean reset) {
		// The current item is read before the box is cleared, since removeAllItems drops it.
		Object kept = m_box.getSelectedItem();
		Vector<String> values = m_contracts.getChoices(m_field);
		m_filling = true;
		try {
			m_box.removeAllItems();
			m_box.addItem(EMPTY);
			for (String v : values) {
				m_box.addItem(v);
			}
			// With values ["100", "105"], a kept "105" stays selected unless reset is set; a kept
			// "110", which is no longer offered, falls back to m_initial.
			m_box.setSelectedItem(!reset && values.contains(kept) ? kept : m_initial);
		} finally {
			m_filling = false;
		}
		updateLabel();
	}

	/** With only one value offered it is chosen, and the label shows it in place of the box. */
	private void updateLabel() {
		// The check compares item 0 by reference with the EMPTY constant that refill adds. With
		// items ["", "100"], index 1 is selected, the box is hidden and the label reads "100";
		// otherwise the label is cleared.
		boolean single = m_box.getItemCount() == 2 && m_box.getItemAt(0) == EMPTY;
		if (single && m_box.getSelectedIndex() != 1) {
			m_filling = true;
			m_box.setSelectedIndex(1);
			m_filling = false;
		}
		m_box.setVisible(!single);
		m_valueLabel.setText(single ? getSelection() : "");
	}

	@Override
	public String toString() {
		return m_field + " of " + m_underlying;
	}
}
