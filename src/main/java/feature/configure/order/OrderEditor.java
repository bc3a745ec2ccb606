/*
 * Edits the size and limit offset of one preset through three controls: an editable combo of usual
 * sizes, a size field and an offset text field. The combo and the offset field report to helper
 * listeners, and Enter in the size field runs the commit runner. The task runner is queued on the
 * event thread from the constructor, so the fields are filled from the preset only after
 * construction has finished. performCommit writes the fields into the preset, and performTask
 * reads them back from it.
 */
package feature.configure.order;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.InvalidInputException;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.Formatter;

/**
 * Edits the size and limit offset of one order preset: a size picked from the usual sizes
 * (OrderComboListener) or typed, and the limit offset (cleared when it is no number). Enter in the
 * size field commits to the preset (performCommit, deferred); performTask reads the fields from it.
 */
class OrderEditor extends JPanel {
    private final OrderDefault preset;
    private final JComboBox<String> sizeCombo;
    private final SizeField sizeField = new SizeField();
    private final JTextField numberField = new JTextField(6);
    /**
     * The last size read from the preset or parsed from the size field.
     */
    private double size;

    OrderEditor(OrderDefault preset, String[] sizes) {
        this.preset = preset;
        sizeCombo = new JComboBox<>(sizes);
        sizeCombo.setEditable(true);
        sizeCombo.addActionListener(new OrderComboListener(this));
        sizeField.addActionListener(new OrderEditorCommitRunner(this));
        numberField.addFocusListener(new NumericFieldFocusListener(this));
        add(sizeCombo);
        add(sizeField);
        add(numberField);
        // Queued instead of run here, so it runs only after the constructor has returned and the
        // panel is complete.
        SwingUtilities.invokeLater(new OrderEditorTaskRunner(this));
    }

    static JTextField getNumberField(OrderEditor editor) {
        return editor.numberField;
    }

    static JComboBox<String> getSizeCombo(OrderEditor editor) {
        return editor.sizeCombo;
    }

    static SizeField getSizeField(OrderEditor editor) {
        return editor.sizeField;
    }

    static void setSize(OrderEditor editor, double size) {
        editor.size = size;
    }

    static void refresh(OrderEditor editor) {
        editor.revalidate();
        editor.repaint();
    }

    /** Writes the size and the limit offset (when one is typed) to the preset. */
    static void performCommit(OrderEditor editor) {
        try {
            editor.size = OrderDefault.parseQuantity(editor.sizeField.getText());
        } catch (InvalidInputException e) {
            // An unparsable size resets the field and returns before anything is written, so the
            // offset is not written either.
            editor.sizeField.reset();
            return;
        }
        // The cast drops any fraction: a parsed 150.7 stores 150 shares.
        editor.preset.setShares((int) editor.size);
        String offset = editor.numberField.getText().trim();
        // An empty or unset offset leaves the preset's stored offset as it was; the text is parsed
        // again below.
        if (!offset.isEmpty() && !ArrayUtils.isUnset(ArrayUtils.parseDouble(offset)))
            editor.preset.setLimitOffset((int) ArrayUtils.parseDouble(offset));
    }

    /** Reads the fields from the preset. */
    static void performTask(OrderEditor editor) {
        editor.size = editor.preset.getShares();
        editor.sizeField.setText(Formatter.format(editor.size));
        int offset = editor.preset.getLimitOffset();
        // Integer.MAX_VALUE is the preset's mark for no offset and is shown as an empty field; an
        // offset of 5 shows "5".
        editor.numberField.setText(offset == Integer.MAX_VALUE ? "" : String.valueOf(offset));
    }
}
