/*
 * Defines a label that recomputes its value on each get by combining the current values of its two
 * side entries through the owner's factory. Its displayed text changes only when refresh is
 * called.
 */
package feature.customspread;

import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Shows the value of one operation of the spread, combined from the values of its two sides. */
class OperatorSpreadComponent<T> extends JLabel implements Supplier<T> {
    private final SpreadComponentFactory<T> owner;
    private final Map.Entry<JComponent, T> left;
    private final Map.Entry<JComponent, T> right;
    private final Operator operator;

    OperatorSpreadComponent(SpreadComponentFactory<T> owner, Map.Entry<JComponent, T> left,
            Map.Entry<JComponent, T> right, Operator operator) {
        this.owner = owner;
        this.left = left;
        this.right = right;
        this.operator = operator;
        // Sets the first text during construction; later changes on either side show up only after
        // another refresh.
        refresh();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // The side values are read fresh on every call, and the factory's result is cast to T
        // without a check.
        return (T) SpreadComponentFactory.getFactory(owner).combine(left.getValue(), right.getValue(), operator);
    }

    void refresh() {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        setText(String.valueOf(get()));
    }
}
