/*
 * Base for attributes holding a Double, whose getDouble treats an unset value as Double.MAX_VALUE,
 * plus a validation hook that subclasses fill with their own amount rules.
 */
package norrivio;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jclient.SelectionModel;

import syvivio.OrderType;

import trader.common.ValidationException;

/**
 * An attribute with a double value. An unset value reads as Double.MAX_VALUE.
 */
public abstract class DoubleAttribute extends Attribute<Double> {
    private static final long serialVersionUID = 1L;

    /** Formats values for display. */
    protected final NumberFormat formatter = new DecimalFormat("0.########");

    protected DoubleAttribute() {
    }

    protected DoubleAttribute(int id) {
        super(id);
    }

    protected DoubleAttribute(int id, Object group, Object icon, int index, String tag, Object label) {
        super(id, group, icon, index, tag, label);
    }

    public double getDouble() {
        Double value = getValue();
        // Unset reads as Double.MAX_VALUE, not 0, so 0 stays a real value.
        return value == null ? Double.MAX_VALUE : value;
    }

    public void setDouble(double value) {
        setValue(value);
    }

    /** Checks the value for an order of the model and type. */
    public void validate(SelectionModel model, OrderType type) throws ValidationException {
        // An unset value reaches validateAmount as Double.MAX_VALUE, so a subclass rule must treat
        // that value as unset or reject it on purpose.
        validateAmount(getDouble(), model, type);
    }

    /** Checks an amount for an order of the model and type; every amount passes unless a subclass has a rule. */
    protected void validateAmount(double amount, SelectionModel model, OrderType type) throws ValidationException {
    }
}
