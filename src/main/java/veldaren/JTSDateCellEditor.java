/*
 * Date cell editor on a text field. getTableCellEditorComponent formats a Date value into text,
 * getCellEditorValue parses the trimmed text back, and any document change stamps lastEditTime. A
 * FocusWatcher is switched on when editing begins and off when it stops or is cancelled.
 * DateEditorFocusAdapter reads both values through the static accessors, so start, stop and cancel
 * must keep updating them. Blank or unparseable text gives null.
 */
package veldaren;

import java.awt.Component;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Cell editor of a date: the cell's date is edited as text in the given format, and the edited
 * text is read back as a date (null when blank or not a date of the format). Editing stops when
 * the focus comes back to the field long after the last edit.
 */
public class JTSDateCellEditor extends JTSCellEditor {
    private static final long serialVersionUID = 1L;

    private final DateFormat format;
    /**
     * Shared with the focus adapter through getFocusWatcher; it is active only between the start
     * and the end of an edit.
     */
    private final FocusWatcher focusWatcher = new FocusWatcher();
    /**
     * Written by every document change and when editing starts; the focus adapter reads it through
     * getLastEditTime.
     */
    private long lastEditTime;

    public JTSDateCellEditor(DateFormat format) {
        super(new JTextField());
        this.format = format;
        JTextField field = (JTextField) getComponent();
        field.addFocusListener(new DateEditorFocusAdapter(this));
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                lastEditTime = System.currentTimeMillis();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                lastEditTime = System.currentTimeMillis();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                lastEditTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A value that is not a Date, such as text or null, reaches the text field as it is.
        Object text = value instanceof Date ? format.format((Date) value) : value;
        Component c = super.getTableCellEditorComponent(table, text, isSelected, row, column);
        focusWatcher.active = true;
        // Setting the text above already fired document events; stamping again here marks the
        // start of editing as the latest edit.
        lastEditTime = System.currentTimeMillis();
        return c;
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            // DateFormat.parse reads a date from the start of the text and ignores what follows,
            // so characters after a complete date still give that date.
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public boolean stopCellEditing() {
        focusWatcher.active = false;
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        focusWatcher.active = false;
        super.cancelCellEditing();
    }

    /** Whether the editor is editing a cell, so that a focus gain concerns it. */
    static FocusWatcher getFocusWatcher(JTSDateCellEditor editor) {
        return editor.focusWatcher;
    }

    /** When the edited text last changed (or editing began), in milliseconds. */
    static long getLastEditTime(JTSDateCellEditor editor) {
        return editor.lastEditTime;
    }

    static final class FocusWatcher {
        boolean active;

        boolean isActive() {
            return active;
        }
    }
}
