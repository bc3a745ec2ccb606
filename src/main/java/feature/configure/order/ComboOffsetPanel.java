/*
 * Row panel that edits the offset for converting the second leg to market through one text field,
 * four columns wide. setValue fills the field from an Attributes object, check validates the text,
 * applyTo writes it back or removes the attribute, and isDifferent compares the field with the
 * stored value. Focus listeners go to the text field itself, not to the surrounding panel, so
 * focus events come from the component the user types in.
 */
package feature.configure.order;

import norrivio.Attributes;
import norrivio.attribs.combo.ConvertLeg2ToMktOffset;

import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JPanel;

import ji18n.Language;

import obtator.veldaren.RowLayout;

import jutils.ArrayUtils;
import jutils.NumberParser;

import trader.common.InputException;
import trader.common.document.DocumentUtils;
import trader.common.tag.TagLabel;

public class ComboOffsetPanel extends JPanel {

    private final DocumentUtils offsetField;

    public ComboOffsetPanel() {
        super(new RowLayout());
        offsetField = DocumentUtils.createField(4, false);
        add(Box.createHorizontalStrut(8));
        add(new TagLabel("Convert_second_leg_to_market_combo_offset"));
        add(offsetField);
    }

    public void setValue(Attributes attributes) {
        double value = attributes.getConvertLeg2ToMktOffset();
        // A stored value that fails isValidDouble blanks the field instead of being printed.
        if (!ArrayUtils.isValidDouble(value)) {
            offsetField.setText(null);
        } else {
            offsetField.setText(String.valueOf(value));
        }
    }

    private double getOffset() {
        return NumberParser.parseDouble(offsetField.getText());
    }

    // An empty field is accepted; otherwise the offset has to be positive.
    public void check() throws InputException {
        if (!offsetField.isEmpty()) {
            double offset = getOffset();
            if (offset <= 0) {
                throw new InputException(Language.get("Invalid_combo_stop_offset"));
            }
        }
    }

    public void applyTo(Attributes attributes) {
        double offset = getOffset();
        // An empty field, or a parsed value that isUsableDouble rejects, removes the attribute, so
        // saving blank text clears the stored offset.
        if (!offsetField.isEmpty() && ArrayUtils.isUsableDouble(offset)) {
            attributes.setConvertLeg2ToMktOffset(offset);
        } else {
            attributes.remove(ConvertLeg2ToMktOffset.INSTANCE);
        }
    }

    public boolean isDifferent(Attributes attributes) {
        // Uses exact double equality between the stored offset and the parsed field text.
        return attributes.getConvertLeg2ToMktOffset() != getOffset();
    }

    @Override
    public void addFocusListener(FocusListener focusListener) {
        offsetField.addFocusListener(focusListener);
    }

    @Override
    public synchronized void removeFocusListener(FocusListener focusListener) {
        offsetField.removeFocusListener(focusListener);
    }
}
