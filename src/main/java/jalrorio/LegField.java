/*
 * A drop-down of one leg value, filled from the editor's leg table. Its listener refreshes the
 * editor's legs and then refills every field after it along the m_next chain. m_filling silences
 * that listener while fill rebuilds the items, since removing and adding items can change the
 * selection and fire action events.
 */
package jalrorio;

import java.util.TreeSet;

import javax.swing.JComboBox;

import elrelin.ContractDefinition;
import jutils.ArrayUtils;

/**
 * One value a leg editor narrows its contracts by (4 expiry, 5 strike, 6 right), offered from the
 * contracts still matching. A change narrows the editor's contracts and refills the fields linked
 * after it.
 */
class LegField extends JComboBox<String> {
	private static final long serialVersionUID = 1L;
	static final int EXPIRY = 4, STRIKE = 5, RIGHT = 6;

	private final int m_id;
	private final ComboEditor m_editor;
	/**
	 * Not final because link may rewire it after construction.
	 */
	private LegField m_next;
	/**
	 * True only inside fill, so changes that fill makes itself never start a refresh.
	 */
	private boolean m_filling;

	LegField(int id, ComboEditor editor, LegField next) {
		m_id = id;
		m_editor = editor;
		m_next = next;
		fill();
		addActionListener(e -> {
			if (!m_filling) {
				ComboEditor.runRefreshLegs(m_editor);
				// Walks the whole chain, not only the next field, so every later field is rebuilt
				// from the narrowed contracts; the chain must end in null.
				for (LegField f = m_next; f != null; f = f.m_next) {
					f.fill();
				}
			}
		});
	}

	/** After a change of source, target offers the values of the contracts left. */
	static void link(LegField target, LegField source) {
		// The link is stored on source, pointing at target, and replaces any earlier next of
		// source.
		source.m_next = target;
	}

	static boolean hasValue(LegField field) {
		return field != null && !ArrayUtils.isEmpty((String) field.getSelectedItem());
	}

	static String getValue(LegField field) {
		return (String) field.getSelectedItem();
	}

	/** The distinct values of this field among the editor's contracts, an empty entry (any) first. */
	void fill() {
		m_filling = true;
		removeAllItems();
		addItem("");
		ChoiceListModel table = ComboEditor.getLegTable(m_editor);
		TreeSet<String> values = new TreeSet<String>();
		// A null table leaves only the empty entry.
		for (int i = 0; table != null && i < table.size(); i++) {
			ContractDefinition d = table.getContract(i);
			String v = m_id == EXPIRY ? d.getExpiry() : m_id == STRIKE ? ArrayUtils.format(d.getStrike())
					: String.valueOf(d.getRightCode());
			// Values starting with the char 0 are skipped too, so a right code of 0 adds no entry.
			if (!ArrayUtils.isEmpty(v) && v.charAt(0) != 0) {
				values.add(v);
			}
		}
		// The TreeSet yields text order, so strikes sort as text, e.g. 10 before 9.
		for (String v : values) {
			addItem(v);
		}
		m_filling = false;
	}
}
