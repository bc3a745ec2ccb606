/*
 * Swing panel that shows a MoveAction's settings and writes them back only after checking them.
 * The constructor loads the action's field, direction and tick count into two combo boxes and a
 * text field. validateInput parses the tick text and, only if it succeeds, copies all three
 * choices into the action's public fields.
 */
package pelbetec;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import trader.common.ValidationException;

/**
 * Options of a move hotkey: the field moved, the direction and the number of ticks per step.
 */
final class MoveActionPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private static final String[] FIELDS = { "Lmt price", "Aux price", "Size" };
    private static final String[] DIRECTIONS = { "Incr.", "Decr." };

    private final MoveAction action;
    private final JComboBox<String> field = new JComboBox<>(FIELDS);
    private final JComboBox<String> direction = new JComboBox<>(DIRECTIONS);
    private final JTextField ticks = new JTextField(4);

    MoveActionPanel(MoveAction action) {
        this.action = action;
        // The stored field is capped at MoveAction.FIELD_SIZE, so a larger value selects that
        // entry rather than an index past the end of FIELDS.
        field.setSelectedIndex(Math.min(action.m_field, MoveAction.FIELD_SIZE));
        // Index 0 is "Incr.", so m_up true selects increase and false selects decrease;
        // validateInput reads it back the same way.
        direction.setSelectedIndex(action.m_up ? 0 : 1);
        ticks.setText(Integer.toString(action.m_numTicks));
        add(field);
        add(direction);
        add(ticks);
        add(new JLabel("ticks"));
    }

    /**
     * Takes the choices into the action when the number of ticks is a whole number above zero.
     */
    boolean validateInput() throws ValidationException {
        int n;
        try {
            // The text is trimmed, so " 3 " parses as 3. Empty text or "2.5" throws
            // NumberFormatException, which is reported with the same message as a count of zero or
            // below.
            n = Integer.parseInt(ticks.getText().trim());
        } catch (NumberFormatException e) {
            throw new ValidationException(Language.get("Invalid_Ticks"));
        }
        if (n <= 0) {
            throw new ValidationException(Language.get("Invalid_Ticks"));
        }
        // No field is written until the count has passed both checks, so a rejected input leaves
        // the action unchanged.
        action.m_field = field.getSelectedIndex();
        action.m_up = direction.getSelectedIndex() == 0;
        action.m_numTicks = n;
        return true;
    }
}
