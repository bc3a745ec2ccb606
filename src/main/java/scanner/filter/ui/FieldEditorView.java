/*
 * Holds the text editor for one scanner filter field. The constructor fills the editor from the
 * given filter values and, when both values and a listener exist, attaches an Enter handler. That
 * handler copies the current values, runs apply on the copy and reports the copy to the listener.
 * apply is the single path that turns the typed text into a filter value, so the Enter handler and
 * any outside caller store the same result.
 */
package scanner.filter.ui;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractNumberField;
import scanner.filter.FilterChangeListener;
import scanner.filter.FilterListener;

import trader.common.ValidationException;
import trader.common.document.StringField;

/**
 * The view of one filter field: its text field, filled with the field's value from the filter
 * values it is made for. Enter in the field writes the value to a copy of the values as they are
 * then (the listener's own, the template's, when it keeps them) and tells the listener, when there is one.
 */
public class FieldEditorView implements FilterFieldView {
    private final AbstractField field;

    public FieldEditorView(AbstractField field, AdvancedFilter values, FilterChangeListener listener) {
        this.field = field;
        StringField editor = field.getEditor();
        // A null value leaves whatever text the editor already shows; it is not cleared.
        String value = values == null ? null : values.getValue(field.getKey());
        if (value != null) {
            editor.setText(value);
        }
        // Without both a listener and values, Enter does nothing, because there is nothing to copy
        // and no one to tell.
        if (listener != null && values != null) {
            editor.addActionListener(e -> {
                // The copy is taken at the moment Enter is pressed, so the listener receives the
                // latest values; a FilterListener supplies its delegate's values rather than the
                // ones captured at construction.
                AdvancedFilter changed = (listener instanceof FilterListener ? ((FilterListener) listener).getDelegate() : values).copy();
                try {
                    apply(changed);
                    listener.filterChanged(changed, true);
                } catch (ValidationException ex) {
                    // On a rejected entry nothing is sent, and the whole text is selected so the
                    // user can type over it.
                    editor.selectAll();
                }
            });
        }
    }

    @Override
    public Component getComponent() {
        return field.getEditor();
    }

    @Override
    public AbstractField getField() {
        return field;
    }

    /** Writes the value typed under the field's key (an empty field clears it); a number field takes numbers only. */
    @Override
    public void apply(AdvancedFilter filter) throws ValidationException {
        String text = field.getEditor().getValue();
        // A null text removes the key, so the filter stops carrying this field.
        if (text == null) {
            filter.removeValue(field.getKey());
            return;
        }
        if (field instanceof AbstractNumberField) {
            try {
                // The check only parses, so the text is stored as typed: "12.5" is saved as
                // "12.5", while "abc" throws and leaves the filter untouched.
                Double.parseDouble(text);
            } catch (NumberFormatException e) {
                throw new ValidationException(field.getName() + ": " + text);
            }
        }
        filter.setValue(field.getKey(), text);
    }
}
