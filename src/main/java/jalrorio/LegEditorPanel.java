/*
 * A left-aligned row for picking one leg's values, with a helper that builds a LegField and puts
 * it into the row.
 */
package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import ji18n.Language;

/** The row of a combo dialog where one more leg is picked: its value fields one after another. */
public class LegEditorPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public LegEditorPanel() {
		super(new FlowLayout(FlowLayout.LEFT));
	}

	/** A field of the given id for the editor, added to the panel; changes go on to next. */
	static LegField createField(LegEditorPanel panel, int id, ComboEditor editor, LegField next) {
		LegField field = new LegField(id, editor, next);
		// Index 0 puts each new field at the front, so fields added one after another appear in
		// reverse order of creation.
		panel.add(field, 0);
		return field;
	}

	static String getLegErrorMessage() {
		return Language.translate("Choose the expiry, strike and right of exactly one contract for the leg");
	}
}
