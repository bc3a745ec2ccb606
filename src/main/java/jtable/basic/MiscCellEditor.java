/*
 * Each constructor hands its component to DefaultCellEditor, which takes values from and gives
 * values to it. The shared COMBO instance wraps a combo box with no items and is used by every
 * cell that takes it.
 */
package jtable.basic;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Cell editor over a text field with a given document (which limits what may be typed), or over a
 * combo box.
 */
public class MiscCellEditor extends DefaultCellEditor {
    private static final long serialVersionUID = 1L;

    /** Shared editor for cells edited with a combo box of choices. */
    public static final MiscCellEditor COMBO = new MiscCellEditor(new JComboBox<Object>());

    public MiscCellEditor(Document document) {
        super(new JTextField(document, null, 0));
        // DefaultCellEditor over a text field otherwise waits for a double click.
        setClickCountToStart(1);
    }

    public MiscCellEditor(JComboBox<?> comboBox) {
        super(comboBox);
    }

    /** An editor of the combo box's choices; with editable the user may also type a value. */
    public MiscCellEditor(JComboBox<?> comboBox, boolean editable) {
        super(comboBox);
        comboBox.setEditable(editable);
    }
}
