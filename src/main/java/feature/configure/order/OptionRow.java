/*
 * A labelled number-field row that shows one preset value through its PriceAccessor. refresh reads
 * the value and enables the row only when the preset allows it, and saveTo writes the field's
 * current number back. isVisible and isChanged defer to the same accessor. The field serves as its
 * own editor, and its label points at it.
 */
package feature.configure.order;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

import veldaren.DecimalField;

/**
 * A row of the order defaults page: a label and a number field showing one value of the preset,
 * read and written through the row's accessor. An empty field is no value (Double.MAX_VALUE).
 */
abstract class OptionRow extends DecimalField {
    private static final long serialVersionUID = 1L;

    private final FieldLabel label;
    private final PriceAccessor accessor;

    OptionRow(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        this.label = new FieldLabel(label);
        this.accessor = accessor;
        // A null tip leaves the row without a tooltip.
        if (tip != null)
            setToolTipText(tip.getText());
        // Tying the label to the field lets the label's mnemonic move focus to this field.
        this.label.setLabelFor(this);
    }

    public FieldLabel getLabel() {
        return label;
    }

    public JComponent getField() {
        return this;
    }

    public JComponent getEditor() {
        return this;
    }

    /** Where the row's label is aligned (a SwingConstants value). */
    public OptionRow getConstraints() {
        return this;
    }

    public int getAlignment() {
        return SwingConstants.LEFT;
    }

    /** The row's value (Double.MAX_VALUE when empty). */
    public double value() {
        return getValue();
    }

    /** The value the row shows now. */
    public double getThreshold() {
        return getValue();
    }

    public boolean isVisible(OrderDefault preset) {
        return accessor.isAllowed(preset);
    }

    /** Shows the preset's value. */
    public void refresh(OrderDefault preset) {
        // The value is set before the enabled state, so a row the preset does not allow still
        // shows the preset's value, greyed out.
        setValue(accessor.getValue(preset));
        setEnabled(accessor.isAllowed(preset));
    }

    public void saveTo(OrderDefault preset) {
        // The field's value is written as it stands, including the empty marker, so an empty field
        // stores no value in the preset.
        accessor.setValue(preset, getValue());
    }

    /** Whether the preset's value differs from the row's. */
    public boolean isChanged(OrderDefault preset) {
        // Answered by the accessor from the preset alone; the text currently typed in the field is
        // not consulted.
        return accessor.isModified(preset);
    }
}
