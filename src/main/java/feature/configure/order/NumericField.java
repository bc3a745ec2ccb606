/*
 * Shows one attribute of a preset's Attributes, picked by its Attribute class, as text. check
 * validates the text, isDifferent detects an edit and applyTo stores it, skipping bad text because
 * check reports that.
 */
package feature.configure.order;

import javax.swing.JTextField;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.InputException;

/**
 * A number field showing one numeric attribute of a preset (kept in the preset's attributes by
 * its class); an empty field leaves the attribute unset.
 */
class NumericField extends JTextField {
    private static final long serialVersionUID = 1L;

    private final Class<? extends Attribute> kind;
    private final boolean allowNegative; // guess: the flag callers pass as false
    private final String invalidMessage;

    NumericField(Class<? extends Attribute> kind, boolean allowNegative, String invalidMessage) {
        super(6);
        this.kind = kind;
        this.allowNegative = allowNegative;
        this.invalidMessage = invalidMessage;
        setHorizontalAlignment(RIGHT);
    }

    private static Object valueOf(Attributes attributes, Class<? extends Attribute> kind) {
        // Null attributes and a missing attribute both read as null, which setValue shows as an
        // empty field.
        Attribute attribute = attributes == null ? null : attributes.getAttribute(kind);
        return attribute == null ? null : attribute.getValue();
    }

    public void setValue(Attributes attributes) {
        Object value = valueOf(attributes, kind);
        setText(value == null ? "" : String.valueOf(value));
    }

    /** The number typed, an Integer unless it has a fraction; null when empty. */
    private Number parse() throws NumberFormatException {
        String text = getText().trim();
        if (text.isEmpty())
            return null;
        // A dot selects Double, otherwise Integer: "1.5" gives a Double and "2" an Integer, while
        // "1e3" fails Integer.valueOf with NumberFormatException.
        if (text.indexOf('.') >= 0)
            return Double.valueOf(text);
        return Integer.valueOf(text);
    }

    public void check() throws InputException {
        try {
            Number n = parse();
            // A blank field passes, and so does any number when negatives are allowed.
            if (n != null && !allowNegative && n.doubleValue() < 0)
                throw new InputException(invalidMessage);
        } catch (NumberFormatException e) {
            throw new InputException(invalidMessage);
        }
    }

    public void applyTo(Attributes attributes) {
        try {
            attributes.store(kind, parse());
        } catch (NumberFormatException e) {
            // check() reports the text; the attribute keeps its value
        }
    }

    public boolean isDifferent(Attributes attributes) {
        Object stored = valueOf(attributes, kind);
        try {
            Number n = parse();
            // When either side is null the result is true unless both are; e.g. an empty field
            // over an unset attribute counts as unchanged.
            if (n == null || stored == null)
                return n != stored;
            // Numbers compare as doubles, so the text "5" equals a stored Integer 5 or Double 5.0,
            // while a stored value that is not a Number always counts as changed.
            return !(stored instanceof Number) || ((Number) stored).doubleValue() != n.doubleValue();
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
