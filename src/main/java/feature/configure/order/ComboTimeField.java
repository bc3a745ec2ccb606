/*
 * Labelled row holding one NumericField for a combo time attribute, with text before and after the
 * field and an 8-pixel gap at the start. Loading, validation, saving and change detection are all
 * passed straight to that field, which is built for the given attribute class with the
 * Invalid_time message.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.Attributes;

import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import obtator.veldaren.RowLayout;

import trader.common.InputException;

public class ComboTimeField extends JPanel {
    private final NumericField valueField;

    public ComboTimeField(Class<? extends Attribute> attr, String unitBefore, String unitAfter) {
        super(new RowLayout());
        valueField = new NumericField(attr, false, Language.get("Invalid_time"));
        add(Box.createHorizontalStrut(8));
        add(new JLabel(unitBefore));
        add(valueField);
        add(new JLabel(unitAfter));
    }

    public void setValue(Attributes attributes) {
        valueField.setValue(attributes);
    }

    public void check() throws InputException {
        valueField.check();
    }

    public void applyTo(Attributes attributes) {
        valueField.applyTo(attributes);
    }

    public boolean isDifferent(Attributes attributes) {
        return valueField.isDifferent(attributes);
    }

    /**
     * Focus listeners are attached to the inner field, so focus events come from the editable
     * component rather than from the panel around it.
     */
    @Override
    public void addFocusListener(FocusListener focusListener) {
        valueField.addFocusListener(focusListener);
    }

    @Override
    public synchronized void removeFocusListener(FocusListener focusListener) {
        valueField.removeFocusListener(focusListener);
    }
}
